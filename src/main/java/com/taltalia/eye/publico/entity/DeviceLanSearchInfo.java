package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvLanSearchInfo;

/** A device found on the local network (or on its own hotspot): its uid, address and port. */
public class DeviceLanSearchInfo {
    private final QvLanSearchInfo info;
    private Device device;

    public DeviceLanSearchInfo(QvLanSearchInfo info) {
        this.info = info;
    }

    public String getUid() { return info.getUid(); }
    public String getIp() { return info.getIpInfo(); }
    public int getPort() { return info.getPort(); }

    /** The found device as a list entry: its uid as cid, its address and port. */
    public Device getDevice() {
        if (device == null) {
            device = new Device(info.getUid(), info.getUid());
            device.setIp(info.getIpInfo());
            device.setStreamPort(info.getPort());
        }
        return device;
    }
}
