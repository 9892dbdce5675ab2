package com.taltalia.eye.sdk.base.entity.resp;

/** An error the cloud SDK answered: which SDK (0 QV, 1 HS) and its code (0 none). */
public class SdkErrorResp {
    private int sdkProtocol;
    private int retCode;

    public SdkErrorResp() {
    }

    public SdkErrorResp(int sdkProtocol, int retCode) {
        this.sdkProtocol = sdkProtocol;
        this.retCode = retCode;
    }

    public int getSdkProtocol() { return sdkProtocol; }
    public int getRetCode() { return retCode; }
}
