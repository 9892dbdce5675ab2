/*
 * Model, view and presenter of the device detail screen. The model fetches upgrade status, network
 * configuration and full device info, each through a LoadListener. The presenter's showDeviceInfo
 * draws what the stored device already holds, and queryCurrentState refreshes it from the device.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.List;

/** Device details: model, uid, address, firmware version and battery. */
public interface DeviceDetailContract {
    interface Model extends IDeviceModel {
        void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener);

        void getNetworkConfig(LoadListener<List<QvNetworkConfigInfo>> listener);

        void getDeviceAllInfo(LoadListener<QvDeviceAllInfo> listener);
    }

    interface View extends IView {
        /**
         * endIcon is the icon resource from DeviceHelper, or 0 when there is none;
         * DeviceDetailPresenter never passes a batteryLevel below 0.
         */
        void showBatterInfo(int endIcon, int batteryLevel);

        void showIpAddressInfo(boolean isClickEnable, String ip);

        void showOrHideView(int id, boolean isExist);

        /**
         * upgradeStatus here is the row's own code (4, 2 or 0), built by the presenter, not the
         * device's raw status.
         */
        void showVersionInfo(int upgradeStatus, boolean isClickEnable, String version);

        void showModelInfo(String deviceModel);

        void showUid(String uid);
    }

    interface Presenter extends IDevicePresenter {
        void showDeviceInfo();

        void queryCurrentState();
    }
}
