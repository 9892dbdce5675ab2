/*
 * Drives the upgrade screen: queryDeviceInfo reads the device's upgrade status once, and upgrade
 * starts the model's upgrade and maps its progress and its end onto the view. Status 1 marks a
 * running upgrade, 2 a finished one and 0 neither; these are the values upgrade() itself sets.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public class DeviceUpgradePresenter extends BaseDevicePresenter<DeviceUpgradeContract.Model, DeviceUpgradeContract.View>
        implements DeviceUpgradeContract.Presenter {

    public DeviceUpgradePresenter(DeviceUpgradeContract.Model m, DeviceUpgradeContract.View v) {
        super(m, v);
    }

    @Override
    public void queryDeviceInfo() {
        getV().showLoading();
        getM().getUpgradeStatus(getLoadListener(result -> {
            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }
            QvDeviceUpgradeStatusInfo info = result.getResult();
            // The version is shown only in status 0, while the status itself is shown in every
            // successful case.
            if (info.getStatus() == 0) {
                getV().showDeviceVersion(info.getVersion());
            }
            getV().showStatus(info.getStatus());
        }));
    }

    @Override
    public void upgrade() {
        getV().showStatus(1);
        getV().showUpgradeProcess(0);
        getM().upgrade(progress -> {
            if (isViewAttached()) getV().showUpgradeProcess(progress);
        }, code -> {
            if (!isViewAttached()) return;
            if (code == 0) {
                // On success the bar is set to 100, whatever the last progress value was.
                getV().showUpgradeProcess(100);
                getV().showStatus(2);
                getV().showUpgradeSuccess();
            } else {
                getV().showStatus(0);
                getV().showUpgradeFail();
            }
        });
    }
}
