package com.taltalia.openapi;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.qvweb.publico.entity.QvUser;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the SDK holds while it runs: the user, the devices of the account list (and local ones) by
 * uid, devices reached directly with a password, and what is cached of devices reached before.
 */
public class QvVariates {

    /** The logged-in cloud user, null while nobody is logged in. */
    public static QvUser getUser() {
        return QvAuthManager.getInstance().getQvUser();
    }

    private static final Map<String, QvDevice> devices = new LinkedHashMap<>();
    private static final Map<String, QvDevice> directDevices = new LinkedHashMap<>();
    private static final Map<String, QvDeviceCache> deviceCaches = new LinkedHashMap<>();

    public static synchronized QvDevice getDevice(String uid) {
        QvDevice device = devices.get(uid);
        return device != null ? device : directDevices.get(uid);
    }

    public static synchronized List<QvDevice> getDeviceList() {
        return new ArrayList<>(devices.values());
    }

    /** Replaces the listed devices, and remembers each one's secrets and abilities in the cache. */
    public static synchronized void setDeviceList(List<QvDevice> list) {
        devices.clear();
        for (QvDevice device : list) {
            devices.put(device.getUmid(), device);
            QvDeviceCache cache = new QvDeviceCache();
            cache.setPassword(device.getPassword());
            cache.setDataEncodeKey(device.getDataEncodeKey());
            cache.setPasswordExpired(device.getPwdExpiredTime());
            cache.setAuthCode(device.getAuthCode());
            cache.setAbilityInfo(device.getTransparentBasedata());
            deviceCaches.put(device.getUmid(), cache);
        }
    }

    public static synchronized QvDevice getDirectDevice(String uid) {
        return directDevices.get(uid);
    }

    public static synchronized void putDirectDevice(QvDevice device) {
        directDevices.put(device.getUmid(), device);
    }

    public static synchronized QvDeviceCache getDeviceCache(String uid) {
        return deviceCaches.get(uid);
    }

    /** 1 when the device streams over TCP, 0 otherwise. */
    public static synchronized int getDeviceProtocol(String uid) {
        QvDevice device = getDevice(uid);
        return device == null ? 0 : device.getProtocolType();
    }

    public static synchronized void cleanAll() {
        devices.clear();
        directDevices.clear();
        deviceCaches.clear();
    }
}
