package com.taltalia.eye.publico.util;

import com.taltalia.eye.publico.entity.DeviceConfigInfo;

/** How each kind of device is set up, by its type name or by its category. */
public class DeviceTypeUtil {
    private static final DeviceTypeUtil INSTANCE = new DeviceTypeUtil();

    public static DeviceTypeUtil getInstance() {
        return INSTANCE;
    }

    /** The set-up of the type whose name starts with a known kind; null for another name. */
    public DeviceConfigInfo getDeviceConfigInfo(String type) {
        String name = type.toUpperCase();
        String[] kinds = {"IOT", "IDS", "NVR", "IPC", "BOX", "ODS"};
        int[] categories = {0, 2, 5, 6, 12, 13};
        for (int i = 0; i < kinds.length; i++) {
            if (name.startsWith(kinds[i])) {
                DeviceConfigInfo info = new DeviceConfigInfo(categories[i]);
                info.setAlias(type);
                return info;
            }
        }
        return null;
    }

    public DeviceConfigInfo getDeviceConfigInfo(int category) {
        return new DeviceConfigInfo(category);
    }
}
