/*
 * Passes the volume calls straight to the QvDeviceSDK.getInstance() object with the uid given as a
 * parameter: one fetches a QvDeviceVolumeInfo and the other sends one back. Nothing is cached
 * here, so each call goes to the SDK.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

public class DeviceVolumSettingModel extends BaseDeviceModel implements DeviceVolumSettingContract.Model {

    @Override
    public void getVolumeData(String uid, LoadListener<QvDeviceVolumeInfo> listener) {
        QvDeviceSDK.getInstance().getVolumeInfo(uid, listener);
    }

    @Override
    public void setVolumeData(String uid, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setVolumeInfo(uid, info, listener);
    }
}
