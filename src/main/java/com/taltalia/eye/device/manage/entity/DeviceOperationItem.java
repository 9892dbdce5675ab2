package com.taltalia.eye.device.manage.entity;

/** One entry of a device's operations menu: its id, icon and label. */
public class DeviceOperationItem {
    private final int id;
    private final int drawable;
    private final int string;

    public DeviceOperationItem(int id, int drawable, int string) {
        this.id = id;
        this.drawable = drawable;
        this.string = string;
    }

    public int getId() { return id; }
    public int getDrawable() { return drawable; }
    public int getString() { return string; }
}
