package com.taltalia.eye.publico.helper;

import com.taltalia.publico.entity.QvDeviceOnlineStatus;

/** Device checks and operations that several screens share. */
public class DeviceHelper {
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the device answers on the LAN (direct mode found it there). */
    public boolean checkLanOnline(QvDeviceOnlineStatus status, int cloudType) {
        return status != null && status.getDirectMode() > 0 && status.isLanOnline();
    }
}
