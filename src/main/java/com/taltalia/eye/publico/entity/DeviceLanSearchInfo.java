package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvLanSearchInfo;

/** A device found on the local network (or on its own hotspot): its uid, address and port. */
public class DeviceLanSearchInfo {
    private final QvLanSearchInfo info;

    public DeviceLanSearchInfo(QvLanSearchInfo info) {
        this.info = info;
    }

    public String getUid() { return info.getUid(); }
    public String getIp() { return info.getIpInfo(); }
    public int getPort() { return info.getPort(); }
}
