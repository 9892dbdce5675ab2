/*
 * Device-settings model that renames the current device through QvOpenSDK and unbinds it through
 * DeviceHelper.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;

public class DeviceConfigModel extends BaseDeviceModel implements DeviceConfigContract.Model {

    @Override
    public void modifyDeviceName(String deviceName, SimpleLoadListener listener) {
        // For LAN-added devices no request is sent: the listener gets code 0 at once, the same
        // code the presenters treat as success.
        if (!getDevice().isLanAddType()) {
            QvOpenSDK.getInstance().deviceModifyName(uid, deviceName, listener);
        } else {
            listener.onResult(0);
        }
    }

    @Override
    public void deleteDevice(SimpleLoadListener listener) {
        DeviceHelper.getInstance().unbindDevice(getDevice(), listener);
    }

}
