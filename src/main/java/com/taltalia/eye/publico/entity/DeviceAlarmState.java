/*
 * Pairs a fixed device with its arm/disarm word; the word can be replaced in place while the
 * device reference stays the same.
 */
package com.taltalia.eye.publico.entity;

/** A device's arm/disarm word: one bit per zone. */
public class DeviceAlarmState {
    private final Device device;
    private long data;

    public DeviceAlarmState(Device device, long data) {
        this.device = device;
        this.data = data;
    }

    public Device getDevice() { return device; }
    public long getData() { return data; }
    public void setData(long data) { this.data = data; }
}
