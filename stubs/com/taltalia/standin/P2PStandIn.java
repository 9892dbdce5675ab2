package com.taltalia.standin;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.p2p.QvQueryServiceCallback;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the native P2P client (libqv-p2p-v1 behind QvP2PClientV1): maps a uid to the
 * local device stand-in. A device is P2P online (status 3) while {@link DeviceStandIn#online}, and
 * its forwarded port is the stand-in's own port; the LAN search finds the devices that are on the
 * LAN, at 127.0.0.1. A query for service addresses finds, for each type that the cloud stand-in serves, that
 * stand-in's address (none before it started); once started, the client reports the types it was given.
 * It is the SDK's P2P client of this build (META-INF/services/com.taltalia.p2p.QvP2PManager), and
 * like the native client it knows of no device until the SDK has started it (QvCore.start) with its
 * certificates, and none after release.
 */
public class P2PStandIn extends QvP2PManager {
    private volatile boolean running;
    private volatile OnServiceQueryListener serviceListener;

    /** Makes this, started, the P2P client of the SDK layer. */
    public static P2PStandIn install() {
        P2PStandIn p2p = new P2PStandIn();
        p2p.running = true;
        SDKVariates.setP2PManager(p2p);
        return p2p;
    }

    /** Starts only with the CA certificate, the client key and the client certificate in place. */
    @Override
    protected void initSDK() {
        running = !getCaPath().isEmpty() && !getKeyPath().isEmpty() && !getCertPath().isEmpty();
        queryServiceAddress(getQueryServiceTypeMask(), 0);
    }

    /** The addresses of the service types in the mask that the cloud stand-in serves, in the given region. */
    private List<QvServerInfo> served(int typeMask, int region) {
        List<QvServerInfo> found = new ArrayList<>();
        String url = running ? CloudStandIn.runningUrl() : null;
        for (int type : CloudStandIn.SERVICE_TYPES) {
            if (url != null && (typeMask & (1 << type)) != 0) {
                QvServerInfo info = new QvServerInfo();
                info.setType(type);
                info.setGroupId(region);
                info.setHttpsAddress(url);
                found.add(info);
            }
        }
        return found;
    }

    @Override
    public void release() {
        running = false;
    }

    @Override
    public void reconnect() {
    }

    @Override
    public void setOnServiceQueryListener(OnServiceQueryListener listener) {
        serviceListener = listener;
    }

    @Override
    public void setDeviceConnectListener(OnDeviceConnectListener listener) {
    }

    @Override
    public int getDeviceConnectType(String uid) {
        DeviceStandIn device = running ? DeviceStandIn.get(uid) : null;
        return device != null && device.lan ? 1 : 0;
    }

    @Override
    public void addDeviceStatusQuery(String uid) {
    }

    @Override
    public void addDeviceListStatusQuery(String[] uids) {
    }

    @Override
    public void clearDeviceStatusQuery() {
    }

    @Override
    public int getDeviceStatus(String uid) {
        DeviceStandIn device = running ? DeviceStandIn.get(uid) : null;
        return device == null ? -1 : device.online ? 3 : 0;
    }

    @Override
    public int getDirectDeviceStatus(String uid) {
        DeviceStandIn device = running ? DeviceStandIn.get(uid) : null;
        return device != null && device.lan ? 1 : 0;
    }

    @Override
    public int queryServiceAddress(int type, int timeout) {
        List<QvServerInfo> found = served(type, timeout);
        OnServiceQueryListener listener = serviceListener;
        for (QvServerInfo info : found) {
            if (listener != null) listener.onQuery(info);
        }
        return found.isEmpty() ? -1 : 0;
    }

    @Override
    public int queryServiceAddress(int queryServiceType, int connectType, QvQueryServiceCallback callback) {
        List<QvServerInfo> found = served(queryServiceType, connectType);
        callback.onQuery(found.isEmpty() ? null : found.toArray(new QvServerInfo[0]));
        return found.isEmpty() ? -1 : 0;
    }

    @Override
    public int queryAccountServiceAddress(int connectType) {
        return -1;
    }

    @Override
    public int addPort(String uid, int port, int connectType) {
        DeviceStandIn device = running ? DeviceStandIn.get(uid) : null;
        return device != null && device.online ? device.getPort() : 0;
    }

    @Override
    public int addPort(String uid, int port, int connectType, int timeOut) {
        return addPort(uid, port, connectType);
    }

    @Override
    public void deletePort(int port) {
    }

    @Override
    public boolean checkPort(int port) {
        for (DeviceStandIn device : DeviceStandIn.all()) {
            if (device.getPort() == port) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void lanSearchDeviceClear() {
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        List<QvLanSearchInfo> found = new ArrayList<>();
        for (DeviceStandIn device : DeviceStandIn.all()) {
            if (running && device.lan) {
                QvLanSearchInfo info = new QvLanSearchInfo();
                info.setUid(device.uid);
                info.setIpInfo("127.0.0.1");
                info.setPort(device.getPort());
                info.setCloudType(1);
                found.add(info);
            }
        }
        return found.toArray(new QvLanSearchInfo[0]);
    }

    @Override
    public int lanSearchDeviceStart() {
        return 0;
    }

    @Override
    public int lanSearchDeviceStop() {
        return 0;
    }

    @Override
    public int getVersion() {
        return VERSION_V1;
    }

    @Override
    public String getAddress() {
        return "127.0.0.1";
    }

    @Override
    public int getConnectStatus() {
        return running ? SERVICE_CONNECT_STATUS_CONNECTED : SERVICE_CONNECT_STATUS_INIT;
    }

    @Override
    public boolean isConnectUst() {
        return running;
    }

    @Override
    public void setOnUstConnectListener(OnUstConnectListener listener) {
    }

    @Override
    public String getMqttPassword() {
        return "";
    }

    @Override
    public int setDeviceForceTrans(boolean forceTrans) {
        return 0;
    }
}
