/*
 * Gives a subclass typed get and set on one private SharedPreferences file named by
 * getSharePreferencesName. Every write uses apply(), so it is asynchronous, and encrypted strings
 * pass through EncryptUtil's AES on the way in and out.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltalia.qvlib.base.QvBaseApp;

/** A private preferences file of the SDK; subclasses name it. Encrypted values are stored AES-encoded. */
public abstract class QvSpUtil {

    protected abstract String getSharePreferencesName();

    protected SharedPreferences getSP() {
        // The file is looked up on each call, so if a subclass's name changes, later reads and
        // writes go to a different file.
        return QvBaseApp.getInstance().getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        return getSP().edit();
    }

    public String getValue(String key) {
        // A missing key reads as the empty string, not null.
        return getSP().getString(key, "");
    }

    public void setValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    public void clear() {
        getEditor().clear().apply();
    }

    public String getEncryptValue(String key) {
        String value = getValue(key);
        // An empty stored value skips decoding, so a missing key yields "" rather than an attempt
        // to decode nothing.
        return TextUtils.isEmpty(value) ? "" : EncryptUtil.decodeWithAes(value);
    }

    public void setEncryptValue(String key, String value) {
        setValue(key, EncryptUtil.encodeWithAes(value));
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
}
