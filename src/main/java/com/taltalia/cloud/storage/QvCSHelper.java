/*
 * Extracts the resId query parameter from a cloud resource URL, through one lazily created shared
 * instance.
 */
package com.taltalia.cloud.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;

public class QvCSHelper {
    private QvCSHelper() {}

    private static class SingletonHolder {
        private static final QvCSHelper instance = new QvCSHelper();
    }

    public static QvCSHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A null or empty url gives ""; a query of resId=42 gives 42, and a url without resId gives
     * the null that getQueryParameter returns.
     */
    public String getCloudResId(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("resId");
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return "";
    }
}
