package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.res.Resources;

/** Screen size helpers. */
public class ScreenUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The last system UI visibility that the playback screen saw (1: no navigation bar shows). */
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;

    /** Whether the window leaves room for a navigation bar below or beside its content. */
    public static boolean checkNavigationBarShow(android.app.Activity activity, android.view.Window window) {
        android.graphics.Rect visible = new android.graphics.Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return visible.bottom > 0 && (visible.bottom < metrics.heightPixels || visible.right < metrics.widthPixels);
    }

    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
}
