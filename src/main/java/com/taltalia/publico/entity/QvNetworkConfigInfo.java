package com.taltalia.publico.entity;

/** A device network card's address settings. */
public class QvNetworkConfigInfo {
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
}
