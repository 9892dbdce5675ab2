package com.taltalia.publico.common;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.p2p.QvP2PManager;

/** Values the SDK is started with and the services it holds while it runs. */
public class SDKVariates {
    public static String OEM_ID = "";
    public static String ALARM_CLIENT_ID = "";
    public static int CLIENT_TYPE = 1;
    public static int APP_ID = 0;
    /** The P2P server the SDK was started with (initParams), and the app's context. */
    public static String ADDRESS = "";
    public static int PORT;
    public static android.content.Context applicationContext;
    public static boolean STATE_AUDIO_AECM, STATE_AUDIO_NS, STATE_AUDIO_AGC;
    public static int AUTH_VERSION_CODE;
    public static String ALBUM_PATH = "", VIDEO_PATH = "", THUMBNAIL_PATH = "";
    /** Uids of the cloud's devices whose binding was checked. */
    private static final java.util.Set<String> checkedDevUidList = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private static QvP2PManager p2pManager;
    private static final QvCompatManager2 compatManager2 = new QvCompatManager2();
    private static final QvCompatManager compatManager = new QvCompatManager();

    /** Push client of this install: the push token (CID), its uuid and the language of the notices. */
    public static String CID = "";
    public static String UUID = "";
    public static String NOTIFY_LANGUAGE = "";
    /** 1 when the alarm server should push through the push token, 0 when not. */
    public static int PUSH_TOKEN_TYPE = 1;

    public static QvCompatManager getCompatManager() {
        return compatManager;
    }

    /**
     * The P2P client: the one named in META-INF/services/com.taltalia.p2p.QvP2PManager when the
     * build names one (a client standing in for the native library), else the native client.
     */
    public static synchronized QvP2PManager getP2PManager() {
        if (p2pManager == null) {
            java.util.Iterator<QvP2PManager> named = java.util.ServiceLoader.load(QvP2PManager.class).iterator();
            p2pManager = named.hasNext() ? named.next() : com.taltalia.p2pv1.QvP2PClientV1.getInstance();
        }
        return p2pManager;
    }

    public static java.util.Set<String> getCheckedDevUidList() {
        return checkedDevUidList;
    }

    public static void clearCheckedDevUidList() {
        checkedDevUidList.clear();
    }

    public static void setP2PManager(QvP2PManager manager) {
        p2pManager = manager;
    }

    public static QvCompatManager2 getCompatManager2() {
        return compatManager2;
    }

    /** Devices of the compatible (older) cloud are handled by the compat manager. */
    public static boolean isCompatDevice() {
        return compatManager2.isEnable();
    }

    /** The cloud account id of the signed-in user, "" while nobody is signed in. */
    public static String ACCOUNT_ID = "";
}
