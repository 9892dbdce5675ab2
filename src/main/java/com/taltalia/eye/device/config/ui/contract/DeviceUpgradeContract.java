package com.taltalia.eye.device.config.ui.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

/** Firmware upgrade of a device: its state, then the upgrade with its progress. */
public interface DeviceUpgradeContract {
    interface Model extends IDeviceModel {
        void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener);

        /** Starts the upgrade; progress gets 0–100, done gets 0 or an error code. */
        void upgrade(SimpleLoadListener progress, SimpleLoadListener done);
    }

    interface View extends IView {
        void showDeviceVersion(String version);

        /** 0 an upgrade is available, 1 upgrading, 2 up to date. */
        void showStatus(int status);

        void showUpgradeFail();

        void showUpgradeHint();

        void showUpgradeProcess(int process);

        void showUpgradeSuccess();
    }

    interface Presenter extends IDevicePresenter {
        void queryDeviceInfo();

        void upgrade();
    }
}
