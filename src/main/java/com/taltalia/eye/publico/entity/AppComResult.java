package com.taltalia.eye.publico.entity;

/** A result of the app's own layer: a local result code (0 or more is success), its text and its data. */
public class AppComResult<T> {

    private int localRet;
    private String retMsg;
    private T respData;

    public AppComResult(int localRet) {
        this.localRet = localRet;
    }

    public AppComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    public boolean bRetSuccess() {
        return localRet >= 0;
    }

    public int getLocalRet() {
        return localRet;
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public T getRespData() {
        return respData;
    }
}
