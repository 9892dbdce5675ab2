package com.taltalia.qvweb.device.entity;

/** A device's general settings: its daylight-saving rule. */
public class QvDeviceGeneralSettingInfo {
    private QvDeviceSummerTime dst;

    public QvDeviceSummerTime getDst() { return dst; }
}
