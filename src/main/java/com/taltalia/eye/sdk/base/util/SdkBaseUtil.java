package com.taltalia.eye.sdk.base.util;

import android.content.Context;

import com.taltalia.qvlib.base.QvBaseApp;

/** What the SDK core needs from the app. */
public class SdkBaseUtil {

    public static Context getAppContext() {
        return QvBaseApp.getInstance();
    }
}
