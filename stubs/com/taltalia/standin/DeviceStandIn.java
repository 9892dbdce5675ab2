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
 * Its sound files ("getVoiceInfo") are the alarm sounds it holds. An IoT camera's switches (video,
 * flip, indicator light, infrared mode) are told with its device info; its volume keeps its range when a
 * level is set, and it joins the Wi-Fi network that it is switched to (its list: setting "WifiList"), or that it is handed on its own
 * hotspot while the LAN search finds it ("configWifiByAp", which needs no verify code). It keeps each channel's recording plan
 * and each channel's encoding (its streams), as set. Each channel keeps its alarm guard plan
 * ("VSUAlarmProgram" + channel; all day every day until set); the third-party push is off until set.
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
    /** A fish-eye camera's views that are on, bit n for channel n + 1, as it reports them to its cloud shadow; 0: no fish-eye. */
    public volatile int fishEye;
    public volatile boolean online = true;
    public volatile boolean lan;
    /** The firmware it runs, and the newer one it may be upgraded to (null when there is none). */
    public volatile String version = "1.0";
    public volatile String latestVersion;
    private volatile int upgradeProgress = -1;
    private final Map<String, JsonElement> settings = new ConcurrentHashMap<>();
    /** The locks opened, as "channel:lock", oldest first. */
    public final List<String> opened = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** PTZ presets as "channel:preset". */
    public final java.util.Set<String> presets = ConcurrentHashMap.newKeySet();
    /** Whether the camera turns (PTZ); PTZ commands and presets fail (-1) without. */
    public volatile boolean ptz = true;
    /** Named PTZ presets (the preview's), id to name. */
    public final java.util.Map<String, String> namedPresets = new java.util.concurrent.ConcurrentSkipListMap<>();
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
        // As it leaves the factory: volume 50 of 0-100, daylight saving off, no third-party push.
        JsonObject level = JsonParser.parseString("{level:50,minLevel:0,maxLevel:100}").getAsJsonObject();
        JsonObject volume = new JsonObject();
        volume.add("talk", level.deepCopy());
        volume.add("prompt", level);
        settings.put("VolumeInfo", volume);
        settings.put("DeviceGeneralSettingInfo", JsonParser.parseString("{dst:{enabled:false,type:'date',startMonth:'3',startDay:'30',"
                + "startWeek:'0',startHour:'2',endMonth:'10',endDay:'26',endWeek:'0',endHour:'3'}}"));
        settings.put("PushMessageInfo", JsonParser.parseString("{enable:false,pushList:[]}"));
        settings.put("WifiList", new JsonArray());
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

    /** Gives the device a setting as getX reads it (its attachments, say: putSetting("AttachmentInfo", …)). */
    public void putSetting(String name, Object value) {
        settings.put(name, GSON.toJsonTree(value));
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
        if (method.equals("configWifiByAp") && lan) {
            // on its own hotspot it takes the router's Wi-Fi (name, password, security, its id) with no verify code, and joins it
            settings.put("WifiInfo", args);
            online = true;
            return reply(0, new JsonObject());
        }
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
                info.addProperty("version", version);
                info.addProperty("devAbility", ability);
                info.addProperty("videoSwitch", !settings.containsKey("VideoSwitchState") || settings.get("VideoSwitchState").getAsInt() == 1);
                info.addProperty("videoFlip", settings.containsKey("ScreenFlipState") && settings.get("ScreenFlipState").getAsInt() == 1);
                info.addProperty("led", settings.containsKey("deviceSetLedState") && settings.get("deviceSetLedState").getAsBoolean());
                info.addProperty("infraredMode", settings.containsKey("InfraredLight") ? settings.get("InfraredLight").getAsInt() : 2);
                info.addProperty("volume", true);
                info.addProperty("summerTime", true);
                info.addProperty("lockTime", model.startsWith("VDP"));
                info.addProperty("sdCard", 0);
                return reply(0, info);
            }
            case "getTransparentAbility":
                return reply(0, GSON.toJsonTree(ability));
            case "openStream":
                return reply(args.get(0).getAsInt() >= 1 && args.get(0).getAsInt() <= channels ? 0 : -1, null);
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
            case "ptzControl":
            case "setPTZPreset":
            case "setPtzTourStart":
            case "setPtzTourStop":
                if (!ptz) {
                    return reply(-1, null);
                }
                settings.put(method.startsWith("set") ? method.substring(3) : method, args.get(args.size() - 1));
                return reply(0, null);
            case "getAlarmOutConfig": {
                // The device's one alarm output (stopped until set), as the list of outputs that the app reads.
                JsonArray outputs = new JsonArray();
                outputs.add(settings.get("AlarmOutConfig") != null ? settings.get("AlarmOutConfig")
                        : GSON.toJsonTree(java.util.Map.of("name", "Alarm output 1", "type", "stop")));
                return reply(0, outputs);
            }
            case "addPTZPreset": {
                if (!ptz) {
                    return reply(-1, null);
                }
                String id = String.valueOf(namedPresets.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
                namedPresets.put(id, args.get(0).getAsString());
                return reply(0, GSON.toJsonTree(id));
            }
            case "getPTZPreset": {
                JsonArray list = new JsonArray();
                namedPresets.forEach((id, presetName) -> {
                    JsonObject preset = new JsonObject();
                    preset.addProperty("id", id);
                    preset.addProperty("name", presetName);
                    list.add(preset);
                });
                return reply(ptz ? 0 : -1, list);
            }
            case "deletePTZPreset": {
                boolean all = ptz;
                for (JsonElement id : args.get(0).getAsJsonArray()) {
                    all &= namedPresets.remove(id.getAsString()) != null;
                }
                return reply(all ? 0 : -1, null);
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
            case "getLightAlarm2":
            case "getLightAlarm3":
            case "getLightAlarm4": {
                // A camera has a red-blue light and a siren, off until set, and no fill light (3: absent).
                JsonElement state = settings.get(method.substring(3));
                return reply(0, state != null ? state : GSON.toJsonTree(method.endsWith("4") ? 3 : 1));
            }
            case "getDeviceFisheyeState":
                return fishEye == 0 ? reply(-1, null) : reply(0, fisheyeState());
            case "setDeviceFisheyeState": {
                JsonObject fishEye = fisheyeState().getAsJsonObject("fishEye");
                fishEye.getAsJsonObject("mountMode").add("value", args.get(1));
                fishEye.getAsJsonObject("fisheyeMode").add("value", args.get(2));
                return reply(0, null);
            }
            case "modifyAuthCode":
                if (!authCode.equals(args.get(1).getAsString())) {
                    return reply(-3, null);
                }
                authCode = args.get(2).getAsString();
                return reply(0, null);
            case "checkUnlockPassword":
            case "deviceUnlock": {
                // deviceUnlock(channel, lock, password): no password asks for one (-10028); the right one opens the lock.
                boolean unlock = method.equals("deviceUnlock");
                JsonElement password = args.get(unlock ? 2 : 0);
                String sent = password.isJsonNull() ? "" : password.getAsString();
                if (unlock && sent.isEmpty()) {
                    return reply(-10028, null);
                }
                String encoded = Base64.getEncoder().encodeToString(unlockPassword.getBytes(StandardCharsets.UTF_8));
                boolean right = sent.equals(unlockPassword) || sent.equals(encoded) || sent.equals(sha256(unlockPassword));
                if (right && unlock) {
                    opened.add(args.get(0).getAsInt() + ":" + args.get(1).getAsInt());
                }
                return reply(right ? 0 : -3, null);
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
            case "getIsSupportFillLightModeInfo":
            case "getDeviceFillLightModeState": {
                // Every channel has a fill light; its mode is "0" until one is set.
                int channel = args.get(0).getAsInt();
                JsonObject light = new JsonObject();
                light.addProperty("id", String.valueOf(channel));
                JsonElement mode = settings.get("FillLightMode" + channel);
                light.addProperty("value", method.startsWith("getIs") ? (channel >= 1 && channel <= channels ? "1" : "0")
                        : mode == null ? "0" : mode.getAsString());
                return reply(0, light);
            }
            case "setDeviceFillLightModeState": {
                JsonObject sent = args.get(0).getAsJsonObject();
                settings.put("FillLightMode" + sent.get("chn").getAsInt(), sent.get("value"));
                return reply(0, null);
            }
            case "getDeviceRecordConfigInfo":
            case "getDeviceRecordConfigInfoEx":
                return reply(0, recordPlan(args.get(0).getAsInt()));
            case "setDeviceRecordConfigInfo":
            case "setDeviceVsuRecordConfigInfo": {
                JsonElement sent = args.get(args.size() - 1);
                for (JsonElement plan : sent.isJsonArray() ? sent.getAsJsonArray() : singleton(sent)) {
                    settings.put("RecordPlan" + plan.getAsJsonObject().get("channel").getAsInt(), plan);
                }
                return reply(0, null);
            }
            case "getVideoConfigurationInfo": {
                JsonArray list = new JsonArray();
                for (int channel = 1; channel <= channels; channel++) {
                    list.add(encoding(channel));
                }
                JsonObject info = new JsonObject();
                info.add("channels", list);
                return reply(0, info);
            }
            case "setVideoConfigurationInfo": {
                JsonObject sent = args.get(args.size() - 1).getAsJsonObject();
                settings.put("VideoConfig" + sent.get("id").getAsString(), sent);
                return reply(0, null);
            }
            case "getVSUAlarmProgram":
            case "getFishEyeVSUAlarmProgram": {
                // A channel's alarm guard plan: every weekday, all day, until one is set.
                JsonElement plan = settings.get("VSUAlarmProgram" + args.get(0).getAsInt());
                if (plan == null) {
                    JsonArray days = new JsonArray();
                    for (int week = 0; week < 7; week++) {
                        JsonObject day = new JsonObject();
                        day.addProperty("week", week);
                        day.addProperty("enable", true);
                        day.addProperty("startTime", "00:00");
                        day.addProperty("endTime", "23:59");
                        days.add(day);
                    }
                    plan = days;
                }
                return reply(0, plan);
            }
            case "setVSUAlarmProgram":
                settings.put("VSUAlarmProgram" + args.get(args.size() - 1).getAsInt(), args.get(args.size() - 2));
                return reply(0, null);
            case "getDeviceGeneralSettingInfo":
                return reply(0, generalSettings());
            case "getStorageInfo":
                return reply(0, storage());
            case "setCardFormat": {
                settings.put("CardFormat", args.get(0));
                for (JsonElement disk : storage().getAsJsonArray("hddList")) {
                    JsonObject hdd = disk.getAsJsonObject();
                    if (hdd.get("diskId").getAsString().equals(args.get(0).getAsString())) {
                        hdd.add("free", hdd.get("total"));
                        hdd.addProperty("status", "normal");
                    }
                }
                return reply(0, null);
            }
            case "getAlarmVoiceConfig":
                return reply(0, alarmVoice());
            case "setAlarmVoiceConfig":
                return reply(alarmVoiceCommand(args.get(args.size() - 1).getAsJsonObject()), null);
            case "getVoiceInfo": {
                JsonArray files = new JsonArray();
                for (JsonElement held : alarmVoice().getAsJsonArray("fileList")) {
                    JsonObject file = new JsonObject();
                    file.addProperty("id", files.size());
                    file.add("name", held.getAsJsonObject().get("name"));
                    files.add(file);
                }
                JsonObject info = new JsonObject();
                info.add("files", files);
                return reply(0, info);
            }
            case "addPreset":
                if (!ptz) {
                    return reply(-1, null);
                }
                presets.add(args.get(0).getAsInt() + ":" + args.get(1).getAsInt());
                return reply(0, null);
            case "deletePreset":
                return reply(ptz && presets.remove(args.get(0).getAsInt() + ":" + args.get(1).getAsInt()) ? 0 : -1, null);
            case "getUnlockQrCodeInfo":
            case "createUnlockQrCodeInfo":
            case "deleteUnlockQrCodes":
            case "modifyUnlockQrCodeName":
                return unlockQrCodes(method, args);
            case "setSubDeviceName":
                return reply(renameSubDevice(args.get(0).getAsString(), args.get(1)), null);
            case "getDeviceSmartSwitchInfo":
            case "addOrDeleteRoom":
            case "modifySmartSwitchName":
                return smartSwitches(method, args);
            case "setVolumeInfo": {
                // Only the levels are sent; the range stays the device's.
                JsonObject volume = settings.get("VolumeInfo").getAsJsonObject();
                for (String kind : new String[]{"talk", "prompt"}) {
                    JsonObject sent = args.get(0).getAsJsonObject();
                    if (sent.has(kind)) volume.getAsJsonObject(kind).add("level", sent.getAsJsonObject(kind).get("level"));
                }
                return reply(0, null);
            }
            case "setWifiInfo": {
                settings.put("WifiInfo", args);
                for (JsonElement wifi : settings.get("WifiList").getAsJsonArray()) {
                    wifi.getAsJsonObject().addProperty("connected", wifi.getAsJsonObject().get("ssid").equals(args.get(0)));
                }
                return reply(0, null);
            }
            case "modifyUnlockPassword":
                if (!unlockPassword.equals(args.get(0).getAsString())) {
                    return reply(-3, null);
                }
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

    /**
     * A fish-eye camera's state: ceiling mount, its views that are on as flags ("1,0,1,0"), display modes "0" to "2"
     * offered; setDeviceFisheyeState keeps the mount and mode that it sends.
     */
    private JsonObject fisheyeState() {
        if (!settings.containsKey("DeviceFisheyeState")) {
            StringBuilder flags = new StringBuilder();
            for (int i = 0; i < channels; i++) {
                flags.append(i == 0 ? "" : ",").append(fishEye >> i & 1);
            }
            settings.put("DeviceFisheyeState", JsonParser.parseString("{id:1,fishEye:{mountMode:{value:1},fisheyeMode:{value:'"
                    + flags + "',support0:'0',support1:'1',support2:'2',FEMReboot:0}}}"));
        }
        return settings.get("DeviceFisheyeState").getAsJsonObject();
    }

    /** The time zone, clock and daylight-saving rule: UTC, now and off until set (setDeviceGeneralSettingInfo keeps what it sends). */
    private JsonElement generalSettings() {
        // Its zone and clock are UTC and now until they are set.
        JsonObject info = settings.get("DeviceGeneralSettingInfo").getAsJsonObject().deepCopy();
        if (!info.has("timeZone")) info.addProperty("timeZone", "UTC+00:00");
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
        clock.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        if (!info.has("dateTime")) info.addProperty("dateTime", clock.format(new java.util.Date()).replace('T', 't'));
        return info;
    }

    /**
     * The unlock QR codes: a new one (args: user id, user name, {qrCodeName, times, useNum, channelList}) gets
     * its content "uid:n" and opens the locks it names; codes are listed, renamed and deleted by their content
     * (-1 for an unknown one).
     */
    private synchronized JsonObject unlockQrCodes(String method, JsonArray args) {
        JsonElement stored = settings.get("UnlockQrCodes");
        JsonArray codes = stored == null ? new JsonArray() : stored.getAsJsonArray();
        settings.put("UnlockQrCodes", codes);
        switch (method) {
            case "getUnlockQrCodeInfo": {
                JsonObject info = new JsonObject();
                info.add("qrCodeList", codes);
                return reply(0, info);
            }
            case "createUnlockQrCodeInfo": {
                JsonObject sent = args.get(2).getAsJsonObject();
                JsonObject code = new JsonObject();
                code.addProperty("qrCodeName", sent.get("qrCodeName").getAsString());
                code.addProperty("startTime", sent.has("startTime") ? sent.get("startTime").getAsString() : "");
                code.addProperty("times", sent.get("times").getAsInt());
                code.addProperty("qrCodeInfo", uid + ":" + (codes.size() + 1));
                JsonArray channels = new JsonArray();
                for (JsonElement element : sent.getAsJsonArray("channelList")) {
                    JsonObject channel = element.getAsJsonObject();
                    JsonArray locks = new JsonArray();
                    for (JsonElement lockElement : channel.getAsJsonArray("lockList")) {
                        JsonObject lock = new JsonObject();
                        lock.add("lockNum", lockElement.getAsJsonObject().get("lockNum"));
                        lock.add("lockDescribe", lockElement.getAsJsonObject().get("name"));
                        lock.add("numbers", sent.get("useNum"));
                        locks.add(lock);
                    }
                    JsonObject copy = new JsonObject();
                    copy.add("channelNum", channel.get("channelNum"));
                    copy.add("channelName", channel.get("channelName"));
                    copy.add("lockList", locks);
                    channels.add(copy);
                }
                code.add("channelList", channels);
                codes.add(code);
                JsonObject resp = new JsonObject();
                resp.add("qrCodeInfo", code.get("qrCodeInfo"));
                resp.addProperty("url", "qrcode://" + code.get("qrCodeInfo").getAsString());
                return reply(0, resp);
            }
            default: {
                boolean delete = method.equals("deleteUnlockQrCodes");
                JsonArray ids = delete ? args.get(0).getAsJsonArray() : new JsonArray();
                if (!delete) ids.add(args.get(0).getAsJsonObject().get("qrCodeInfo"));
                int found = 0;
                for (int i = codes.size() - 1; i >= 0; i--) {
                    JsonObject code = codes.get(i).getAsJsonObject();
                    if (!ids.contains(code.get("qrCodeInfo"))) continue;
                    found++;
                    if (delete) {
                        codes.remove(i);
                    } else {
                        code.add("qrCodeName", args.get(0).getAsJsonObject().get("name"));
                    }
                }
                return reply(found > 0 ? 0 : -1, null);
            }
        }
    }

    /** The attachment (in the AttachmentInfo setting) with this code takes the name; -1 when there is none. */
    private synchronized int renameSubDevice(String code, JsonElement name) {
        JsonElement info = settings.get("AttachmentInfo");
        JsonElement list = info == null ? null : info.getAsJsonObject().get("subDeviceList");
        for (JsonElement subDevice : list == null ? new JsonArray() : list.getAsJsonArray()) {
            if (code.equals(subDevice.getAsJsonObject().get("code").getAsString())) {
                subDevice.getAsJsonObject().add("name", name);
                return 0;
            }
        }
        return -1;
    }

    /**
     * The smart switches' rooms (setting DeviceSmartSwitchInfo: {roomList: [{number, name, switchList: [{number,
     * name, switchChannelList: [{number, name}]}]}]}): a room is added with the next number (args: true, name) or
     * deleted by number (args: false, _, number); a rename names a room, a switch or a channel by their numbers.
     * -1 for a room, switch or channel that is not there.
     */
    private synchronized JsonObject smartSwitches(String method, JsonArray args) {
        JsonObject info = settings.computeIfAbsent("DeviceSmartSwitchInfo", k -> GSON.toJsonTree(Map.of("roomList", List.of()))).getAsJsonObject();
        JsonArray rooms = info.getAsJsonArray("roomList");
        if (method.equals("getDeviceSmartSwitchInfo")) {
            return reply(0, info);
        }
        if (method.equals("addOrDeleteRoom") && args.get(0).getAsBoolean()) {
            int number = 0;
            for (JsonElement room : rooms) number = Math.max(number, room.getAsJsonObject().get("number").getAsInt());
            rooms.add(GSON.toJsonTree(Map.of("number", number + 1, "name", args.get(1).getAsString(), "switchList", List.of())));
            return reply(0, null);
        }
        if (method.equals("addOrDeleteRoom")) {
            JsonElement room = numbered(rooms, args.get(2));
            return reply(room != null && rooms.remove(room) ? 0 : -1, null);
        }
        for (JsonElement element : args.get(0).getAsJsonObject().getAsJsonArray("renameList")) {
            JsonObject rename = element.getAsJsonObject();
            JsonElement named = numbered(rooms, rename.get("roomNum"));
            if (named != null && rename.has("switchNum")) named = numbered(named.getAsJsonObject().getAsJsonArray("switchList"), rename.get("switchNum"));
            if (named != null && rename.has("channelNum")) named = numbered(named.getAsJsonObject().getAsJsonArray("switchChannelList"), rename.get("channelNum"));
            if (named == null) return reply(-1, null);
            named.getAsJsonObject().add("name", rename.get("name"));
        }
        return reply(0, null);
    }

    /** The entry of the list whose "number" is this one, or null. */
    private static JsonElement numbered(JsonArray list, JsonElement number) {
        for (JsonElement entry : list == null ? new JsonArray() : list) {
            if (entry.getAsJsonObject().get("number").equals(number)) return entry;
        }
        return null;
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

    private static JsonArray singleton(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** A channel's recording plan: until one is set, every day records motion and timed all day (a second period is off). */
    private JsonElement recordPlan(int channel) {
        JsonElement plan = settings.get("RecordPlan" + channel);
        if (plan != null) {
            return plan;
        }
        JsonArray days = new JsonArray();
        for (int day = 0; day < 7; day++) {
            JsonArray periods = new JsonArray();
            periods.add(GSON.toJsonTree(Map.of("startTime", "00:00:00", "endTime", "23:59:59", "typeEnableList", List.of(false, true, true))));
            periods.add(GSON.toJsonTree(Map.of("startTime", "00:00:00", "endTime", "00:00:00", "typeEnableList", List.of(false, false, false))));
            JsonObject plannedDay = new JsonObject();
            plannedDay.add("periodList", periods);
            days.add(plannedDay);
        }
        JsonObject info = new JsonObject();
        info.addProperty("channel", channel);
        info.addProperty("recordControl", "schedule");
        info.add("planDayList", days);
        return info;
    }

    /** A channel's encoding as set, else its main stream at 1080p 2048 kbps (256..4096) and its sub stream at 360p 512 kbps (64..1024), GOP 50. */
    private JsonElement encoding(int channel) {
        JsonElement set = settings.get("VideoConfig" + channel);
        if (set != null) {
            return set;
        }
        JsonArray streams = new JsonArray();
        streams.add(GSON.toJsonTree(Map.of("id", "main", "resolution", "1920x1080", "resolutionList", List.of("1920x1080", "1280x720"),
                "bitrate", 2048, "minBitrate", 256, "maxBitrate", 4096, "gop", 50)));
        streams.add(GSON.toJsonTree(Map.of("id", "sub", "resolution", "640x360", "resolutionList", List.of("640x360", "320x180"),
                "bitrate", 512, "minBitrate", 64, "maxBitrate", 1024, "gop", 50)));
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(channel));
        info.add("streams", streams);
        return info;
    }

    /** The disks: one SD card of 2 GB, half used, until it is formatted. */
    private synchronized JsonObject storage() {
        JsonElement state = settings.get("StorageInfo");
        if (state == null) {
            JsonObject disk = new JsonObject();
            disk.addProperty("diskId", "1");
            disk.addProperty("name", "SD card");
            disk.addProperty("status", "normal");
            disk.addProperty("total", 2048);
            disk.addProperty("free", 1024);
            JsonArray list = new JsonArray();
            list.add(disk);
            JsonObject info = new JsonObject();
            info.add("hddList", list);
            settings.put("StorageInfo", state = info);
        }
        return state.getAsJsonObject();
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

    /** The SHA-256 hex that the app sends for an unlock password. */
    private static String sha256(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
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
