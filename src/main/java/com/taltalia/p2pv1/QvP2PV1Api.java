/*
 * JNI bridge for the first-version P2P library: static native methods that the client calls into,
 * plus the static Java methods setDevConnMode, getServerData and jniLog, which store, forward or
 * log what they receive. Device connection modes are kept in a map shared between setDevConnMode
 * and getDeviceConnectType. Server address reports are rebuilt as QvServerInfo and delivered to
 * one registered listener on the Android main thread.
 */
package com.taltalia.p2pv1;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class QvP2PV1Api {
    static {
        System.loadLibrary("qv-p2p-v1");
        initLog();
    }

    /**
     * A single listener slot; a new registration replaces the old one.
     */
    private static QvP2PManager.OnServiceQueryListener onServiceQueryListener;

    /**
     * Guarded by synchronizing on the map itself, in both the writer and the reader.
     */
    private static HashMap<String, Integer> devMode = new HashMap<>();

    static native int createP2PClient(String address, int port, String ustUrl, int ustPort,
                                      String ustTestUrl, int ustTestPort, String caPath, String keyPath,
                                      String certPath, String oem, String clientId,
                                      String authId, String authPwd, int timeout);

    static native void release();

    static native void reconnect();

    public static void setOnServiceQueryListener(QvP2PManager.OnServiceQueryListener onServiceQueryListener) {
        QvP2PV1Api.onServiceQueryListener = onServiceQueryListener;
    }

    public static int getDeviceConnectType(String uid) {
        Integer mode;
        synchronized (devMode) {
            mode = devMode.get(uid);
        }
        // Returns -1 for a uid with no recorded mode.
        return mode != null ? mode : -1;
    }

    static native void addDeviceStatusQuery(String uid);

    static native void addDeviceListStatusQuery(String[] uids);

    static native void clearDeviceStatusQuery();

    static native int getDeviceStatus(String uid);

    static native int getDirectDeviceStatus(String uid);

    static native int queryServiceAddress(int queryServiceType, int timeout);

    static native int addPort(String uid, int localPort, int timeOut);

    static native void deletePort(int port);

    static native void lanSearchDeviceClear();

    static native QvLanSearchInfo[] lanSearchDeviceGet();

    static native int lanSearchDeviceStart();

    static native int lanSearchDeviceStop();

    static native int getConnectStatus();

    static native int setForceTrans(boolean forceTrans);

    /**
     * A later report for the same uid overwrites the earlier mode.
     */
    public static void setDevConnMode(String deviceID, int connectMode) {
        LogUtil.i("-------uid-------->>>> " + deviceID + "---" + connectMode);
        synchronized (devMode) {
            devMode.put(deviceID, connectMode);
        }
    }

    /**
     * Builds the info object and hands it to the listener on the main thread, then logs the values
     * whether or not a listener was set; with no listener the report is only logged.
     */
    public static void getServerData(int type, String httpsUrl, int httpsPort,
                                     String updUrl, int udpPort, int groupId, int currentIpGroupId) {
        if (null != onServiceQueryListener) {
            Observable.create(new ObservableOnSubscribe<QvServerInfo>() {
                @Override
                public void subscribe(ObservableEmitter<QvServerInfo> e) throws Exception {
                    QvServerInfo info = new QvServerInfo();
                    info.setType(type);
                    info.setHttpsPort(httpsPort);
                    info.setHttpsUrl(httpsUrl);
                    info.setUdpPort(udpPort);
                    info.setUdpUrl(updUrl);
                    info.setGroupId(groupId);
                    info.setCurrentIpGroupId(currentIpGroupId);
                    e.onNext(info);
                    e.onComplete();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<QvServerInfo>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(QvServerInfo info) {
                    // Reads the static field again at delivery time, so whichever listener is
                    // current on the main thread receives the report.
                    onServiceQueryListener.onQuery(info);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.printStackTrace(e);
                }

                @Override
                public void onComplete() {

                }
            });
        }

        String type_str;
        switch (type) {
            case 0:
                type_str = "auth";
                break;
            case 1:
                type_str = "alarm";
                break;
            case 2:
                type_str = "p2p";
                break;
            case 3:
                type_str = "upgrade";
                break;
            // Types outside 0 to 3 are logged by number, e.g. 7 logs as "7".
            default:
                type_str = String.valueOf(type);
                break;
        }
        LogUtil.i("服务器地址---> type= " + type_str
                + "--httpsUrl=" + httpsUrl
                + "--httpsPort=" + httpsPort
                + "--updUrl=" + updUrl
                + "--udpPort=" + udpPort
                + "--groudId=" + groupId
                + "--currentIpGroupId=" + currentIpGroupId);
    }

    static native void initLog();

    /**
     * Logs the given message through LogUtil under the QvP2P_V1 tag.
     */
    public static void jniLog(String msg) {
        LogUtil.jniLog("QvP2P_V1", msg);
    }
}
