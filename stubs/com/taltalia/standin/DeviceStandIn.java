package com.taltalia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the cameras, NVRs and door stations: each registered device listens on its own
 * port of 127.0.0.1 and answers the device API's JSON-line requests ({uid, auth, method, args} to
 * {code, result}) from its state. A request whose auth is not the device's verify code gets -3.
 * setX stores its last argument and getX returns it (-1 while nothing was set); the channel count,
 * the device info and the verify code answer from the device's own fields. The P2P stand-in
 * ({@link P2PStandIn}) reaches a device by uid while it is online, the LAN search while it is on
 * the LAN. A channel's stream opens while the channel exists ("openStream"); recordings added with
 * {@link #addRecording} are found by time span ("getRecord") and opened at a time they cover
 * ("openPlayback"). The fish-eye state is set as mount and display mode and read back as a channel entry.
 */
public class DeviceStandIn {
    private static final Map<String, DeviceStandIn> devices = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    public final String uid;
    public volatile String name;
    public volatile String authCode;
    public volatile String unlockPassword;
    public final int channels;
    public final String model;
    /** Ability bits as '0'/'1' characters, index n is ability n. */
    public volatile String ability = "";
    public volatile boolean online = true;
    public volatile boolean lan;
    /** The firmware it runs, and the newer one it may be upgraded to (null when there is none). */
    public volatile String version = "1.0";
    public volatile String latestVersion;
    private volatile int upgradeProgress = -1;
    private final Map<String, JsonElement> settings = new ConcurrentHashMap<>();
    /** PTZ presets as "channel:preset". */
    public final java.util.Set<String> presets = ConcurrentHashMap.newKeySet();
    /** Recordings as {channel, start, end} in milliseconds since the epoch. */
    private final List<long[]> recordings = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final ServerSocket server;

    private DeviceStandIn(String uid, String name, String authCode, int channels, String model) throws IOException {
        this.uid = uid;
        this.name = name;
        this.authCode = authCode;
        this.unlockPassword = authCode;
        this.channels = channels;
        this.model = model;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "device-" + uid);
        thread.setDaemon(true);
        thread.start();
    }

    /** A device with this uid, name, verify code, channel count and model ("IPC", "NVR", …), online. */
    public static DeviceStandIn register(String uid, String name, String authCode, int channels, String model) {
        try {
            DeviceStandIn device = new DeviceStandIn(uid, name, authCode, channels, model);
            DeviceStandIn old = devices.put(uid, device);
            if (old != null) {
                old.close();
            }
            return device;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DeviceStandIn get(String uid) {
        return uid == null ? null : devices.get(uid);
    }

    public static List<DeviceStandIn> all() {
        return new ArrayList<>(devices.values());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The address the device listens at. */
    public String getHost() {
        return server.getInetAddress().getHostAddress();
    }

    /** The methods asked of this device, oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    private static long alarmTime(JsonObject param) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                    .parse(param.getAsJsonObject("alarmInfo").get("time").getAsString()).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /** A recording of this channel from start to end (milliseconds since the epoch). */
    public synchronized void addRecording(int channel, long start, long end) {
        recordings.add(new long[]{channel, start, end, 0});
    }

    /** A picture of this channel taken at this time; a search for pictures (media type 1) finds it. */
    public synchronized void addPicture(int channel, long time) {
        recordings.add(new long[]{channel, time, time, 1});
    }

    public JsonElement getSetting(String name) {
        return settings.get(name);
    }

    /** The device raises an alarm on a channel: it reports it to the cloud's alarm server; the alarm's id is returned. */
    public String raiseAlarm(int channel, int event, String time) {
        return CloudStandIn.start().addAlarm(uid, channel, name, event, time);
    }

    private void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (line == null) {
                    continue;
                }
                OutputStream out = socket.getOutputStream();
                out.write((answer(JsonParser.parseString(line).getAsJsonObject()) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private JsonObject answer(JsonObject request) {
        String method = request.get("method").getAsString();
        JsonArray args = request.getAsJsonArray("args");
        synchronized (this) {
            requests.add(method);
        }
        String auth = request.has("auth") && !request.get("auth").isJsonNull() ? request.get("auth").getAsString() : null;
        if (!authCode.equals(auth)) {
            return reply(-3, null);
        }
        switch (method) {
            case "checkDeviceConnectable":
            case "deviceReboot":
                return reply(0, null);
            case "getChannelNum":
            case "getChannelNumNew":
                return reply(0, GSON.toJsonTree(channels));
            case "getDeviceAllInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("model", model);
                info.addProperty("devAbility", ability);
                return reply(0, info);
            }
            case "getTransparentAbility":
                return reply(0, GSON.toJsonTree(ability));
            case "openStream":
                return reply(args.get(0).getAsInt() >= 0 && args.get(0).getAsInt() < channels ? 0 : -1, null);
            case "getRecordSearch": {
                // the days of a month ("1,5,20") with recordings of the channels in the mask (channel n is bit n-1)
                long mask = Long.parseLong(args.get(0).getAsString());
                java.util.Calendar day = java.util.Calendar.getInstance();
                java.util.TreeSet<Integer> days = new java.util.TreeSet<>();
                synchronized (this) {
                    for (long[] r : recordings) {
                        if (((mask >>> ((r[0] - 1) & 63)) & 1) == 0) continue;
                        for (long t = r[1]; ; t = Math.min(t + 3600_000L, r[2])) {
                            day.setTimeInMillis(t);
                            if (day.get(java.util.Calendar.YEAR) == args.get(2).getAsInt()
                                    && day.get(java.util.Calendar.MONTH) + 1 == args.get(3).getAsInt()) {
                                days.add(day.get(java.util.Calendar.DAY_OF_MONTH));
                            }
                            if (t >= r[2]) break;
                        }
                    }
                }
                StringBuilder list = new StringBuilder();
                for (int d : days) list.append(list.length() > 0 ? "," : "").append(d);
                return reply(0, new com.google.gson.JsonPrimitive(list.toString()));
            }
            case "getRecord":
            case "getAlarmRecord":
            case "openPlayback": {
                boolean open = method.equals("openPlayback");
                JsonObject param = open ? null : args.get(method.equals("getRecord") ? 1 : 0).getAsJsonObject();
                long channel = open ? args.get(0).getAsLong() : param.get("chNo").getAsLong();
                // an alarm's recording is the one that covers the alarm's time
                long from = open ? args.get(1).getAsLong() : param.has("startTime")
                        ? param.getAsJsonObject("startTime").get("millis").getAsLong() : alarmTime(param);
                long to = open || !param.has("endTime") ? from : param.getAsJsonObject("endTime").get("millis").getAsLong();
                JsonArray found = new JsonArray();
                synchronized (this) {
                    for (long[] r : recordings) {
                        if (r[0] == channel && r[1] <= to && r[2] >= from
                                && (open || r[3] == (param.has("mediaType") ? param.get("mediaType").getAsLong() : 0))) {
                            JsonObject file = new JsonObject();
                            file.addProperty("mediaType", r[3] == 1 ? 2 : 0);
                            file.addProperty("chNo", r[0]);
                            file.add("startTime", millis(r[1]));
                            file.add("endTime", millis(r[2]));
                            found.add(file);
                        }
                    }
                }
                if (open) {
                    return found.size() == 0 ? reply(-1, null) : reply(0, found.get(0));
                }
                JsonObject media = new JsonObject();
                media.addProperty("count", found.size());
                media.addProperty("uid", uid);
                media.add("fileList", found);
                return reply(0, media);
            }
            case "setDeviceFisheyeState": {
                JsonObject fishEye = new JsonObject();
                JsonObject mount = new JsonObject();
                mount.add("value", args.get(0));
                fishEye.add("mountMode", mount);
                JsonObject mode = new JsonObject();
                mode.add("value", args.get(1));
                fishEye.add("fisheyeMode", mode);
                JsonObject channel = new JsonObject();
                channel.addProperty("id", "1");
                channel.add("fishEye", fishEye);
                settings.put("DeviceFisheyeState", channel);
                return reply(0, null);
            }
            case "modifyAuthCode":
                authCode = args.get(2).getAsString();
                return reply(0, null);
            case "checkUnlockPassword":
            case "deviceUnlock": {
                String sent = args.get(method.equals("deviceUnlock") ? 2 : 0).getAsString();
                String encoded = Base64.getEncoder().encodeToString(unlockPassword.getBytes(StandardCharsets.UTF_8));
                return reply(sent.equals(unlockPassword) || sent.equals(encoded) ? 0 : -3, null);
            }
            case "getVsuNetworkConfig":
                return reply(0, networkCards());
            case "setNetworkConfiguration":
            case "setNetworkConfigEx":
                return reply(setNetworkCard(method.equals("setNetworkConfiguration") ? args.get(0).getAsInt() : 0,
                        args.get(args.size() - 1).getAsJsonObject()), null);
            case "getUpgradeStatus": {
                JsonObject status = new JsonObject();
                status.addProperty("status", upgradeProgress >= 0 ? 1 : latestVersion != null && !latestVersion.equals(version) ? 0 : 2);
                status.addProperty("version", latestVersion);
                return reply(0, status);
            }
            case "startUpgrade":
                if (latestVersion == null || latestVersion.equals(version)) {
                    return reply(-1, null);
                }
                upgradeProgress = 0;
                return reply(0, null);
            case "getUpgradeProcess":
                // Half the image per poll; -2 once the new firmware runs.
                if (upgradeProgress < 0) {
                    return reply(-1, null);
                }
                if (upgradeProgress >= 100) {
                    upgradeProgress = -1;
                    version = latestVersion;
                    return reply(0, GSON.toJsonTree(-2));
                }
                upgradeProgress += 50;
                return reply(0, GSON.toJsonTree(upgradeProgress));
            case "getAlarmVoiceConfig":
                return reply(0, alarmVoice());
            case "setAlarmVoiceConfig":
                return reply(alarmVoiceCommand(args.get(args.size() - 1).getAsJsonObject()), null);
            case "addPreset":
                presets.add(args.get(0).getAsInt() + ":" + args.get(1).getAsInt());
                return reply(0, null);
            case "deletePreset":
                return reply(presets.remove(args.get(0).getAsInt() + ":" + args.get(1).getAsInt()) ? 0 : -1, null);
            case "modifyUnlockPassword":
                unlockPassword = args.get(1).getAsString();
                return reply(0, null);
            default:
                if (method.startsWith("get")) {
                    JsonElement value = settings.get(method.substring(3));
                    return value == null ? reply(-1, null) : reply(0, value);
                }
                String key = method.startsWith("set") ? method.substring(3) : method;
                settings.put(key, args.size() == 0 ? new JsonObject() : args.get(args.size() - 1));
                return reply(0, null);
        }
    }

    /** The network cards: one, on DHCP, at the address it listens on. */
    private synchronized JsonArray networkCards() {
        JsonElement cards = settings.get("NetworkCards");
        if (cards == null) {
            JsonObject card = new JsonObject();
            card.addProperty("name", "eth0");
            card.addProperty("mac", "02:00:00:00:00:01");
            card.addProperty("dhcp", true);
            card.addProperty("ip", server.getInetAddress().getHostAddress());
            card.addProperty("mask", "255.0.0.0");
            card.addProperty("gateway", server.getInetAddress().getHostAddress());
            JsonArray list = new JsonArray();
            list.add(card);
            settings.put("NetworkCards", cards = list);
        }
        return cards.getAsJsonArray();
    }

    /** Card [index] (1-based), or the card of that name for index 0, takes the sent settings; -1 for no such card. */
    private synchronized int setNetworkCard(int index, JsonObject sent) {
        JsonArray cards = networkCards();
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            boolean named = sent.has("name") && card.get("name").getAsString().equals(sent.get("name").getAsString());
            if (index == i + 1 || index == 0 && named) {
                for (String key : new String[]{"dhcp", "ip", "mask", "gateway"}) {
                    if (sent.has(key)) card.add(key, sent.get(key));
                }
                return 0;
            }
        }
        return -1;
    }

    /** The alarm sounds: built-in ones are read-only; alarmlink is the selected one. */
    private synchronized JsonObject alarmVoice() {
        JsonElement state = settings.get("AlarmVoiceConfig");
        if (state == null) {
            JsonObject voice = new JsonObject();
            voice.addProperty("freespace", 1_000_000L);
            voice.addProperty("filemax", 5);
            voice.addProperty("namemax", 16);
            voice.addProperty("alarmlink", "alarm.pcm");
            JsonArray files = new JsonArray();
            JsonObject builtIn = new JsonObject();
            builtIn.addProperty("name", "alarm.pcm");
            builtIn.addProperty("readonly", true);
            files.add(builtIn);
            voice.add("fileList", files);
            settings.put("AlarmVoiceConfig", state = voice);
        }
        JsonObject voice = state.getAsJsonObject();
        voice.addProperty("filenum", voice.getAsJsonArray("fileList").size());
        return voice;
    }

    /** ctrl 3 deletes a file, 5 adds a recorded one (its Base64 PCM in whistle), 6 selects one; -1 for an unknown file. */
    private synchronized int alarmVoiceCommand(JsonObject command) {
        JsonObject voice = alarmVoice();
        JsonArray files = voice.getAsJsonArray("fileList");
        String name = command.get("name").getAsString();
        JsonObject file = null;
        for (JsonElement element : files) {
            if (element.getAsJsonObject().get("name").getAsString().equals(name)) {
                file = element.getAsJsonObject();
            }
        }
        switch (command.get("ctrl").getAsInt()) {
            case 3:
                if (file == null || file.get("readonly").getAsBoolean()) {
                    return -1;
                }
                files.remove(file);
                if (name.equals(voice.get("alarmlink").getAsString())) {
                    voice.addProperty("alarmlink", "");
                }
                return 0;
            case 5:
                if (file != null || files.size() >= voice.get("filemax").getAsInt()) {
                    return -1;
                }
                JsonObject added = new JsonObject();
                added.addProperty("name", name);
                added.addProperty("readonly", false);
                files.add(added);
                long size = command.has("whistle") ? Base64.getDecoder().decode(command.get("whistle").getAsString()).length : 0;
                voice.addProperty("freespace", voice.get("freespace").getAsLong() - size);
                return 0;
            case 6:
                if (file == null) {
                    return -1;
                }
                voice.addProperty("alarmlink", name);
                return 0;
            default:
                return -1;
        }
    }

    private static JsonObject millis(long millis) {
        JsonObject time = new JsonObject();
        time.addProperty("millis", millis);
        return time;
    }

    private static JsonObject reply(int code, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        if (result != null) {
            reply.add("result", result);
        }
        return reply;
    }
}
