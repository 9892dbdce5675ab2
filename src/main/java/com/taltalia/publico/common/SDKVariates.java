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

    public static QvP2PManager getP2PManager() {
        return p2pManager;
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
