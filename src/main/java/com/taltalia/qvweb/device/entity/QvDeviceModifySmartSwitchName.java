package com.taltalia.qvweb.device.entity;

/** Device data as the device layer passes it on. */
public class QvDeviceModifySmartSwitchName {
}
