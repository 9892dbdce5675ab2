package com.taltalia.qvnet.device;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Online state of devices: P2P state from the P2P client, LAN presence from its LAN search.
 * Listeners hear, on the main thread, of every device whose state changed at a refresh.
 */
public class QvOnlineDeviceHelper {
    private static final QvOnlineDeviceHelper INSTANCE = new QvOnlineDeviceHelper();
    private final List<DeviceOnlineStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, QvDeviceOnlineStatus> last = new HashMap<>();
    private int lanSearchTime;
    private final java.util.Set<String> query = new java.util.LinkedHashSet<>();
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public interface DeviceOnlineStatusListener {
        void onChange(QvDeviceOnlineStatus status);
    }

    public static QvOnlineDeviceHelper getInstance() {
        return INSTANCE;
    }

    /** The device's state now, or null without a P2P client. */
    public QvDeviceOnlineStatus getOnlineStatus(String uid) {
        QvP2PManager p2p = SDKVariates.getP2PManager();
        if (p2p == null || uid == null) {
            return null;
        }
        QvDeviceOnlineStatus status = new QvDeviceOnlineStatus(uid, p2p.getDeviceStatus(uid));
        QvLanSearchInfo[] found = p2p.lanSearchDeviceGet();
        for (QvLanSearchInfo info : found == null ? new QvLanSearchInfo[0] : found) {
            if (uid.equals(info.getUid())) {
                status.setDirectMode(1);
                status.setLanOnline(true);
                status.setLocalIp(info.getIpInfo());
                status.setLocalPort(info.getPort());
            }
        }
        return status;
    }

    public boolean isP2pOnline(String uid) {
        QvDeviceOnlineStatus status = getOnlineStatus(uid);
        return status != null && status.isP2pOnline();
    }

    /** Reads the state of these devices and tells the listeners of each one that changed. */
    public void refresh(List<String> uids) {
        for (String uid : uids) {
            QvDeviceOnlineStatus status = getOnlineStatus(uid);
            if (status == null) {
                continue;
            }
            QvDeviceOnlineStatus old;
            synchronized (last) {
                old = last.put(uid, status);
            }
            if (old == null || old.getStatus() != status.getStatus() || old.isLanOnline() != status.isLanOnline()) {
                for (DeviceOnlineStatusListener listener : listeners) {
                    mainHandler.post(() -> listener.onChange(status));
                }
            }
        }
    }

    /** Starts polling: the P2P client queries the state of the devices asked for and searches the LAN. */
    public void start() {
        QvP2PManager p2p = SDKVariates.getP2PManager();
        synchronized (query) {
            p2p.addDeviceListStatusQuery(query.toArray(new String[0]));
        }
        lanSearchReset();
    }

    public void addQueryList(List<QvDevice> devices) {
        for (QvDevice device : devices) {
            addQuery(device.getUmid(), device.getCloudType());
        }
    }

    public void addQuery(String uid, int cloudType) {
        synchronized (query) {
            query.add(uid);
        }
        SDKVariates.getP2PManager().addDeviceStatusQuery(uid);
    }

    public void removeQuery(String uid, int cloudType) {
        synchronized (query) {
            query.remove(uid);
            QvP2PManager p2p = SDKVariates.getP2PManager();
            p2p.clearDeviceStatusQuery();
            p2p.addDeviceListStatusQuery(query.toArray(new String[0]));
        }
    }

    /** Devices added by IP: the LAN search runs again to find them at their addresses. */
    public void addIpQueryList(List<String> ips) {
        lanSearchReset();
    }

    public void clearDevStateQuery() {
        synchronized (query) {
            query.clear();
        }
        SDKVariates.getP2PManager().clearDeviceStatusQuery();
    }

    public void addOnlineListener(DeviceOnlineStatusListener listener) {
        addDeviceOnlineStatusListener(listener);
    }

    public void removeOnlineListener(DeviceOnlineStatusListener listener) {
        removeDeviceOnlineStatusListener(listener);
    }

    public void clearOnlineListener() {
        listeners.clear();
    }

    public void addDeviceOnlineStatusListener(DeviceOnlineStatusListener listener) {
        listeners.add(listener);
    }

    public void removeDeviceOnlineStatusListener(DeviceOnlineStatusListener listener) {
        listeners.remove(listener);
    }

    /** Starts the LAN search again from an empty result. */
    public void lanSearchReset() {
        QvP2PManager p2p = SDKVariates.getP2PManager();
        if (p2p != null) {
            p2p.lanSearchDeviceClear();
            p2p.lanSearchDeviceStart();
        }
    }

    /** Forgets the states last read of devices found on the LAN. */
    public void clearLocalDevice() {
        synchronized (last) {
            last.values().removeIf(QvDeviceOnlineStatus::isLanOnline);
        }
    }

    /** Seconds the next LAN search runs. */
    public void setLanSearchTime(int seconds) {
        lanSearchTime = seconds;
        lanSearchReset();
    }

    public int getLanSearchTime() {
        return lanSearchTime;
    }
}
