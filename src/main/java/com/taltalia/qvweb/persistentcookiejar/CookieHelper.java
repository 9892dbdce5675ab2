package com.taltalia.qvweb.persistentcookiejar;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.qvweb.userauth.QvLocationManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** The cookies the cloud sets, per host, for the time the app runs; the alarm server's session is one of them. */
public class CookieHelper implements CookieJar {
    private final List<Cookie> cookies = new ArrayList<>();

    private CookieHelper() {
    }

    private static class SingletonHolder {
        private static final CookieHelper instance = new CookieHelper();
    }

    public static CookieHelper getInstance() {
        return SingletonHolder.instance;
    }

    /** Drops the session cookies of the alarm service (service type 1). */
    public synchronized void clearAlarmCookie() {
        HttpUrl alarmUrl = HttpUrl.parse(QvLocationManager.getInstance().getCurrentUrl(1));
        if (alarmUrl != null) {
            cookies.removeIf(cookie -> cookie.matches(alarmUrl));
        }
    }

    /** Keeps the cookies; an alarm session cookie's lifetime becomes QvAlarmCore.maxAge, which its logins are reused for. */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        HttpUrl alarmUrl = HttpUrl.parse(QvLocationManager.getInstance().getCurrentUrl(1));
        for (Cookie cookie : list) {
            if (cookie.persistent() && alarmUrl != null && cookie.matches(alarmUrl)) {
                QvAlarmCore.maxAge = (int) ((cookie.expiresAt() - System.currentTimeMillis()) / 1000);
            }
            cookies.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()));
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        cookies.removeIf(cookie -> cookie.expiresAt() < now);
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.matches(url)) matching.add(cookie);
        }
        return matching;
    }
}
