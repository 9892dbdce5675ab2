/*
 * Static helpers that read sizes and orientation from the current display metrics and
 * configuration, and that request an orientation on an activity. Sizes are in pixels of the
 * current orientation, so width and height swap on rotation; the short-side and long-side helpers
 * give the same pair either way.
 */
package com.taltalia.eye.publico.util;

/** Screen state. */
public class ScreenUtils {
    /** The last system UI visibility that any screen reported. */
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;

    public static int getScreenW(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the current locale writes right to left. */
    public static boolean isRTL() {
        return com.taltalia.publico.utils.RtlUtils.isRTL();
    }

    public static int getScreenShortSideLength(android.content.Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 x 2340 in portrait and 2340 x 1080 in landscape both give 1080 here.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenLongSideLength(android.content.Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static boolean isPortrait(android.content.Context context) {
        // Any orientation other than landscape, undefined included, counts as portrait, so
        // isLandscape is true only for ORIENTATION_LANDSCAPE.
        return context.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(android.content.Context context) {
        return !isPortrait(context);
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Turns the screen to landscape, following the sensor between its two sides. */
    public static void setLandscape(android.app.Activity activity) {
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void setPortrait(android.app.Activity activity) {
        // Unlike setLandscape, this fixed portrait ignores the sensor, so upside-down portrait is
        // not used.
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
