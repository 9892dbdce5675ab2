/*
 * Process-wide singleton that keeps an ordered, duplicate-free set of uids and can ask
 * NetworkPortUtil early for a device's forwarded stream port.
 */
package com.taltalia.publico.utils;

import com.taltalia.publico.common.SDKVariates;

import java.util.LinkedHashSet;
import java.util.Set;

/** Remembers the devices connected to, and opens their P2P port ahead of use. */
public class QvDevicePreConnectHelper {
    private static final QvDevicePreConnectHelper INSTANCE = new QvDevicePreConnectHelper();
    /**
     * Keeps first-insertion order, so saving a uid twice leaves it in its first place; it is
     * guarded by this instance's lock.
     */
    private final Set<String> records = new LinkedHashSet<>();

    public static QvDevicePreConnectHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void saveConnectRecord(String uid) {
        records.add(uid);
    }

    public void preConnect(String uid) {
        // The returned port is discarded; the call only fills NetworkPortUtil's cache.
        if (SDKVariates.getP2PManager() != null) {
            NetworkPortUtil.getDevicePort(uid, true);
        }
    }

    public synchronized void clean() {
        records.clear();
    }
}
