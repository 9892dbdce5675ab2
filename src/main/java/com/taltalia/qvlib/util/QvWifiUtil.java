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

    /** The phone's location service is on (Android needs it to tell the Wi-Fi name). */
    public static boolean CheckLocationService() {
        android.location.LocationManager lm = (android.location.LocationManager) com.taltalia.qvlib.base.QvBaseApp.getInstance()
                .getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }

    /** Google Play services, which could ask to turn location on in place, are not part of this app. */
    public static boolean isGooglePlayServiceAvailable(android.app.Activity activity) {
        return false;
    }

    /** Without Google Play services: the system's location settings. */
    public static void DisplayLocationSettingsRequest(android.app.Activity activity) {
        activity.startActivityForResult(new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10);
    }
}
