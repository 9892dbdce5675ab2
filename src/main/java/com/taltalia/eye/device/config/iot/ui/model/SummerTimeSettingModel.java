/*
 * Model for the daylight-saving screen: it reads the device's general settings and writes them
 * back. Each call passes the uid and the caller's listener straight to the device SDK singleton,
 * and the model keeps no state of its own.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;

public class SummerTimeSettingModel extends BaseDeviceModel implements SummerTimeSettingContract.Model {

    @Override
    public void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(uid, listener);
    }

    @Override
    public void saveDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        // The whole settings object is sent, not only its daylight-saving part, so a caller should
        // send the object it read and changed in place.
        QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(uid, info, listener);
    }
}
