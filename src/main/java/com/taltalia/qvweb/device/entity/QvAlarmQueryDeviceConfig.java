/*
 * Pairs an integer result with the device entries of a DeviceAlarmQueryResp, both fixed at
 * construction. The list reference is stored as passed, so later changes to the caller's list show
 * through getDevice.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import java.util.List;

/** The alarm push switches of the devices asked for. */
public class QvAlarmQueryDeviceConfig {
    private final int result;
    private final List<DeviceAlarmQueryResp.AlarmDevice> device;

    public QvAlarmQueryDeviceConfig(int result, List<DeviceAlarmQueryResp.AlarmDevice> device) {
        this.result = result;
        this.device = device;
    }

    public int getResult() {
        return result;
    }

    public List<DeviceAlarmQueryResp.AlarmDevice> getDevice() {
        return device;
    }
}
