package com.taltalia.cloud.storage.bean.request;

/** Turns a bound device's cloud recording on (1) or off (0). */
public class QvCDeviceEnableRequest {
    private final String devCloudId;
    private final int enable;
    private final String account;

    public QvCDeviceEnableRequest(String devCloudId, int enable, String account) {
        this.devCloudId = devCloudId;
        this.enable = enable;
        this.account = account;
    }
}
