package com.taltalia.qvlib.util;

import java.util.Timer;
import java.util.TimerTask;

/** Counts down from timeOut seconds, one tick a second on its own timer thread, until zero or release(). */
public class QvCountDownUtil {
    public interface Listener {
        void onCount(int leftTime);

        void onComplete();
    }

    private int timeOut;
    private Listener listener;
    private Timer timer;

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts again from timeOut: onCount with the seconds left after each second, onComplete after zero. */
    public synchronized void start() {
        release();
        Timer own = new Timer("count-down", true);
        timer = own;
        own.scheduleAtFixedRate(new TimerTask() {
            private int left = timeOut;

            @Override
            public void run() {
                left--;
                Listener l = listener;
                if (l != null) l.onCount(Math.max(left, 0));
                if (left <= 0) {
                    own.cancel();
                    if (l != null) l.onComplete();
                }
            }
        }, 1000, 1000);
    }

    public synchronized void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
