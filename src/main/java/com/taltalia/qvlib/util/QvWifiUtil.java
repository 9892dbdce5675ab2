package com.taltalia.qvlib.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Access to the Wi-Fi service, set up once with the application context. */
public class QvWifiUtil {

    private static final QvWifiUtil instance = new QvWifiUtil();
    private WifiManager wifiManager;

    public static QvWifiUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
