package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

/** The router's Wi-Fi (name and password) that the device is to join, and the set-up way that follows. */
public interface DeviceAddRouterInfoContract {
    interface Model extends IDeviceAddModel {
        /** The name of the Wi-Fi network the phone is on, or null. */
        String getCurrentSsid();

        boolean isSavePassword();

        void setSavePassword(boolean save);

        String getSavedPassword(String ssid);

        void savePassword(String ssid, String password);
    }

    interface View extends IDeviceAddView {
        void showCurrentWifiInfo(String ssid, String password);

        void showApWifiSet(boolean isAddToApp);

        void showNetworkUnavailable();

        void showPasswordTooLong();

        void showPasswordTooShort();

        void showVoiceWifiSet();

        void showWifiTooLong();
    }

    interface Presenter extends IDeviceAddPresenter {
        boolean isAppIsSavePassword();

        void setAppIsSavePassword(boolean save);

        void setWifi(String ssid, String password);

        void getCurrentWifiInfo();
    }
}
