package com.taltalia.cloud.storage.bean;

/** A device and whether it can be bound to cloud storage. */
public class QvCSupportBindDevicesInfo {
    private final String devId;
    private final boolean support;

    public QvCSupportBindDevicesInfo(String devId, boolean support) {
        this.devId = devId;
        this.support = support;
    }

    public String getDevId() {
        return devId;
    }

    public boolean isSupport() {
        return support;
    }
}
