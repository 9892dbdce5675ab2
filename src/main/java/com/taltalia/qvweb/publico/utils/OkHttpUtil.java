package com.taltalia.qvweb.publico.utils;

import com.taltalia.qvweb.persistentcookiejar.CookieHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The OkHttp set-up all cloud clients share: timeouts and the SDK's cookie jar. */
public class OkHttpUtil {

    public static OkHttpClient.Builder newBuilder(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .cookieJar(CookieHelper.getInstance());
    }

    private static volatile String token;

    /** The OAuth access token that token clients send as "Authorization: Bearer ...". */
    public static void setToken(String accessToken) {
        token = accessToken;
    }

    public static OkHttpClient.Builder newTokenBuilder(int timeoutSeconds) {
        return newBuilder(timeoutSeconds).addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().header("Authorization", "Bearer " + token).build()));
    }
}
