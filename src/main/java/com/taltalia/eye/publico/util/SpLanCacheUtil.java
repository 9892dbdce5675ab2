package com.taltalia.eye.publico.util;

import android.content.Context;

import com.taltalia.qvlib.base.QvBaseApp;

/** The verification codes of devices reached on the LAN, kept by LAN id and address for the next LAN login. */
public class SpLanCacheUtil {
    private static final SpLanCacheUtil INSTANCE = new SpLanCacheUtil();

    public static SpLanCacheUtil getInstance() {
        return INSTANCE;
    }

    public void setLanAuthInfo(String lanModeId, String ip, String authCode) {
        QvBaseApp.getInstance().getSharedPreferences("lan_cache", Context.MODE_PRIVATE).edit()
                .putString(lanModeId + "@" + ip, authCode).apply();
    }
}
