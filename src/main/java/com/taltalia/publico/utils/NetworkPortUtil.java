package com.taltalia.publico.utils;

import com.taltalia.publico.common.SDKVariates;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Local ports that the P2P client forwards to a device's stream port (34567) and CGI port (80),
 * cached by uid, and host name resolution for IP-added devices.
 */
public class NetworkPortUtil {
    private static final int DEVICE_STREAM_PORT = 34567;
    private static final int DEVICE_CGI_PORT = 80;
    private static final Map<String, Integer> streamPorts = new HashMap<>();
    private static final Map<String, Integer> cgiPorts = new HashMap<>();

    /** The forwarded port; null while the P2P client has none for the device yet (callers poll) or there is no client. */
    public static synchronized Integer getDevicePort(String uid, boolean p2pOnline) {
        return getPort(streamPorts, uid, DEVICE_STREAM_PORT);
    }

    public static synchronized Integer getDevCgiPort(String uid, boolean p2pOnline) {
        return getPort(cgiPorts, uid, DEVICE_CGI_PORT);
    }

    private static Integer getPort(Map<String, Integer> ports, String uid, int devicePort) {
        Integer port = ports.get(uid);
        if (port != null || SDKVariates.getP2PManager() == null) {
            return port;
        }
        port = SDKVariates.getP2PManager().addPort(uid, devicePort, 0);
        if (port <= 0) {
            return null;
        }
        ports.put(uid, port);
        return port;
    }

    public static synchronized void deletePort(String uid) {
        Integer port = streamPorts.remove(uid);
        if (port != null && SDKVariates.getP2PManager() != null) {
            SDKVariates.getP2PManager().deletePort(port);
        }
    }

    public static synchronized void deleteCgiPort(String uid) {
        Integer port = cgiPorts.remove(uid);
        if (port != null && SDKVariates.getP2PManager() != null) {
            SDKVariates.getP2PManager().deletePort(port);
        }
    }

    public static void resetPort(String uid) {
        deletePort(uid);
        deleteCgiPort(uid);
    }

    /** The address of host, or null when it does not resolve. */
    public static String queryDomainParsedIp(String host, boolean ipv6, boolean useCache) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /** What a port answer that is not a port means: 0 (not yet) and -1 (busy) can be retried. */
    public static PortInfo parseGetPortRet(int port) {
        return new PortInfo(port == 0 || port == -1, port < -1 ? port : -10007);
    }

    public static class PortInfo {
        private final boolean canRetry;
        private final int code;

        PortInfo(boolean canRetry, int code) {
            this.canRetry = canRetry;
            this.code = code;
        }

        public boolean isCanRetry() {
            return canRetry;
        }

        public int getCode() {
            return code;
        }
    }
}
