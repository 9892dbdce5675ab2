package com.taltalia.eye.sdk.qv.util;

import com.taltalia.core.R;
import com.taltalia.qvlib.base.QvBaseApp;

/** The text shown for an SDK result code. */
public class QvSdkErrorUtil {

    public static String getSdkResult(int code) {
        return QvBaseApp.getInstance().getString(R.string.sdk_error_code, code);
    }
}
