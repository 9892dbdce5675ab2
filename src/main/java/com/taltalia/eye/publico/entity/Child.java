package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.util.Objects;

/** A channel as a leaf of the device/channel tree, checked or not; equal to another leaf of the same device and channel. */
public class Child {
    private final Device parentDevice;
    private final SubChannel subChannel;
    private boolean checked;

    public Child(Device parentDevice, SubChannel subChannel) {
        this.parentDevice = parentDevice;
        this.subChannel = subChannel;
    }

    public SubChannel getSubChannel() {
        return subChannel;
    }

    public Device getParentDevice() {
        return parentDevice;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Flips the check; true when the channel is checked now. */
    public boolean toggle() {
        checked = !checked;
        return checked;
    }

    /** fromGroup: the check comes from the group's box rather than the channel's own. */
    public void setChecked(boolean checked, boolean fromGroup) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Child)) return false;
        Child other = (Child) o;
        return Objects.equals(subChannel.getCid(), other.subChannel.getCid()) && subChannel.getId() == other.subChannel.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(subChannel.getCid(), subChannel.getId());
    }
}
