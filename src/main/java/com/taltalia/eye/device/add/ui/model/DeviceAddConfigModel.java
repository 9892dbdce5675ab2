package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceAddConfigModel extends BaseDeviceModel implements DeviceAddConfigContract.Model {

    @Override
    public void modifyDeviceName(String deviceName, SimpleLoadListener listener) {
        // Only devices not added over LAN are renamed through the open SDK. LAN-added devices
        // report 0 at once, which callers treat as success.
        if (!getDevice().isLanAddType()) {
            QvOpenSDK.getInstance().deviceModifyName(uid, deviceName, listener);
        } else {
            listener.onResult(0);
        }
    }

    @Override
    public void bindDeviceAsChannel(String channelCid, String channelPwd, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().bindChannelDevice(uid, channelCid, channelPwd, listener);
    }
}
