package com.taltalia.qvlib.util;

import android.os.Handler;
import android.os.Looper;

/** A second-by-second countdown on the main thread: onCount(remaining) each second, then onComplete. */
public class QvCountDownUtil {
    public interface Listener {
        void onComplete();

        void onCount(int second);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeOut;
    private int remain;
    private Listener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remain--;
            if (remain <= 0) {
                if (listener != null) listener.onComplete();
                return;
            }
            if (listener != null) listener.onCount(remain);
            handler.postDelayed(this, 1000);
        }
    };

    public void setTimeOut(int seconds) {
        this.timeOut = seconds;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        remain = timeOut;
        handler.postDelayed(tick, 1000);
    }

    public void release() {
        handler.removeCallbacks(tick);
    }
}
