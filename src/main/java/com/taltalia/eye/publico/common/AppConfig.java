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

    /** Screens with a white background use the dark back button. */
    public static final boolean IS_WHITE_BG = true;

    /** Phones stay in portrait; pads and TVs turn with the device. */
    public static void configDefaultActivityOrientation(Activity activity) {
        activity.setRequestedOrientation(AppVariate.isPadMode
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
