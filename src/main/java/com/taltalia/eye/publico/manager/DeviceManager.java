package com.taltalia.eye.publico.manager;

import android.content.Context;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The devices of the current login as last listed, in list order and by uid. */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private static final List<Device> deviceList = new ArrayList<>();
    private static final List<Device> waitAcceptShareDevList = new ArrayList<>();
    private static final Map<String, Device> deviceMap = new LinkedHashMap<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** Whether each grid position played with sound, as last saved by the preview. */
    private final Map<Integer, Boolean> lastConvertNeedAudioMap = new java.util.concurrent.ConcurrentHashMap<>();

    /** Per channel ("cid:channelNo"), the PTZ capability flags the device reported. */
    private final Map<String, List<Integer>> deviceEnablePtzStateMap = new java.util.concurrent.ConcurrentHashMap<>();

    public Map<String, List<Integer>> getDeviceEnablePtzStateMap() {
        return deviceEnablePtzStateMap;
    }

    public Map<Integer, Boolean> getLastConvertNeedAudioMap() {
        return lastConvertNeedAudioMap;
    }

    /** The alarm events each channel supports, by "uid_channelNo", once known. */
    public final Map<String, List<com.taltalia.eye.alarm.entity.AlarmEvent>> alarmEventMap = new java.util.HashMap<>();

    /** The stream (main 0 / sub 1) a device added here previews and plays back with, by uid. */
    private static final Map<String, Integer> previewStreams = new java.util.HashMap<>();
    private static final Map<String, Integer> playbackStreams = new java.util.HashMap<>();

    public static void modifyDevPreviewStream(String uid, int stream) {
        previewStreams.put(uid, stream);
    }

    public static void modifyDevPlaybackStream(String uid, int stream) {
        playbackStreams.put(uid, stream);
    }

    public static int getDevPreviewStream(String uid) {
        return previewStreams.getOrDefault(uid, 1);
    }

    public static int getDevPlaybackStream(String uid) {
        return playbackStreams.getOrDefault(uid, 1);
    }

    /** Devices shared to this account that it has not accepted yet; they are not in the device list. */
    public static List<Device> getWaitAcceptShareDevList() {
        return waitAcceptShareDevList;
    }

    /** The channels of a device that a share to the user covers. */
    public static List<com.taltalia.eye.publico.entity.subDevices.SubChannel> getShareChannelGroup(Device device, com.taltalia.eye.publico.entity.User user) {
        List<com.taltalia.eye.publico.entity.subDevices.SubChannel> group = new ArrayList<>();
        for (com.taltalia.eye.publico.entity.subDevices.SubChannel channel : device.getSubChannelList()) {
            if (user.isShared(channel.getId())) group.add(channel);
        }
        return group;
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

    /**
     * Rebuilds the list from the SDK's devices: the ones moved to the top come first, the last
     * moved first; the rest keep the SDK's order. A failed query keeps the list as it was.
     */
    public static Observable<AppComResult<List<Device>>> updateDeviceListFromSdk(List<QvDevice> qvDevices, boolean success,
                                                                             Context context) {
        if (!success || qvDevices == null) {
            return Observable.just(new AppComResult<>(-1, getDeviceList()));
        }
        List<Device> devices = new ArrayList<>();
        waitAcceptShareDevList.clear();
        for (QvDevice qvDevice : qvDevices) {
            Device device = new Device(qvDevice);
            if (device.isShareDevice() && !device.isAcceptShare()) {
                waitAcceptShareDevList.add(device);
                continue;
            }
            Device old = getDevice(device.getCid());
            if (old != null && old.getStatus() != null) {
                device.setStatus(old.getStatus());
                device.setDevOnlineState(old.getDevOnlineState());
            }
            // What the phone keeps about the device (quick unlock, unlock password, the states it told) stays.
            Device stored = AppDatabase.getDevice(device.getAddType(), device.getCid());
            if (stored != null) {
                device.setNo(stored.getNo());
                device.setUnlockPassword(stored.getUnlockPassword());
                device.setDeviceSwitchState(stored.getDeviceSwitchState());
                device.setDeviceConfigState(stored.getDeviceConfigState());
            }
            devices.add(device);
        }
        // Without a signed-in user there is no user id, and so no top list.
        String userId = AppVariate.getUser().getId();
        List<Device> tops = userId == null ? new ArrayList<>() : DBManager.getInstance(context).querySetTopDeviceListTableByUid(userId);
        for (Device top : tops) {
            for (Device device : devices) {
                if (device.getCid().equals(top.getCid())) {
                    devices.remove(device);
                    devices.add(0, device);
                    break;
                }
            }
        }
        setDeviceList(devices);
        return Observable.just(new AppComResult<>(0, getDeviceList()));
    }

    public static synchronized void updateDeviceListOnlineState(List<QvDeviceOnlineStatus> states) {
        if (states == null) {
            return;
        }
        for (QvDeviceOnlineStatus status : states) {
            Device device = getDevice(status.getUid());
            if (device != null) {
                device.setStatus(status);
                device.updateDevOnlineState(status.isP2pOnline() || status.isLanOnline() ? 1 : 0);
            }
        }
    }

    public static void modifyDeviceName(String uid, String name) {
        Device device = getDevice(uid);
        if (device != null) {
            device.setDeviceName(name);
        }
    }

    public static void modifyDevicePort(String uid, String port) {
        Device device = getDevice(uid);
        if (device != null) {
            device.setStreamPort(Integer.parseInt(port));
        }
    }

    public static void modifyDeviceCgiPort(String uid, boolean modifyCgiPort, String cgiPort) {
        Device device = getDevice(uid);
        if (device != null && modifyCgiPort) {
            device.setHttpPort(Integer.parseInt(cgiPort));
        }
    }

    /** The device added by IP now answers at a new address, which is its new uid. */
    public static synchronized void modifyDeviceIP(String oldUid, String newUid) {
        Device device = deviceMap.remove(oldUid);
        if (device != null) {
            device.setCid(newUid);
            deviceMap.put(newUid, device);
        }
    }

    public static void modifyDeviceAll(Device device) {
        Device old = getDevice(device.getCid());
        if (old != null && old != device) {
            deviceList.set(deviceList.indexOf(old), device);
            deviceMap.put(device.getCid(), device);
        }
    }

    public static void updateDeviceFromDeviceInfoChange(Device device, QvDevice qvDevice) {
        device.setDeviceName(qvDevice.getDevName());
        device.setStreamPort(qvDevice.getPort());
        device.setHttpPort(qvDevice.getHttpPort());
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

    /** The sub-device of a listed device by its code, or null. */
    public static com.taltalia.eye.publico.entity.subDevices.SubDevice getSubDevice(String uid, String subCode) {
        Device device = getDevice(uid);
        if (device == null || device.getUseDeviceAttachmentInfo() == null) return null;
        for (com.taltalia.eye.publico.entity.subDevices.SubDevice subDevice : device.getUseDeviceAttachmentInfo().getSubDeviceList()) {
            if (subDevice != null && subCode != null && subCode.equals(subDevice.getCode())) return subDevice;
        }
        return null;
    }

    /** Indexes the list again by uid, after its devices changed. */
    public synchronized void updateDeviceList() {
        synchronized (DeviceManager.class) {
            deviceMap.clear();
            for (Device device : deviceList) {
                deviceMap.put(device.getCid(), device);
            }
        }
    }
}
