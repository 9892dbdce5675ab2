package com.taltalia.qvweb.openapitdk.bean.request;

import java.util.List;

/** Registers the push tokens of one app client with the push server. */
public class PushRegisterTokenReq {
    private final String appId;
    private final String clientId;
    private final List<ServerTypeToken> tokens;

    public PushRegisterTokenReq(String appId, String clientId, List<ServerTypeToken> tokens) {
        this.appId = appId;
        this.clientId = clientId;
        this.tokens = tokens;
    }

    @Override
    public String toString() {
        return "PushRegisterTokenReq{appId=" + appId + ", clientId=" + clientId + ", tokens=" + tokens + "}";
    }
}
