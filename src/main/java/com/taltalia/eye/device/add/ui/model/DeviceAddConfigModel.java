package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;

public class DeviceAddConfigModel extends BaseDeviceModel implements DeviceAddConfigContract.Model {

    @Override
    public void modifyDeviceName(String deviceName, SimpleLoadListener listener) {
        // Only devices the cloud holds are renamed through the open SDK. Devices on the LAN or
        // added by IP take the name in this phone's list and report 0 at once, which callers
        // treat as success.
        if (!getDevice().isLanConnect()) {
            QvOpenSDK.getInstance().deviceModifyName(uid, deviceName, listener);
        } else {
            DBManager.getInstance(QvBaseApp.getInstance()).updateDeviceName(uid, deviceName, getDevice().getAuthCode());
            listener.onResult(0);
        }
    }

    @Override
    public void bindDeviceAsChannel(String channelCid, String channelPwd, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().bindChannelDevice(uid, channelCid, channelPwd, listener);
    }
}
