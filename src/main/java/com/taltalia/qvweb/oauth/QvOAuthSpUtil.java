/*
 * Persists OAuth access and refresh tokens per user id in the "oauth" preferences file, under keys
 * made of a fixed prefix plus the user id. Values are written AES-encoded through EncryptUtil and
 * read back through the inherited getEncryptValue.
 */
package com.taltalia.qvweb.oauth;

import android.content.SharedPreferences;

import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.QvSpUtil;

public class QvOAuthSpUtil extends QvSpUtil {
    /**
     * Prefix plus user id: user 42 gets keys aat_42 and art_42, which keeps the tokens of
     * different users apart.
     */
    private static final String KEY_AUTH_ACCESS_TOKEN = "aat_";
    private static final String KEY_AUTH_REFRESH_TOKEN = "art_";

    private QvOAuthSpUtil() {
    }

    private static class SingletonHolder {
        private static final QvOAuthSpUtil instance = new QvOAuthSpUtil();
    }

    public static QvOAuthSpUtil getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getSharePreferencesName() {
        return "oauth";
    }

    public void clearAccountInfo(String userId) {
        SharedPreferences.Editor editor = getEditor();
        editor.remove(KEY_AUTH_ACCESS_TOKEN + userId);
        editor.remove(KEY_AUTH_REFRESH_TOKEN + userId);
        // commit writes synchronously, so a read made right after clearing, as in the retry path
        // of QvOAuthManager, sees empty values.
        editor.commit();
    }

    public void setAccountInfo(String userId, String account, String pwd, String accessToken, String refreshToken) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(KEY_AUTH_ACCESS_TOKEN + userId, EncryptUtil.encodeWithAes(accessToken));
        editor.putString(KEY_AUTH_REFRESH_TOKEN + userId, EncryptUtil.encodeWithAes(refreshToken));
        editor.commit();
    }

    public String getAuthAccessToken(String userId) {
        return getEncryptValue(KEY_AUTH_ACCESS_TOKEN + userId);
    }

    public String getAuthRefreshToken(String userId) {
        return getEncryptValue(KEY_AUTH_REFRESH_TOKEN + userId);
    }

}
