/*
 * Answers two questions for the reset step: whether the phone is currently connected to a Wi-Fi
 * network, and which devices QvApi2 finds on the local network.
 */
package com.taltalia.eye.device.net.config.ui.model;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvlib.util.QvWifiUtil;

import java.util.List;

public class DeviceAddResetModel extends BaseDeviceAddModel implements DeviceAddResetContract.Model {

    @Override
    public boolean isPhoneOnWifi() {
        WifiManager wifiManager = QvWifiUtil.getInstance().getWifiManager();
        // If there is no WifiManager or Wi-Fi is switched off, the connection info is treated as
        // absent, so the method returns false without asking for it.
        WifiInfo info = wifiManager == null || !wifiManager.isWifiEnabled() ? null : wifiManager.getConnectionInfo();
        // A network id of -1 means Wi-Fi is on but not connected to any network, so that case also
        // counts as not on Wi-Fi.
        return info != null && info.getNetworkId() != -1;
    }

    @Override
    public void searchLanDevices(LoadListener<List<QvLanSearchInfo>> listener) {
        // The list is passed to the listener unfiltered; DeviceAddResetPresenter matches the
        // device by uid.
        QvApi2.getInstance().getLanOnlineDeviceInfo(listener);
    }
}
