package com.taltalia.cloud.storage.bean.request;

/** Unbinds a device from the account's cloud storage. */
public class QvCUnbindInfoRequest {
    private final String devCloudId;
    private final String account;

    public QvCUnbindInfoRequest(String devCloudId, String account) {
        this.devCloudId = devCloudId;
        this.account = account;
    }
}
