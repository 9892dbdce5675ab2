package com.taltalia.eye.publico.entity;

import com.taltalia.qvlib.util.QvSpUtil;

/** The account last logged in on this phone and its password (kept encrypted), for the login form. */
public class AppInfo extends QvSpUtil {
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    @Override
    protected String getSharePreferencesName() {
        return "app_info";
    }

    public String getAccount() {
        return getValue(KEY_ACCOUNT);
    }

    public String getPassword() {
        return getEncryptValue(KEY_PASSWORD);
    }

    public void setLogin(String account, String password) {
        setValue(KEY_ACCOUNT, account);
        setEncryptValue(KEY_PASSWORD, password);
    }
}
