package com.taltalia.qvlib.util;

import android.os.SystemClock;

/** Drops a second click on the same view within half a second. */
public class ClickFilter {

    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    /** True when this click (of any view) is to be dropped. */
    public static boolean filter() {
        return filter(-1);
    }

    /** True when this click is to be dropped. */
    public static boolean filter(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean drop = viewId == lastId && now >= lastTime && now - lastTime < INTERVAL;
        lastId = viewId;
        lastTime = now;
        return drop;
    }
}
