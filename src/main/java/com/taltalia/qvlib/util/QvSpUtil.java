/*
 * Subclasses name a private preferences file on the QvBaseApp instance. Plain values are stored as
 * given, while the Encrypt pair runs non-empty values through QvEncryptKeyStoreUtil on write and
 * on read.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltalia.qvlib.base.QvBaseApp;

/** A preferences file of the subclass's name, with plain and AES-encrypted string values. */
public abstract class QvSpUtil {

    protected abstract String getSharePreferencesName();

    protected SharedPreferences getSP() {
        return QvBaseApp.getInstance().getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        // A missing key reads as the empty string, which getEncryptValue returns without decoding.
        return getSP().getString(key, "");
    }

    public void setValue(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    public String getEncryptValue(String key) {
        String value = getValue(key);
        return TextUtils.isEmpty(value) ? value : QvEncryptKeyStoreUtil.decodeWithAes(value);
    }

    public void setEncryptValue(String key, String value) {
        // Null or empty values skip encoding and are stored as given.
        setValue(key, TextUtils.isEmpty(value) ? value : QvEncryptKeyStoreUtil.encodeWithAesLog(value));
    }
}
