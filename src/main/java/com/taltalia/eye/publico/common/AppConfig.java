package com.taltalia.eye.publico.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/** Build-wide settings. */
public class AppConfig {

    /** Shown in the report when no server address was stored. */
    public static final String QV_SERVER_ADDRESS = "";
    public static final String HS_SERVER_ADDRESS = "";

    public static boolean IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = false;
    public static boolean IS_SUPPORT_SUB_SHARE = true;
    /** Whether the storage detail screen offers to format a disk. */
    public static boolean IS_SUPPORT_SD_FORMAT = true;
    /** Date pickers show the Persian calendar. */
    public static boolean IS_USE_PERSIAN_CALENDAR = false;
    /** Whether the device details show the device model. */
    public static boolean APP_SHOW_DEVICE_MODEL = true;
    /** Whether accepting a shared device turns its push messages off. */
    public static boolean AUTO_CLOSE_QV_DEVICE_PUSH = false;
    /** Whether the preview's PTZ button sits in the bottom menu instead of the window menu. */
    public static boolean IS_MOVE_PTZ_BTN_TO_BOTTOM = false;
    /** Whether the app may not ask for the precise location (then the phone's Wi-Fi list is not read). */
    public static boolean IS_FORBID_ACCESS_FINE_LOCATION = false;

    /** Play windows show a logo background (idle: the darker one) instead of black. */
    public static boolean IS_CUSTOM_PLAY_WINDOW_BG = false;
    public static boolean IS_CUSTOM_PLAY_WINDOW_BG_IDLE = false;

    /** Adding a device by its IP address: 0 off. */
    public static int IP_ADD_VSU_MODE = 1;

    /** Screens with a white background use the dark back button. */
    public static final boolean IS_WHITE_BG = true;

    /** Account features of this build: phone numbers as accounts, and the visitor (no-login) mode. */
    public static boolean IS_SUPPORT_PHONENUM_REGISTER = false;
    public static boolean IS_SUPPORT_RESET_PWD_BY_PHONE = false;
    public static boolean IS_SUPPORT_VISITOR_LOGIN = true;
    /** The visitor button makes a visitor account in the cloud instead of going on without one. */
    public static boolean IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT = true;
    /** Visitor mode is the app's state whenever nobody is logged in. */
    public static boolean IS_SUPPORT_MERGE_VISITORMODE = false;

    /** Phones stay in portrait; pads and TVs turn with the device. */
    public static void configDefaultActivityOrientation(Activity activity) {
        activity.setRequestedOrientation(AppVariate.isPadMode
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
