package com.taltalia.eye.sdk.qv.util;

import com.taltalia.core.R;
import com.taltalia.qvlib.base.QvBaseApp;

/** The text shown for an SDK result code: 0 is a success, any other code a failure. */
public class QvSdkErrorUtil {

    public static String getSdkResult(int code) {
        if (code == 0) {
            return QvBaseApp.getInstance().getString(R.string.operation_success);
        }
        return QvBaseApp.getInstance().getString(R.string.sdk_error_code, code);
    }
}
