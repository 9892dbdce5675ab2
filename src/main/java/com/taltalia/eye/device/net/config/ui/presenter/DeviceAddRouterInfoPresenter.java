package com.taltalia.eye.device.net.config.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;

import java.nio.charset.StandardCharsets;

public class DeviceAddRouterInfoPresenter extends BasePresenter<DeviceAddRouterInfoContract.Model, DeviceAddRouterInfoContract.View> implements DeviceAddRouterInfoContract.Presenter {
    /** A Wi-Fi name has at most 32 bytes; a WPA password 8 to 63 characters (none for an open network). */
    private static final int SSID_MAX_BYTES = 32;
    private static final int PASSWORD_MIN = 8;
    private static final int PASSWORD_MAX = 63;
    /** DeviceConfigInfo's set-up way that plays the Wi-Fi to the device as sound. */
    private static final int CONFIG_VOICE = 1;

    public DeviceAddRouterInfoPresenter(DeviceAddRouterInfoContract.Model model, DeviceAddRouterInfoContract.View view) {
        super(model, view);
        model.initData(view.getDeviceAddInfo(), view.getAddType());
    }

    @Override
    public boolean isAppIsSavePassword() {
        return getM().isSavePassword();
    }

    @Override
    public void setAppIsSavePassword(boolean save) {
        getM().setSavePassword(save);
    }

    /** The phone's Wi-Fi, with its kept password when the user lets the app keep them. */
    @Override
    public void getCurrentWifiInfo() {
        String ssid = getM().getCurrentSsid();
        if (ssid == null) {
            getV().showNetworkUnavailable();
            return;
        }
        getV().showCurrentWifiInfo(ssid, getM().isSavePassword() ? getM().getSavedPassword(ssid) : null);
    }

    @Override
    public void setWifi(String ssid, String password) {
        if (TextUtils.isEmpty(ssid)) {
            getV().showNetworkUnavailable();
            return;
        }
        if (ssid.getBytes(StandardCharsets.UTF_8).length > SSID_MAX_BYTES) {
            getV().showWifiTooLong();
            return;
        }
        if (!TextUtils.isEmpty(password) && password.length() < PASSWORD_MIN) {
            getV().showPasswordTooShort();
            return;
        }
        if (password != null && password.length() > PASSWORD_MAX) {
            getV().showPasswordTooLong();
            return;
        }
        getM().savePassword(ssid, getM().isSavePassword() ? password : null);
        DeviceAddInfo info = getV().getDeviceAddInfo();
        info.setTargetName(ssid);
        info.setTargetPassword(password);
        if (info.getDeviceConfigInfo() != null && info.getDeviceConfigInfo().getConfigDefault() == CONFIG_VOICE) {
            getV().showVoiceWifiSet();
        } else {
            // Add type 2 only sets the Wi-Fi of a device already in the app.
            getV().showApWifiSet(getV().getAddType() != 2);
        }
    }
}
