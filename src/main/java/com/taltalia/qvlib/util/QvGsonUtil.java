/*
 * Shares one Gson instance through a singleton and wraps parsing so that null input or malformed
 * JSON yields null instead of an exception.
 */
package com.taltalia.qvlib.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** One Gson for the app; unreadable text reads as null. */
public class QvGsonUtil {
    private static final QvGsonUtil INSTANCE = new QvGsonUtil();
    private final Gson gson = new Gson();

    public static QvGsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return json == null ? null : gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
