package com.taltalia.qvweb.device.entity;

/** A device's firmware state: whether an upgrade is offered or running, and the latest version and its time. */
public class QvDeviceUpgradeStatusInfo {
    private int status;
    private String version;
    private String time;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
