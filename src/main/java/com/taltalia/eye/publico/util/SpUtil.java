package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qvlib.base.QvBaseApp;

/** The app's own settings, in the preferences file "eye". */
public class SpUtil {

    private static final String DEBUG_MODE = "debug_mode";
    private static final String APP_SERVICE_IP = "app_service_ip";
    private static final String HS_SERVER_ADDRESS = "hs_server_address";
    private static final String PAD_MODE = "pad_mode";
    private static final String SCREEN_LONG_SIDE = "screen_long_side";
    private static final String SCREEN_SHORT_SIDE = "screen_short_side";
    private static final String CLOUD_STEP = "cloud_step";
    private static final String APP_SKILL = "app_skill";
    private static final String APP_PASSWORD = "app_password";

    private static final SpUtil instance = new SpUtil();

    public static SpUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return QvBaseApp.getInstance().getSharedPreferences("eye", Context.MODE_PRIVATE);
    }

    public boolean isDebugMode() {
        return sp().getBoolean(DEBUG_MODE, false);
    }

    public String getAppServiceIp() {
        return sp().getString(APP_SERVICE_IP, "");
    }

    public String getHsServerAddress() {
        return sp().getString(HS_SERVER_ADDRESS, "");
    }

    public void setPadMode(boolean padMode) {
        sp().edit().putBoolean(PAD_MODE, padMode).apply();
    }

    /** How far one PTZ command moves the camera (the PTZ speed setting). */
    public int getCloudStep() {
        return sp().getInt(CLOUD_STEP, 4);
    }

    /** The screen's height in portrait: its long side, as the start screen stores it. */
    public int getAppIsScreenSizeHigh() {
        return getScreenLongSideLength();
    }

    /** The screen's width in portrait: its short side. */
    public int getAppIsScreenSizeWidth() {
        return getScreenShortSideLength();
    }

    public int getScreenLongSideLength() {
        return sp().getInt(SCREEN_LONG_SIDE, 0);
    }

    public int getScreenShortSideLength() {
        return sp().getInt(SCREEN_SHORT_SIDE, 0);
    }

    public void setScreenLongSideLength(int length) {
        sp().edit().putInt(SCREEN_LONG_SIDE, length).apply();
    }

    public void setScreenShortSideLength(int length) {
        sp().edit().putInt(SCREEN_SHORT_SIDE, length).apply();
    }

    /** Set when the user leaves the app from the app-lock dialog. */
    public void setAppSkill(boolean skill) {
        sp().edit().putBoolean(APP_SKILL, skill).apply();
    }

    /** The app-lock password; empty when the app is not locked. */
    public String getAppPassword() {
        return sp().getString(APP_PASSWORD, "");
    }

    /** Door stations (VDP devices) are shown; off only where the settings turned them off. */
    public boolean isSupportVdp() {
        return sp().getBoolean("support_vdp", true);
    }

    /** The permissions, times and days that a new share starts with (the last ones used). */
    public String getDeviceDefaultSharePermission() {
        return sp().getString("device_default_share_permission", "1,2");
    }

    public void setDeviceDefaultSharePermission(String powers) {
        sp().edit().putString("device_default_share_permission", powers).apply();
    }

    public String getDeviceDefaultSharePeriods() {
        return sp().getString("device_default_share_periods", "00:00:00-23:59:59");
    }

    public void setDeviceDefaultSharePeriods(String periods) {
        sp().edit().putString("device_default_share_periods", periods).apply();
    }

    public String getDeviceDefaultShareWeekdays() {
        return sp().getString("device_default_share_weekdays", "1,2,3,4,5,6,7");
    }

    public void setDeviceDefaultShareWeekdays(String weekdays) {
        sp().edit().putString("device_default_share_weekdays", weekdays).apply();
    }
}
