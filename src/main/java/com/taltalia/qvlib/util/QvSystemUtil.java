package com.taltalia.qvlib.util;

import android.graphics.Color;

/** System helpers. */
public class QvSystemUtil {

    /** The shared storage root, with a trailing separator. */
    public static String getSdCardPath() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + java.io.File.separator;
    }

    /** The app's private files folder, with a trailing separator. */
    public static String getInternalFilePath(android.content.Context context) {
        return context.getFilesDir().getAbsolutePath() + java.io.File.separator;
    }

    /** Whether a colour is light enough to want dark text on it. */
    public static boolean isLightColor(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /** Android 10 or later: apps may no longer list or switch the phone's Wi-Fi themselves. */
    public static boolean IsAndroidQ() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }

    /** Whether the phone's screen is locked. */
    public static boolean IsScreenLock() {
        android.app.KeyguardManager keyguard = (android.app.KeyguardManager) com.taltalia.qvlib.base.QvBaseApp.getInstance()
                .getSystemService(android.content.Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
