/*
 * First-version P2P client: a singleton that forwards the QvP2PManager operations to the static
 * native bridge in QvP2PV1Api. It keeps UST server addresses in SpUtil preferences. initSDK reads
 * them to create the native client, and the service-query listener rewrites them whenever a type 2
 * server address arrives, so a later init uses the newest address. A few operations are not backed
 * by the bridge and return fixed values or do nothing.
 */
package com.taltalia.p2pv1;

import android.content.SharedPreferences;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.p2p.QvQueryServiceCallback;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PClientV1 extends QvP2PManager {
    /**
     * Preference keys for the UST addresses; the listener writes them through a raw editor and the
     * getters read them via SpUtil, so both sides must use these same constants.
     */
    private static final String SP_KEY_UST_URL = "p2p_v1_ust";
    private static final String SP_KEY_UST_PORT = "p2p_v1_ust_port";
    private static final String SP_KEY_UST_TEST_URL = "p2p_v1_test_ust";
    private static final String SP_KEY_UST_TEST_PORT = "p2p_v1_test_ust_port";

    private QvP2PClientV1() {
    }

    public static QvP2PClientV1 getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected void initSDK() {
        // Argument order must match the native signature: address, port, UST url and port, UST
        // test url and port, then CA, key and cert paths, the identity strings and the P2P test
        // timeout. The certificate path getters also copy the files into the cache as a side
        // effect.
        QvP2PV1Api.createP2PClient(getServiceUrl(), getServicePort(), getUstUrl(),
                getUstPort(), getUstUrlTest(), getUstTestPort(), getCaPath(),
                getKeyPath(), getCertPath(), getOem(), getClientId(),
                getAuthId(), getAuthPwd(), getP2pTestTimeout());
    }

    @Override
    public void release() {
        QvP2PV1Api.release();
    }

    @Override
    public void reconnect() {
        QvP2PV1Api.reconnect();
    }

    @Override
    public void setDeviceConnectListener(OnDeviceConnectListener listener) {

    }

    @Override
    public int getDeviceConnectType(String uid) {
        return QvP2PV1Api.getDeviceConnectType(uid);
    }

    @Override
    public void addDeviceStatusQuery(String uid) {
        QvP2PV1Api.addDeviceStatusQuery(uid);
    }

    @Override
    public void addDeviceListStatusQuery(String[] uids) {
        QvP2PV1Api.addDeviceListStatusQuery(uids);
    }

    @Override
    public void clearDeviceStatusQuery() {
        QvP2PV1Api.clearDeviceStatusQuery();
    }

    @Override
    public int getDeviceStatus(String uid) {
        return QvP2PV1Api.getDeviceStatus(uid);
    }

    @Override
    public int getDirectDeviceStatus(String uid) {
        return QvP2PV1Api.getDirectDeviceStatus(uid);
    }

    @Override
    public int queryServiceAddress(int queryServiceType, int timeout) {
        return QvP2PV1Api.queryServiceAddress(queryServiceType, timeout);
    }

    /**
     * The callback-based query is not handled in V1: it only logs and returns 0.
     */
    @Override
    public int queryServiceAddress(int queryServiceType, int connectType, QvQueryServiceCallback callback) {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int queryAccountServiceAddress(int timeout) {
        return QvP2PV1Api.queryServiceAddress(3, timeout);
    }

    @Override
    public int addPort(String uid, int port, int timeOut) {
        return QvP2PV1Api.addPort(uid, port, timeOut);
    }

    @Override
    public int addPort(String uid, int devicePort, int localPort, int timeOut) {
        return QvP2PV1Api.addPort(uid, devicePort, timeOut);
    }

    @Override
    public void deletePort(int port) {
        QvP2PV1Api.deletePort(port);
    }

    @Override
    public boolean checkPort(int port) {
        return true;
    }

    @Override
    public void lanSearchDeviceClear() {
        QvP2PV1Api.lanSearchDeviceClear();
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        return QvP2PV1Api.lanSearchDeviceGet();
    }

    @Override
    public int lanSearchDeviceStart() {
        return QvP2PV1Api.lanSearchDeviceStart();
    }

    @Override
    public int lanSearchDeviceStop() {
        return QvP2PV1Api.lanSearchDeviceStop();
    }

    @Override
    public int getVersion() {
        return VERSION_V1;
    }

    @Override
    public String getAddress() {
        return getUstUrl();
    }

    @Override
    public int getConnectStatus() {
        return QvP2PV1Api.getConnectStatus();
    }

    @Override
    public boolean isConnectUst() {
        return getConnectStatus() == SERVICE_CONNECT_STATUS_CONNECTED;
    }

    @Override
    public void setOnUstConnectListener(OnUstConnectListener listener) {

    }

    @Override
    public String getMqttPassword() {
        return null;
    }

    @Override
    public int setDeviceForceTrans(boolean forceTrans) {
        return QvP2PV1Api.setForceTrans(forceTrans);
    }

    public int getUstPort() {
        // Negative stored values are clamped to 0, e.g. -1 becomes 0, so the native client never
        // receives a negative port from here.
        return Math.max(SpUtil.getInstance().getIntValue(SP_KEY_UST_PORT), 0);
    }

    public void setUstPort(int ustPort) {
        SpUtil.getInstance().setIntValue(SP_KEY_UST_PORT, ustPort);
    }

    public int getUstTestPort() {
        return Math.max(SpUtil.getInstance().getIntValue(SP_KEY_UST_TEST_PORT), 0);
    }

    public void setUstTestPort(int ustTestPort) {
        SpUtil.getInstance().setIntValue(SP_KEY_UST_TEST_PORT, ustTestPort);
    }

    public String getUstUrl() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_URL);
    }

    public void setUstUrl(String ustUrl) {
        SpUtil.getInstance().setValue(SP_KEY_UST_URL, ustUrl);
    }

    public String getUstUrlTest() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_TEST_URL);
    }

    public void setUstUrlTest(String ustUrlTest) {
        SpUtil.getInstance().setValue(SP_KEY_UST_TEST_URL, ustUrlTest);
    }

    @Override
    public void setOnServiceQueryListener(final OnServiceQueryListener onServiceQueryListener) {
        QvP2PV1Api.setOnServiceQueryListener(new OnServiceQueryListener() {
            @Override
            public void onQuery(QvServerInfo info) {
                onServiceQueryListener.onQuery(info);
                // Every result reaches the caller's listener first. Only type 2 results, which
                // QvP2PV1Api logs as p2p, are persisted: the HTTPS address becomes the UST pair
                // and the UDP address becomes the UST test pair.
                if (info.getType() == 2) {
                    SharedPreferences.Editor editor = SpUtil.getInstance().getEditor();
                    editor.putString(SP_KEY_UST_URL, info.getHttpsUrl());
                    editor.putInt(SP_KEY_UST_PORT, info.getHttpsPort());
                    editor.putString(SP_KEY_UST_TEST_URL, info.getUdpUrl());
                    editor.putInt(SP_KEY_UST_TEST_PORT, info.getUdpPort());
                    // commit writes all four values as one batch, blocking until they are stored.
                    editor.commit();
                }
            }
        });
    }

    /**
     * The holder class gives lazy, thread-safe creation through JVM class initialisation, with no
     * locking in getInstance.
     */
    private static class SingletonHolder {
        private static final QvP2PClientV1 instance = new QvP2PClientV1();
    }
}
