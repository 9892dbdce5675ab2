/*
 * Fetches a device's firmware upgrade status through QvDeviceSDK, copies it onto the Device
 * object, then hands the raw result to the caller.
 */
package com.taltalia.qvfun.device_setting.manage.common;

import android.text.TextUtils;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public class DeviceManagerHelper {

    public static void getUpgradeStatus(Device device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // The listener also gets the result on failure. On success the status is always
        // overwritten, but version and release time are only replaced by non-empty values, so
        // older ones survive a blank reply.
        QvDeviceSDK.getInstance().getUpgradeStatus(device.getCid(), result -> {
            if (result.retSuccess()) {
                device.setUpgradeStatus(result.getResult().getStatus());
                if (!TextUtils.isEmpty(result.getResult().getVersion())) {
                    device.setLatestVersion(result.getResult().getVersion());
                }
                if (!TextUtils.isEmpty(result.getResult().getTime())) {
                    device.setLatestVersionReleaseTime(result.getResult().getTime());
                }
            }
            listener.onResult(result);
        });
    }
}
