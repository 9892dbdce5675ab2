/*
 * Holds one service endpoint reported by the P2P service, with https and udp host and port set one
 * field at a time. getHttpsAddress uses haveAddress to decide whether it can give an address: a
 * full address set directly wins, and otherwise one is built from host and port. When neither is
 * usable it returns an empty string, not null. The re-search times can be read here but have no
 * setters.
 */
package com.taltalia.qvplayer.publico.entity;

import android.text.TextUtils;

/** One service address that the P2P service reports: service type, region group, https and udp endpoints. */
public class QvServerInfo {
    private int type;
    private int groupId;
    private int currentIpGroupId;
    private String httpsUrl;
    private int httpsPort;
    private String httpsAddress;
    private String udpUrl;
    private int udpPort;
    private long reSearchMaxTime;
    private long reSearchMinTime;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public int getCurrentIpGroupId() { return currentIpGroupId; }
    public void setCurrentIpGroupId(int currentIpGroupId) { this.currentIpGroupId = currentIpGroupId; }
    public String getHttpsUrl() { return httpsUrl; }
    public void setHttpsUrl(String httpsUrl) { this.httpsUrl = httpsUrl; }
    public int getHttpsPort() { return httpsPort; }
    public void setHttpsPort(int httpsPort) { this.httpsPort = httpsPort; }
    public String getUdpUrl() { return udpUrl; }
    public void setUdpUrl(String udpUrl) { this.udpUrl = udpUrl; }
    public int getUdpPort() { return udpPort; }
    public void setUdpPort(int udpPort) { this.udpPort = udpPort; }
    public long getReSearchMaxTime() { return reSearchMaxTime; }
    public long getReSearchMinTime() { return reSearchMinTime; }

    /** The full address when the service gave one, else "https://url:port/" built from its parts. */
    public String getHttpsAddress() {
        if (!TextUtils.isEmpty(httpsAddress)) return httpsAddress;
        return haveAddress() ? "https://" + httpsUrl + ":" + httpsPort + "/" : "";
    }

    public void setHttpsAddress(String httpsAddress) { this.httpsAddress = httpsAddress; }

    /**
     * TextUtils.isEmpty counts both null and "" as empty. A host with a port of zero or less does
     * not count as an address.
     */
    public boolean haveAddress() {
        return !TextUtils.isEmpty(httpsAddress) || (!TextUtils.isEmpty(httpsUrl) && httpsPort > 0);
    }
}
