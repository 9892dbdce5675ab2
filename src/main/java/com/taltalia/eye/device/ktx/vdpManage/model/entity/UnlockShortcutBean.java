package com.taltalia.eye.device.ktx.vdpManage.model.entity;

/** What a door-unlock shortcut carries, as JSON: device uid u, channel c and lock i. */
public class UnlockShortcutBean {
    public String u;
    public String c;
    public String i;
}
