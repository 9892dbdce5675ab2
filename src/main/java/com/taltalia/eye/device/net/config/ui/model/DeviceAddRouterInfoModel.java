/*
 * Reads the phone's current SSID and keeps router passwords in the private preferences file. That
 * file holds one boolean switch plus one string per network, under the key "wifi_" followed by the
 * SSID. DeviceAddRouterInfoPresenter reads the switch before it loads or saves a password.
 */
package com.taltalia.eye.device.net.config.ui.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvWifiUtil;

/** The phone's Wi-Fi, and the router passwords the user let the app keep (prefs "device_add"). */
public class DeviceAddRouterInfoModel extends BaseDeviceAddModel implements DeviceAddRouterInfoContract.Model {
    private static final String KEY_SAVE = "save_router_password";

    private static SharedPreferences prefs() {
        // Every call looks up the same named preferences file, so reads and writes in this class
        // all share one store.
        return QvBaseApp.getInstance().getSharedPreferences("device_add", Context.MODE_PRIVATE);
    }

    @Override
    public String getCurrentSsid() {
        WifiManager wifiManager = QvWifiUtil.getInstance().getWifiManager();
        WifiInfo info = wifiManager == null || !wifiManager.isWifiEnabled() ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1 || info.getSSID() == null) return null;
        // Android can report an SSID wrapped in double quotes; each quote is removed on its own.
        // For example, "\"Home\"" becomes Home.
        return info.getSSID().replaceAll("^\"|\"$", "");
    }

    @Override
    public boolean isSavePassword() {
        // If the switch was never set, it defaults to true, so passwords are kept until the user
        // turns that off.
        return prefs().getBoolean(KEY_SAVE, true);
    }

    @Override
    public void setSavePassword(boolean save) {
        prefs().edit().putBoolean(KEY_SAVE, save).apply();
    }

    @Override
    public String getSavedPassword(String ssid) {
        // Returns null when no password is kept for this SSID. Networks named Home and home get
        // separate keys.
        return prefs().getString("wifi_" + ssid, null);
    }

    @Override
    public void savePassword(String ssid, String password) {
        // A null password deletes the key. The presenter passes null whenever saving is off, so
        // switching it off clears each network's password on that network's next successful
        // submit.
        if (password == null) prefs().edit().remove("wifi_" + ssid).apply();
        else prefs().edit().putString("wifi_" + ssid, password).apply();
    }
}
