/*
 * Hands the screen's device uid to the SDK for two jobs. Reading the upgrade status passes the
 * result straight to the caller's listener, and starting an upgrade splits the SDK's progress
 * callback into two code listeners.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public class DeviceUpgradeModel extends BaseDeviceModel implements DeviceUpgradeContract.Model {

    @Override
    public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        QvDeviceSDK.getInstance().getUpgradeStatus(uid, listener);
    }

    @Override
    public void upgrade(SimpleLoadListener progress, SimpleLoadListener done) {
        // progress receives each raw progress value, and done receives 0 on success or the failure
        // code, so the caller learns of the end from that one listener alone.
        QvDeviceSDK.getInstance().startUpgrade(uid, new QvProgressCallBack() {
            @Override
            public void onProgress(int value) {
                progress.onResult(value);
            }

            @Override
            public void onSuccess() {
                done.onResult(0);
            }

            @Override
            public void onFail(int code) {
                done.onResult(code);
            }
        });
    }
}
