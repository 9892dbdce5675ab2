/*
 * Holds the access and refresh token strings, readable only through getters; each is null when
 * absent.
 */
package com.taltalia.qvweb.oauth.bean.response;

/** A granted token pair. */
public class GetTokenResp {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() { return access_token; }
    public String getRefresh_token() { return refresh_token; }
}
