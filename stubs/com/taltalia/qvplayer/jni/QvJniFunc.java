/*
 * Each public call maps to one device method name. The handle table holds host, port and verify
 * code, and every call opens a fresh socket, sends one JSON line and reads one line back, so no
 * connection outlives a call.
 */
package com.taltalia.qvplayer.jni;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the player library's native device control (direct control of a device over IP,
 * opened by a URL quii://user[:pwd]@ip:port/&ap=1|2): it speaks the device stand-in's JSON-line API
 * ({uid, auth, method, args} to {code, result}) to ip:port with the URL's password as the verify code.
 * An open that the device refuses gives handle 0; a handle's calls go to its device.
 */
public class QvJniFunc {
    private static final Pattern URL = Pattern.compile("quii://([^:@]*)(?::(.*))?@([^:@/]+):(\\d+)/.*");
    private static final Gson GSON = new Gson();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, String[]> open = new ConcurrentHashMap<>();

    public static long deviceCtrlOpen(String url) {
        Matcher m = URL.matcher(url);
        if (!m.matches()) {
            return 0;
        }
        // The URL's password writes '@' as '@@': "a@@b" yields the verify code "a@b".
        String password = m.group(2) == null ? "" : m.group(2).replace("@@", "@");
        String[] device = {m.group(3), m.group(4), password};
        if (call(device, "checkDeviceConnectable").get("code").getAsInt() != 0) {
            return 0;
        }
        long handle = nextHandle.getAndIncrement();
        open.put(handle, device);
        return handle;
    }

    /** The key would encrypt the traffic; the stand-in's traffic is plain. */
    public static long deviceCtrlOpen2(String url, String key) {
        return deviceCtrlOpen(url);
    }

    public static void deviceCtrlClose(long handle) {
        open.remove(handle);
    }

    /** 0 when the device of this uid is reachable over P2P, else -1. */
    public static int deviceCtrlOpenAndCloseCode(String uid) {
        QvP2PManager p2p = SDKVariates.getP2PManager();
        return p2p.getDeviceStatus(uid) == 3 ? 0 : -1;
    }

    public static int queryChannelNum(long handle) {
        return intAnswer(handle, "getChannelNum");
    }

    public static int queryChannelType(long handle, int channel) {
        return intAnswer(handle, "getChannelType", channel);
    }

    public static int queryAlarmOutConfig(long handle, ArrayList<QvAlarmOut> list) {
        JsonObject reply = call(handle, "getAlarmOutConfig");
        if (reply.has("result")) {
            for (com.google.gson.JsonElement out : reply.getAsJsonArray("result")) {
                list.add(GSON.fromJson(out, QvAlarmOut.class));
            }
        }
        return reply.get("code").getAsInt();
    }

    public static int setAlarmOutConfig(long handle, QvAlarmOut alarmOut) {
        return call(handle, "setAlarmOutConfig", alarmOut).get("code").getAsInt();
    }

    /** The ability bits ('0'/'1', bit n is ability n) packed into the buffer, low bit first. */
    public static int querySystemAbilityInfo(long handle, byte[] bytes) {
        JsonObject reply = call(handle, "getTransparentAbility");
        String bits = reply.has("result") ? reply.get("result").getAsString() : "";
        // Bits are ORed in and never cleared: a result of "101" sets bits 0 and 2, so a zeroed
        // bytes[0] becomes 5.
        for (int n = 0; n < Math.min(bits.length(), bytes.length * 8); n++) {
            if (bits.charAt(n) == '1') {
                bytes[n / 8] |= (byte) (1 << (n % 8));
            }
        }
        return reply.get("code").getAsInt();
    }

    public static int deviceQueryHttpsEnable(long handle) {
        return intAnswer(handle, "getHttpsEnable");
    }

    public static int deviceQueryIsUseHttps(long handle, boolean usePublicAddress) {
        return intAnswer(handle, "getIsUseHttps", usePublicAddress);
    }

    public static int devicePtzControl(long handle, int channel, int command, int speed) {
        return call(handle, "ptzControl", channel, command, speed).get("code").getAsInt();
    }

    /** The white-light delay; bSync[0] whether the lights follow each other ("SmartLightSync"). */
    public static int deviceQuerySmartLightCfg(long handle, int channel, boolean[] bSync) {
        JsonObject sync = call(handle, "getSmartLightSync");
        bSync[0] = sync.has("result") && sync.get("result").getAsBoolean();
        return intAnswer(handle, "getSmartLightCfg", channel);
    }

    public static int deviceSetSmartLightCfg(long handle, int channel, int whiteLightDelay) {
        return call(handle, "setSmartLightCfg", channel, whiteLightDelay).get("code").getAsInt();
    }

    public static int addPreset(long handle, int channel, int presetNo) {
        return call(handle, "addPreset", channel, presetNo).get("code").getAsInt();
    }

    public static int deletePreset(long handle, int channel, int presetNo) {
        return call(handle, "deletePreset", channel, presetNo).get("code").getAsInt();
    }

    /** The answer's integer, or its error code. */
    private static int intAnswer(long handle, String method, Object... args) {
        JsonObject reply = call(handle, method, args);
        int code = reply.get("code").getAsInt();
        return code == 0 && reply.has("result") ? reply.get("result").getAsInt() : code;
    }

    private static JsonObject call(long handle, String method, Object... args) {
        String[] device = open.get(handle);
        // A closed or unknown handle answers code -10007 without any network traffic.
        return device == null ? error(-10007) : call(device, method, args);
    }

    private static JsonObject call(String[] device, String method, Object... args) {
        JsonObject request = new JsonObject();
        request.addProperty("auth", device[2]);
        request.addProperty("method", method);
        JsonArray list = new JsonArray();
        for (Object arg : args) {
            list.add(GSON.toJsonTree(arg));
        }
        request.add("args", list);
        try (Socket socket = new Socket(device[0], Integer.parseInt(device[1]))) {
            OutputStream out = socket.getOutputStream();
            out.write((request + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            return line == null ? error(-1) : JsonParser.parseString(line).getAsJsonObject();
        } catch (IOException e) {
            return error(-1);
        }
    }

    private static JsonObject error(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        return reply;
    }
}
