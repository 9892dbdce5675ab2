/*
 * Sends log messages to XLog once setIsXLogInit(true) has been called, and to android.util.Log
 * until then; the overloads without a tag use "Qv".
 */
package com.taltalia.qvlib.util;

import android.util.Log;

import com.elvishew.xlog.XLog;

/** Logs through XLog once QvAppReportHelper has set it up, through android.util.Log before. */
public class LogUtil {

    private static final String TAG = "Qv";
    private static boolean isXLogInit;

    public static void setIsXLogInit(boolean init) {
        isXLogInit = init;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isXLogInit) {
            XLog.tag(tag).i(msg);
        } else {
            // String.valueOf turns a null message into the text "null" before it reaches
            // android.util.Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isXLogInit) {
            XLog.tag(TAG).d(msg);
        } else {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isXLogInit) {
            XLog.tag(tag).d(msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isXLogInit) {
            XLog.tag(tag).e(msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void printStackTrace(Throwable e) {
        // Stack traces go through the error level, so they follow the same XLog switch.
        e(TAG, Log.getStackTraceString(e));
    }
}
