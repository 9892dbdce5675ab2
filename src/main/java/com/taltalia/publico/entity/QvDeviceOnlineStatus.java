package com.taltalia.publico.entity;

/**
 * Where a device can be reached. status: 3 or 4 when it is online through P2P, 0 offline, -1
 * unknown. directMode &gt; 0 with lanOnline when it answers on the LAN at localIp:localPort.
 */
public class QvDeviceOnlineStatus {
    private String uid;
    private int status = -1;
    private int directMode;
    private boolean lanOnline;
    private String localIp;
    private int localPort;

    public QvDeviceOnlineStatus() {
    }

    public QvDeviceOnlineStatus(String uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public boolean isP2pOnline() {
        return status == 3 || status == 4;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getDirectMode() { return directMode; }
    public void setDirectMode(int directMode) { this.directMode = directMode; }
    public boolean isLanOnline() { return lanOnline; }
    public void setLanOnline(boolean lanOnline) { this.lanOnline = lanOnline; }
    public String getLocalIp() { return localIp; }
    public void setLocalIp(String localIp) { this.localIp = localIp; }
    public int getLocalPort() { return localPort; }
    public void setLocalPort(int localPort) { this.localPort = localPort; }
}
