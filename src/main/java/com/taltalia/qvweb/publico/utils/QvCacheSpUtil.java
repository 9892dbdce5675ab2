package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.List;

/** Device data the SDK keeps between runs: fish-eye OSD settings, and what was cached per IP device. */
public class QvCacheSpUtil {
    private static final QvCacheSpUtil INSTANCE = new QvCacheSpUtil();

    public static QvCacheSpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return QvBaseApp.getInstance().getSharedPreferences("qv_cache", Context.MODE_PRIVATE);
    }

    public void setFishEyeOsd(String uid, List<?> osd) {
        prefs().edit().putString("fish_eye_osd_" + uid, new Gson().toJson(osd)).apply();
    }

    public String getFishEyeOsd(String uid) {
        return prefs().getString("fish_eye_osd_" + uid, null);
    }

    /** Drops what was cached for the IP device at ip under its old password. */
    public void removeAppDeviceIpDataCache(String ip, String password) {
        prefs().edit().remove("ip_device_" + ip + "_" + password).apply();
    }
}
