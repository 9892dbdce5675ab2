package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.util.ArrayList;
import java.util.List;

/** A device as a node of the device/channel tree: its name as title and its channels as children. */
public class Group {
    private final Device device;
    private final List<Child> children = new ArrayList<>();
    private boolean checked;

    public Group(Device device) {
        this.device = device;
        for (SubChannel subChannel : device.getSubChannelList()) {
            children.add(new Child(device, subChannel));
        }
    }

    public Device getDevice() {
        return device;
    }

    public String getTitle() {
        return device.getDeviceName();
    }

    public int getChildCount() {
        return children.size();
    }

    /** The child at this position, or null past the last one. */
    public Child getChildItem(int position) {
        return position < children.size() ? children.get(position) : null;
    }

    public int getSelectedChildCount() {
        int count = 0;
        for (Child child : children) {
            if (child.isChecked()) count++;
        }
        return count;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggle() {
        checked = !checked;
    }
}
