package com.taltalia.qvweb.openapitdk.bean.request;

/** One push token and the push service it belongs to ("fcm", ...). */
public class ServerTypeToken {
    private final String type;
    private final String token;

    public ServerTypeToken(String type, String token) {
        this.type = type;
        this.token = token;
    }

    @Override
    public String toString() {
        return type + ":" + token;
    }
}
