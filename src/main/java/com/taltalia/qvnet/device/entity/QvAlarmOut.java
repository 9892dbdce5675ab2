package com.taltalia.qvnet.device.entity;

/** One alarm output (siren) of a device: its name and its mode (type). */
public class QvAlarmOut {
    private String name;
    private int type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
