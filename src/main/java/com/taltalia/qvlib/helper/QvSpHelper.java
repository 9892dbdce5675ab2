/*
 * Keeps small values in the "config" preferences store through QvSpUtil's getters and setters. Two
 * AES key strings sit under separate keys, one written with "new" and one with "old" accessors,
 * while the UUID goes through the parent's encrypted get/set pair. Nothing here moves a value from
 * the old key to the new one.
 */
package com.taltalia.qvlib.helper;

import android.text.TextUtils;

import com.taltalia.qvlib.common.QvLibConfig;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSpUtil;

public class QvSpHelper extends QvSpUtil {

    private static final String LOCAL_AES_KEY_NEW = "LAKN"; //本地存储的新版本的AES密钥
    private static final String LOCAL_AES_KEY = "LAK"; //本地存储的老版本的AES密钥
    private static final String UUID_KEY = "uik"; //UUID



    public String getLocalAesKey() {
        // Logs only whether the key is empty, never its value, and only when
        // QvLibConfig.IS_SHOW_ENCRYPT_LOG is on.
        if(QvLibConfig.IS_SHOW_ENCRYPT_LOG) {
            LogUtil.i("get aes key, empty: "+TextUtils.isEmpty(getValue(LOCAL_AES_KEY_NEW)));
        }
        return getValue(LOCAL_AES_KEY_NEW);
    }

    public void setLocalAesKey(String text) {
        if(QvLibConfig.IS_SHOW_ENCRYPT_LOG) {
            LogUtil.i("set aes key, empty: "+TextUtils.isEmpty(text));
        }
        setValue(LOCAL_AES_KEY_NEW, text);
    }

    public String getOldLocalAesKey() {
        return getValue(LOCAL_AES_KEY);
    }

    public void setOldLocalAesKey(String text) {
        setValue(LOCAL_AES_KEY, text);
    }

    public String getUUID() {
        return getEncryptValue(UUID_KEY);
    }

    public void setUUID(String text) {
        setEncryptValue(UUID_KEY, text);
    }

    private QvSpHelper() {
    }

    private static class SingletonHolder {
        private static final QvSpHelper instance = new QvSpHelper();
    }

    public static QvSpHelper getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getSharePreferencesName() {
        // Supplies the preferences file name that QvSpUtil asks for through this override.
        return "config";
    }
}
