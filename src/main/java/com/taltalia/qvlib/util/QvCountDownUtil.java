/*
 * Runs a once-a-second countdown on the main-thread Handler. start cancels any pending tick,
 * resets remain to timeOut and posts the first tick. Each tick decrements the count, reports it,
 * and posts the next tick until zero, when it calls onComplete and stops. release cancels the
 * pending tick.
 */
package com.taltalia.qvlib.util;

import android.os.Handler;
import android.os.Looper;

/** Counts down from timeOut seconds on the main thread: onCount with the seconds left after each second, onComplete after zero. */
public class QvCountDownUtil {
    public interface Listener {
        void onCount(int leftTime);

        void onComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeOut;
    private int remain;
    private Listener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: timeOut 3 reports 2, 1 and 0, then onComplete, about three seconds after
            // start. With timeOut 0 or less, the first tick reports 0 and completes.
            remain--;
            if (listener != null) listener.onCount(Math.max(remain, 0));
            if (remain <= 0) {
                if (listener != null) listener.onComplete();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts again from timeOut. */
    public void start() {
        handler.removeCallbacks(tick);
        remain = timeOut;
        handler.postDelayed(tick, 1000);
    }

    public void release() {
        handler.removeCallbacks(tick);
    }
}
