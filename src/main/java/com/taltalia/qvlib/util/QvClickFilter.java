package com.taltalia.qvlib.util;

import android.os.SystemClock;

/** Drops a call that comes within the interval of the last one let through. */
public class QvClickFilter {
    private final long interval;
    private long last = -1;

    public QvClickFilter(long interval) {
        this.interval = interval;
    }

    /** True when this call is to be dropped. */
    public boolean filter() {
        long now = SystemClock.elapsedRealtime();
        if (last >= 0 && now - last < interval) return true;
        last = now;
        return false;
    }
}
