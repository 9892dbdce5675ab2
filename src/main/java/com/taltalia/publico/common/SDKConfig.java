package com.taltalia.publico.common;

/** SDK settings: the login mode (0 account, 1 no-login) and the service-address scheme. */
public class SDKConfig {
    public static final int LOGIN_MODE_ACCOUNT = 0;
    public static final int LOGIN_MODE_NO_LOGIN = 1;

    public static int loginMode = LOGIN_MODE_ACCOUNT;
    /** Service addresses come per type from the location manager (P2P V2 scheme). */
    public static boolean P2P_V2 = true;
    public static boolean ACCEPT_SUB_SHARE = true;
    /** The account session runs through QvAuthManager (else the older QvUserAuthCore). */
    public static boolean AUTH_MANAGER_V2 = true;
    /** Devices are added with the newer protocol (auth versions 1 and 2). */
    public static boolean NEW_ADD_DEVICE_PROTOCOL = false;

    public static int getLoginMode() {
        return loginMode;
    }

    public static boolean isNoLoginMode() {
        return loginMode == LOGIN_MODE_NO_LOGIN;
    }

    public static boolean isP2PV2() {
        return P2P_V2;
    }

    /** Seconds to wait for a device connection; port polls try three times per second. */
    public static int CONNECT_DEVICE_TIMEOUT = 10;
    /** After a network change, reconnect over the LAN when the device is found there. */
    public static boolean SUPPORT_AUTO_LAN_CONNECT = true;
    /** Alarm push settings carry the event list as text (detailplus) besides the bit mask. */
    public static boolean SUPPORT_EXPAND_ALARM = false;
}
