/*
 * Stores the biometric and password-free unlock switches on the current device, and asks
 * QvDeviceSDK to check an unlock password.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;

public class DeviceUnlockConfigModel extends BaseDeviceModel implements DeviceUnlockConfigContract.Model {

    @Override
    public void setBiologicalUnlockStatus(boolean isEnable) {
        // Each setter changes the flag on the device object and then calls update() on that
        // device.
        getDevice().setDeviceSwitchStateBiologicalUnlock(isEnable);
        getDevice().update();
    }

    @Override
    public void setQuickUnlockStatus(boolean isEnable) {
        getDevice().setDeviceSwitchStateNoPasswordUnlock(isEnable);
        getDevice().update();
    }

    @Override
    public void checkUnlockPassword(String uid, LoadListener<Boolean> listener) {
        // The uid parameter shadows the inherited uid field, so the request uses the device's cid
        // plus this argument.
        QvDeviceSDK.getInstance().checkUnlockPassword(getDevice().getCid(), uid, listener);
    }

}
