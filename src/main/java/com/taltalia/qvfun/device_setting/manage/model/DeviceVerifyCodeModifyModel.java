/*
 * Sends a change of the device's verification code, or of its unlock password, to QvDeviceSDK.
 * Each change is one call with the device uid, the old value and the new value, and the caller's
 * listener gets the result unchanged.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceVerifyCodeModifyModel extends BaseDeviceModel implements DeviceVerificationCodeModifyContract.Model {

    @Override
    public void modify(String oldCode, String newCode, SimpleLoadListener listener) {
        // The verification code goes to the SDK's modifyAuthCode method.
        QvDeviceSDK.getInstance().modifyAuthCode(uid, oldCode, newCode, listener);
    }

    @Override
    public void modifyUnlock(String oldPassword, String newPassword, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyUnlockPassword(uid, oldPassword, newPassword, listener);
    }
}
