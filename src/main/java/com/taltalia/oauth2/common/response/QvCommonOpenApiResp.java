package com.taltalia.oauth2.common.response;

/** An answer of the open API: code 0 on success. */
public class QvCommonOpenApiResp {
    private int code;

    public int getCode() { return code; }
}
