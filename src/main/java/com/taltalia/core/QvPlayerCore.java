package com.taltalia.core;

/** A player's connection: which device channel and stream it plays, and how it reaches it. */
public class QvPlayerCore {
    private String cid;
    private int channelNo;
    private int stream;
    private String password;
    private String ip;

    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public int getStream() { return stream; }
    public void setStream(int stream) { this.stream = stream; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
}
