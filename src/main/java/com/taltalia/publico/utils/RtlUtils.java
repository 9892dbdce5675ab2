package com.taltalia.publico.utils;

/** Layout direction of the current locale. */
public class RtlUtils {
    /** Whether the current locale writes right to left. */
    public static boolean isRTL() {
        return android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}
