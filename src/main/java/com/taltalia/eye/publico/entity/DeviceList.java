package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.manager.DeviceManager;

/** Lookup of the user's devices by uid. */
public class DeviceList {
    public static Device getDevice(String uid) {
        return DeviceManager.getDevice(uid);
    }
}
