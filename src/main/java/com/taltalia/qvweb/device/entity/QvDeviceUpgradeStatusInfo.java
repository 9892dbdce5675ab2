package com.taltalia.qvweb.device.entity;

/** Device data as the device layer passes it on. */
public class QvDeviceUpgradeStatusInfo {
    /** 0 a newer firmware is there, 1 upgrading, 2 up to date; the newer version and its release time. */
    private int status;
    private String version;
    private String time;

    public int getStatus() { return status; }
    public String getVersion() { return version; }
    public String getTime() { return time; }
}
