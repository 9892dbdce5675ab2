package com.taltalia.publico.utils;

/** The SDK's log: the app log of qvlib, the parts of one message joined. */
public class LogUtil {

    private static volatile boolean show = true;

    /** Turns the SDK's log on or off. */
    public static void LogSwitch(boolean isShow) {
        show = isShow;
    }

    public static void d(String... msg) {
        if (!show) return;
        com.taltalia.qvlib.util.LogUtil.d(String.join("", msg));
    }

    public static void i(String... msg) {
        if (!show) return;
        com.taltalia.qvlib.util.LogUtil.i(String.join("", msg));
    }

    public static void e(String... msg) {
        com.taltalia.qvlib.util.LogUtil.e(String.join("", msg));
    }

    public static void printStackTrace(Throwable e) {
        com.taltalia.qvlib.util.LogUtil.printStackTrace(e);
    }

    public static void jniLog(String tag, String msg) {
        com.taltalia.qvlib.util.LogUtil.i(tag, msg);
    }
}
