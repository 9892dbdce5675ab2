/*
 * Stores app settings in the SharedPreferences file named "save" through a lazily created
 * singleton built on QvSpUtil's helpers. Most values sit under fixed short keys. Account group ids
 * and service URLs use composite keys, built from an MD5 of the account or from index numbers.
 * Some strings, such as the local URL, push tokens and no-login credentials, go through
 * getEncryptValue/setEncryptValue, while others use plain getValue/setValue, so each key must be
 * read with the same accessor pair it was written with. The alarm-login fields are written
 * together in one commit and cleared together with empty strings and -1.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.SharedPreferences;

import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;

public class SpUtil extends QvSpUtil {

    /**
     * These constants are the literal preference key names, so renaming one orphans any value
     * already saved under the old name.
     */
    private static final String TYPE_URL_LOCAL = "tul";
    private static final String TYPE_URL_GROUP = "tug";
    private static final String SERVICE_URL = "su_";
    private static final String LOGIN_PASSWORD_HASH_CHECK = "lphc_";
    private static final String LAST_CONNECT_REGION_ID = "lcri";
    private static final String USER_GROUP_ID = "user_group_id";
    private static final String MY_KEY = "mykey_";
    private static final String APP_PUSH_TOKEN_FCM = "aptf";
    private static final String APP_PUSH_TOKEN_GT = "aptg";
    private static final String NO_LOGIN_USER_NAME = "nlun";
    private static final String NO_LOGIN_PASSWORD = "nlp";
    private static final String CURRENT_ALARM_LOGIN_ADDRESS = "cala";
    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_ID = "calai";
    private static final String CURRENT_ALARM_LOGIN_CLIENT = "calc";
    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_REGION = "calar";

    /**
     * Looks up the group id under USER_GROUP_ID, then "_", then the MD5 of the account, so the raw
     * account name never appears in the key. The -100 default marks a missing entry, which means
     * any stored id of -100 or lower also comes back as null.
     */
    public QvAccountInfo getAccountInfo(String account) {
        String md5Account = QvEncrypt.getMD5(account);
        String userKey = USER_GROUP_ID + "_" + md5Account;
        int groupId = getSP().getInt(userKey, -100);
        if (groupId <= -100)
            return null;

        return new QvAccountInfo(account, groupId);
    }

    /**
     * Writes under the same hashed key that getAccountInfo reads, and apply() persists it
     * asynchronously.
     */
    public void setAccountInfo(QvAccountInfo info) {
        String md5Account = QvEncrypt.getMD5(info.getAccount());
        String userKey = USER_GROUP_ID + "_" + md5Account;
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(userKey, info.getGroupId());
        editor.apply();
    }

    /**
     * All four fields go into one editor, and commit() writes them synchronously, so they are
     * stored together before the method returns.
     */
    public void setCurrentAlarmLoginInfo(String address, String accountId, String client, int region) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(CURRENT_ALARM_LOGIN_ADDRESS, address);
        editor.putString(CURRENT_ALARM_LOGIN_ACCOUNT_ID, accountId);
        editor.putString(CURRENT_ALARM_LOGIN_CLIENT, client);
        editor.putInt(CURRENT_ALARM_LOGIN_ACCOUNT_REGION, region);
        editor.commit();
    }

    @Override
    protected String getSharePreferencesName() {
        // This is the name of the backing preferences file; changing it starts from an empty
        // store.
        return "save";
    }

    private SpUtil() {

    }

    /**
     * The holder class defers creating the instance until getInstance first touches it, and relies
     * on class initialization for thread safety.
     */
    private static class SingletonHolder {
        private static final SpUtil instance = new SpUtil();
    }

    public static SpUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 设置服务URL
     */
    public void setServiceUrl(int typeIndex, int serviceType, String serviceUrl) {
        // The key combines both indexes: for example, typeIndex 1 and serviceType 7 give "su_1_7".
        // The getter and clear method build the key the same way, and all three must stay
        // identical.
        setValue(SERVICE_URL + typeIndex + "_" + serviceType, serviceUrl);
    }

    public String getServiceUrl(int typeIndex, int serviceType) {
        return getValue(SERVICE_URL + typeIndex + "_" + serviceType);
    }

    public void clearServiceUrl(int typeIndex, int serviceType) {
        remove(SERVICE_URL + typeIndex + "_" + serviceType);
    }

    public String getLocalUrl() {
        return getEncryptValue(TYPE_URL_LOCAL);
    }

    public void setLocalUrl(String url) {
        setEncryptValue(TYPE_URL_LOCAL, url);
    }

    public int getAddressGroupId() {
        // Reads SharedPreferences directly and returns 0 when nothing has been stored.
        return getSP().getInt(TYPE_URL_GROUP, 0);
    }

    public void setAddressGroupId(int groupId) {
        setIntValue(TYPE_URL_GROUP, groupId);
    }

    public boolean getLoginPasswordHashCheck() {
        // Defaults to true when the flag has never been set.
        return getBooleanValue(LOGIN_PASSWORD_HASH_CHECK, true);
    }

    public void setLoginPasswordHashCheck(boolean check) {
        setBooleanValue(LOGIN_PASSWORD_HASH_CHECK, check);
    }

    public int getLastConnectRegionId() {
        // -1 means no region has been recorded yet.
        return getIntValue(LAST_CONNECT_REGION_ID, -1);
    }

    public void setLastConnectRegionId(int region) {
        setIntValue(LAST_CONNECT_REGION_ID, region);
    }

    public String getMyKey() {
        return getValue(MY_KEY);
    }

    public void setMyKey(String key) {
        setValue(MY_KEY, key);
    }

    /**
     * 获取设备Fcm推送Token
     */
    public String getAppFcmPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_FCM);
    }

    /**
     * 设置设备Fcm推送Token
     *
     * @param token fcm token
     */
    public void setAppFcmPushToken(String token) {
        setEncryptValue(APP_PUSH_TOKEN_FCM, token);
    }

    /**
     * 获取设备GT推送Token
     */
    public String getAppGTPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_GT);
    }

    /**
     * 设置设备GT推送Token
     *
     * @param token gt token
     */
    public void setAppGTPushToken(String token) {
        setEncryptValue(APP_PUSH_TOKEN_GT, token);
    }

    public String getNoLoginUserName() {
        return getEncryptValue(NO_LOGIN_USER_NAME);
    }

    public void setNoLoginUserName(String userName) {
        setEncryptValue(NO_LOGIN_USER_NAME, userName);
    }

    public String getNoLoginPassword() {
        return getEncryptValue(NO_LOGIN_PASSWORD);
    }

    public void setNoLoginPassword(String password) {
        setEncryptValue(NO_LOGIN_PASSWORD, password);
    }

    public String getCurrentAlarmLoginAddress() {
        return getValue(CURRENT_ALARM_LOGIN_ADDRESS);
    }

    public String getCurrentAlarmLoginAccountId() {
        return getValue(CURRENT_ALARM_LOGIN_ACCOUNT_ID);
    }

    public String getCurrentAlarmLoginClient() {
        return getValue(CURRENT_ALARM_LOGIN_CLIENT);
    }

    /**
     * Returns -1 both when the value was never set and after clearCurrentAlarmLoginInfo.
     */
    public int getCurrentAlarmLoginRegion() {
        return getIntValue(CURRENT_ALARM_LOGIN_ACCOUNT_REGION, -1);
    }

    public void clearCurrentAlarmLoginInfo() {
        // Overwrites the values instead of removing them, so the string getters afterwards return
        // empty strings rather than whatever getValue gives for an absent key.
        setCurrentAlarmLoginInfo("", "", "", -1);
    }
}
