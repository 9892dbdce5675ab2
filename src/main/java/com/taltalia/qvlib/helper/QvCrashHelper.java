/*
 * Chains onto the process-wide default uncaught-exception handler. init saves the current default
 * and installs this singleton. On a crash it logs the thread and the stack trace, then asks the
 * optional listener. The saved handler still runs unless the listener returns true; a null saved
 * handler means nothing further runs.
 */
package com.taltalia.qvlib.helper;

import androidx.annotation.NonNull;

import com.taltalia.qvlib.util.LogUtil;

public class QvCrashHelper implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler handler;

    public void init() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        LogUtil.e("App Crash: " + t.toString() + "\n" + e.toString());
        LogUtil.printStackTrace(e);
        boolean result = onCrashListener != null && onCrashListener.onCrash(t, e);
        if (!result && handler != null) {
            handler.uncaughtException(t, e);
        }
    }

    private QvCrashHelper() {
    }

    private static class SingletonHolder {
        private static final QvCrashHelper instance = new QvCrashHelper();
    }

    public static QvCrashHelper getInstance() {
        return SingletonHolder.instance;
    }

    private OnCrashListener onCrashListener;

    public void setOnCrashListener(OnCrashListener onCrashListener) {
        this.onCrashListener = onCrashListener;
    }

    public interface OnCrashListener {
        boolean onCrash(@NonNull Thread t, @NonNull Throwable e);
    }
}
