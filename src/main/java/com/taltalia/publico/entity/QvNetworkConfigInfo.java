/*
 * Mutable holder of one network card's address settings, plus card details that are kept only to
 * be sent back. Two sets of accessor names reach the same fields: getIp/setIp and
 * getIpaddress/setIpaddress both use ip, and getMask/setMask and getSubMask/setSubMask both use
 * mask. A value written under one name therefore reads back under the other.
 */
package com.taltalia.publico.entity;

/** A device network card's address settings. */
public class QvNetworkConfigInfo {
    /**
     * Defaults to false until set.
     */
    private boolean dhcp;
    private String ip;
    private String mask;
    private String gateway;

    public boolean isDhcp() { return dhcp; }
    public void setDhcp(boolean dhcp) { this.dhcp = dhcp; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getMask() { return mask; }
    public void setMask(String mask) { this.mask = mask; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }

    /** The card's name, MAC and the device's dual-card description, sent back unchanged on a change. */
    private String name;
    private String mac;
    private String dualNetworkCardStr;

    /**
     * These alias ip, so whichever of setIp or setIpaddress runs last decides the value.
     */
    public String getIpaddress() { return ip; }
    public void setIpaddress(String ipaddress) { this.ip = ipaddress; }
    public String getSubMask() { return mask; }
    public void setSubMask(String subMask) { this.mask = subMask; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getDualNetworkCardStr() { return dualNetworkCardStr; }
    public void setDualNetworkCardStr(String dualNetworkCardStr) { this.dualNetworkCardStr = dualNetworkCardStr; }
}
