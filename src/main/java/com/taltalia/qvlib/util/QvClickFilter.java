package com.taltalia.qvlib.util;

import android.os.SystemClock;

/** Drops clicks that follow the last accepted one within the interval. */
public class QvClickFilter {
    private final long interval;
    private long last = -1;

    public QvClickFilter(long intervalMillis) {
        this.interval = intervalMillis;
    }

    /** True when this click is to be dropped. */
    public boolean filter() {
        long now = SystemClock.elapsedRealtime();
        if (last >= 0 && now - last < interval) {
            return true;
        }
        last = now;
        return false;
    }

    /** The next call of filter passes again. */
    public void resetLastClickTime() {
        last = -1;
    }
}
