/*
 * Carries one SDK call's outcome: a local return code, an optional server error response and typed
 * response data. Callers test bRetSuccess, which needs both codes to pass, and
 * convertToAppComResult turns the result into the app-level AppComResult with a message looked up
 * from both codes. The errorResp field is created lazily by getErrorResp or replaced by the
 * setters.
 */
package com.taltalia.eye.sdk.base.entity;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;

public class SdkComResult<T> {
    private int localRet;
    private SdkErrorResp errorResp;
    private T respData;

    public SdkComResult() {
    }

    /**
     * Leaves errorResp and respData null; with a negative code such as -1, bRetSuccess is false
     * whatever the error response holds.
     */
    public SdkComResult(int localRet) {
        this.localRet = localRet;
    }

    public SdkComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    @NonNull
    public AppComResult<T> convertToAppComResult() {
        AppComResult<T> appComResult = new AppComResult<>(localRet, respData);
        // Passes the raw field, so errorResp is still null here if no setter or getErrorResp call
        // has run.
        String msg = SdkLocalRetUtil.getRetMsgFromSdkComResult(localRet, errorResp);
        appComResult.setRetMsg(msg);
        return appComResult;
    }

    public boolean bRetSuccess() {
        // Both checks must pass. The call goes through getErrorResp, which creates and
        // keeps an empty SdkErrorResp if none was set.
        return (getErrorResp().getRetCode() == 0) && (localRet >= 0);
    }

    public SdkErrorResp getErrorResp() {
        if (errorResp == null) {
            errorResp = new SdkErrorResp();
        }
        return errorResp;
    }

    public int getLocalRet() {
        return localRet;
    }

    public T getRespData() {
        return respData;
    }

    public void setErrorResp(int sdkProtocol, int respCode) {
        this.errorResp = new SdkErrorResp(sdkProtocol, respCode);
    }

    public void setErrorResp(SdkErrorResp errorResp) {
        this.errorResp = errorResp;
    }

    public void setHsErrorResp(int respCode) {
        this.errorResp = new SdkErrorResp(1, respCode);
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public void setQvErrorResp(int respCode) {
        this.errorResp = new SdkErrorResp(0, respCode);
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }
}
