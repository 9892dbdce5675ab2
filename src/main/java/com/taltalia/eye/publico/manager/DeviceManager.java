package com.taltalia.eye.publico.manager;

import com.taltalia.eye.publico.entity.Device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The devices of the current login as last listed, in list order and by uid. */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private static final List<Device> deviceList = new ArrayList<>();
    private static final Map<String, Device> deviceMap = new LinkedHashMap<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public static List<Device> getDeviceList() {
        return deviceList;
    }

    public static Map<String, Device> getDeviceMap() {
        return deviceMap;
    }

    public static Device getDevice(String uid) {
        return uid == null ? null : deviceMap.get(uid);
    }

    /** Replaces the list with these devices. */
    public static synchronized void setDeviceList(List<Device> devices) {
        deviceList.clear();
        deviceMap.clear();
        for (Device device : devices) {
            deviceList.add(device);
            deviceMap.put(device.getCid(), device);
        }
    }

    public static synchronized void deleteDevice(String uid) {
        Device device = deviceMap.remove(uid);
        if (device != null) {
            deviceList.remove(device);
        }
    }

    /** The uids of the listed devices that the cloud (P2P) knows, not those added by IP. */
    public static List<String> getQvP2pDeviceUidList() {
        List<String> uids = new ArrayList<>();
        for (Device device : deviceList) {
            if (!device.isIpAdd() && !device.isHsCloudDevice()) uids.add(device.getCid());
        }
        return uids;
    }

    /** The channel of a listed device by its number (1 for a single-channel device), or null. */
    public static com.taltalia.eye.publico.entity.subDevices.SubChannel getSubChannel(String uid, int chNum) {
        Device device = getDevice(uid);
        if (device == null) return null;
        for (com.taltalia.eye.publico.entity.subDevices.SubChannel channel : device.getSubChannelList()) {
            if (channel != null && channel.getId() == chNum) return channel;
        }
        return null;
    }

    /** Indexes the list again by uid, after its devices changed. */
    public synchronized void updateDeviceList() {
        deviceMap.clear();
        for (Device device : deviceList) {
            deviceMap.put(device.getCid(), device);
        }
    }
}
