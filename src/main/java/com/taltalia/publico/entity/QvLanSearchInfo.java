package com.taltalia.publico.entity;

/** A device found on the local network: its uid, IP and cloud type. */
public class QvLanSearchInfo {
    private String uid;
    private String ipInfo;
    private int cloudType;
    private int port;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getIpInfo() { return ipInfo; }
    public void setIpInfo(String ipInfo) { this.ipInfo = ipInfo; }
    public int getCloudType() { return cloudType; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    /** The port the device answers app requests on. */
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
}
