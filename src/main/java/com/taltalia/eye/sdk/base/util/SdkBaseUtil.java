package com.taltalia.eye.sdk.base.util;

import android.content.Context;

import com.taltalia.qvlib.base.QvBaseApp;

/** What the SDK core needs from the app. */
public class SdkBaseUtil {

    public static Context getAppContext() {
        return QvBaseApp.getInstance();
    }

    /** The cloud protocol an SDK mode speaks: this app carries the QV SDK alone, protocol 0. */
    public static int getProtocolBySdkMode(int sdkMode) {
        return 0;
    }
}
