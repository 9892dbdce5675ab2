package com.taltalia.publico.utils;

import com.taltalia.publico.entity.QvDevice;

/** Derived facts about SDK devices. */
public class QvDeviceHelper {
    private static final QvDeviceHelper INSTANCE = new QvDeviceHelper();

    public static QvDeviceHelper getInstance() {
        return INSTANCE;
    }

    /** Fills the device model (1 VDP, 2 IoT, 3 VSU) from the model name when it is unknown. */
    public void setDeviceModelInfo(QvDevice device) {
        if (device.getDeviceModel() != 0 || device.getModel() == null) {
            return;
        }
        String model = device.getModel().toUpperCase();
        if (model.startsWith("VDP") || model.startsWith("IDS") || model.startsWith("ODS")) {
            device.setDeviceModel(1);
        } else if (model.startsWith("IOT")) {
            device.setDeviceModel(2);
        } else if (model.startsWith("VSU")) {
            device.setDeviceModel(3);
        }
    }
}
