/*
 * Every request goes through handle, which dispatches on the URL path to a per-service method that
 * reads and changes the shared in-memory maps. That method answers a JSON body, or HTML for the
 * third-party and order pages. The test side seeds and inspects the same state through the public
 * helpers. Accounts are keyed by name and sessions map tokens to names, while share and list reads
 * lock this object. State lasts for the process, or until reset, on a port the system picks at
 * start.
 */
package com.taltalia.standin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app maker's cloud (account service, OAuth, third-party login, app version and log
 * report) on this machine: one HTTP server on 127.0.0.1 with in-memory state that the requests change.
 * It answers the paths and bodies of the app's own Retrofit interfaces (UserAuthApi, OAuthApi,
 * QvReportApi, AppVersionApi, QvDeviceConfigApi, AlarmApi, OpenApiTdkApi) and the third-party login GETs.
 * The alarm server keeps the alarm messages that devices raise ({@link #addAlarm}), push settings and
 * the push clients' sessions (a cookie; an unknown session answers 404, as the real one does). Cloud
 * storage (OAuth token) keeps each account's bound devices and the files devices stored
 * ({@link #addCloudFile}); packages are bought on its order pages, and every purchase answers unpaid.
 * The SMS alarm server (OAuth token) keeps per account the contact phone, each device's SMS settings,
 * time windows, channel switches and the SMS alarms sent ({@link #addSmsRecord}); no SMS package can
 * be bought. It also keeps the devices of each account, the shares of devices between accounts (with their
 * permissions, times, remarks and state), and the accounts of the HS brand's cloud with their devices, which an
 * account can import. Verify codes that the real cloud would
 * mail or text are kept here for whoever reads that mailbox ({@link #lastCode}).
 */
public class CloudStandIn {
    public static final int RESULT_WRONG_PASSWORD = 100100003;
    public static final int RESULT_ACCOUNT_EXISTS = 100100004;
    public static final int RESULT_WRONG_CODE = 100100005;
    public static final int RESULT_NO_ACCOUNT = 100100006;
    public static final int RESULT_INVALID_SESSION = 100100007;
    public static final int RESULT_NOT_ACTIVE = 100100008;
    public static final int RESULT_UNKNOWN_COMMAND = 100100009;
    public static final int RESULT_INVALID_REQUEST = 100100010;
    /** The service types the app asks QvLocationManager for: account, alarm, app info, cloud storage, order pages, OAuth, log report, open API, web. */
    public static final int[] SERVICE_TYPES = {0, 1, 3, 4, 5, 6, 7, 8, 10};
    public static final int RESULT_CS_NO_PACKAGE = 310101002;
    public static final int RESULT_CS_NOT_BOUND = 310101009;
    public static final int RESULT_SMS_NO_CONFIG = 310101010;
    public static final int RESULT_DEVICE_BOUND = 100100011;
    public static final int RESULT_NOT_OWNER = 100100012;
    public static final int RESULT_NO_SHARE = 100100013;

    private static CloudStandIn running;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> thirdPartyTokens = new ConcurrentHashMap<>();
    private final Map<String, String> oauthRefreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> recoveryMails = new ConcurrentHashMap<>();
    private final Map<String, String> alarmSessions = new ConcurrentHashMap<>();
    /**
     * A sorted map keyed by the zero-padded id, so iteration runs in creation order.
     */
    private final Map<String, JsonObject> alarms = new java.util.concurrent.ConcurrentSkipListMap<>();
    private final Map<String, JsonObject> alarmSettings = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final JsonObject alarmClientConfig = new JsonObject();
    /**
     * One counter numbers alarms, cloud files and SMS records alike, so their eight-digit ids
     * never collide: after two alarms, the first cloud file gets 00000003.
     */
    private int lastAlarmId;
    private final Map<String, String> csBound = new ConcurrentHashMap<>();
    private final java.util.Set<String> csSupported = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> csFiles = new java.util.concurrent.ConcurrentSkipListMap<>();
    /** Per account: "phone", "devices" (by umid), "times" and "records" (by id), "channels" (by umid). */
    private final Map<String, JsonObject> sms = new ConcurrentHashMap<>();

    private final Map<String, HsAccount> hsAccounts = new ConcurrentHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private volatile JsonObject latestVersion;
    private volatile String logDemandId;
    private volatile int uploadedLogs;

    static class Account {
        String id = UUID.randomUUID().toString();
        String pwd;
        String nickName = "";
        int isGuest;
        boolean active = true;
        /** Bound devices by id, each as the fields of a device in the list answer. */
        final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
        /** This account's remarks for other accounts, by their id. */
        final Map<String, String> memos = new HashMap<>();
        /** The visibility this account set for its devices' sub-devices: by device id, by sub-device code. */
        final Map<String, Map<String, Boolean>> visibility = new HashMap<>();
    }

    /** One device of its owner shared with one other account. */
    static class Share {
        String devId, owner, receiver, powers, periods, weekdays, shareMode = "whole";
        Object subDevices;
        boolean accepted;
    }

    /** An account of the HS brand's cloud and its devices. */
    static class HsAccount {
        String pwd;
        final List<Map<String, Object>> devices = new ArrayList<>();
    }

    private CloudStandIn() throws IOException {
        // Port 0 lets the system choose a free port, which getUrl reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The stand-in of this process, started on a free port at the first call. */
    public static synchronized CloudStandIn start() {
        if (running == null) {
            try {
                running = new CloudStandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** The address of this process's stand-in, null before it started (what the P2P stand-in's look-up finds). */
    static synchronized String runningUrl() {
        return running == null ? null : running.getUrl();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app at this cloud: the service addresses that QvLocationManager caches (prefs "save"). */
    public void pointApp(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("save", Context.MODE_PRIVATE).edit();
        for (int type : SERVICE_TYPES) {
            // One address is written under su_0_<type> for each service type. commit writes
            // synchronously, so the prefs hold it once this returns.
            editor.putString("su_0_" + type, getUrl());
        }
        editor.commit();
    }

    /** The verify code last sent to this account (the mailbox or phone of its owner). */
    public String lastCode(String account) {
        return codes.get(account);
    }

    /** An account made earlier (its password kept as the SHA-256 the app sends). */
    public void addAccount(String account, String password) {
        Account a = new Account();
        a.pwd = sha256(password);
        accounts.put(account, a);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device of an account of the HS brand's cloud (made there if new). */
    public void addHsDevice(String account, String password, String devId, String devName, int channelNum) {
        HsAccount a = hsAccounts.computeIfAbsent(account, n -> new HsAccount());
        a.pwd = sha256(password);
        a.devices.add(new HashMap<>(Map.of("devId", devId, "devName", devName, "channelNum", channelNum)));
    }

    private String ownerOf(String devId) {
        for (Map.Entry<String, Account> e : accounts.entrySet()) {
            if (e.getValue().devices.containsKey(devId)) return e.getKey();
        }
        return null;
    }

    private boolean isBound(String devId) {
        for (Account a : accounts.values()) {
            if (a.devices.containsKey(devId)) return true;
        }
        return false;
    }

    /**
     * A listed device with its channels, as the cloud lists them: the channel list an entry was given, or channels
     * 1..channelNum, each with the powers the account holds on it ("" for the owner, who holds them all).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withChannels(Map<String, Object> device, String powers) {
        Map<String, Object> listed = new HashMap<>(device);
        Map<String, Object> info = new HashMap<>();
        if (device.get("qvDeviceAttachmentInfo") instanceof Map) info.putAll((Map<String, Object>) device.get("qvDeviceAttachmentInfo"));
        List<Map<String, Object>> channels = new ArrayList<>();
        if (info.get("channelList") instanceof List) {
            for (Object channel : (List<?>) info.get("channelList")) channels.add(new HashMap<>((Map<String, Object>) channel));
        } else {
            // channelNum may be stored as a number or as text, hence the parse through
            // String.valueOf. At least one channel is always listed.
            int count = Integer.parseInt(String.valueOf(device.getOrDefault("channelNum", 1)));
            for (int i = 1; i <= Math.max(count, 1); i++) {
                channels.add(new HashMap<>(Map.of("id", i, "name", device.get("devName") + ":" + i, "enable", true)));
            }
        }
        for (Map<String, Object> channel : channels) channel.putIfAbsent("powers", powers);
        info.put("channelList", channels);
        listed.put("qvDeviceAttachmentInfo", info);
        return listed;
    }

    /** "owner>receiver:devId" of every share, accepted ones marked with "+". */
    public synchronized List<String> sharesList() {
        List<String> list = new ArrayList<>();
        for (Share sh : shares) list.add(sh.owner + ">" + sh.receiver + ":" + sh.devId + (sh.accepted ? "+" : ""));
        return list;
    }

    /** The owner shares a bound device with another account (deviceAddShare), accepted or not yet (deviceAuditShare). */
    public synchronized void share(String owner, String receiver, String devId, String powers, boolean accepted) {
        Share sh = new Share();
        sh.devId = devId;
        sh.owner = owner;
        sh.receiver = receiver;
        sh.powers = powers;
        sh.accepted = accepted;
        shares.add(sh);
    }

    /** "powers;shareMode;shared sub-devices (JSON)" of a share, or null when there is none. */
    public synchronized String shareOf(String owner, String receiver, String devId) {
        Share sh = findShare(owner, receiver, devId);
        return sh == null ? null : sh.powers + ";" + sh.shareMode + ";" + sh.subDevices;
    }

    /**
     * The account's owner binds a device (as the app's bindDevice does) with its verify code, which the owner's list
     * carries as the device's authCode and password; the returned entry may take more fields.
     */
    public Map<String, Object> bindDevice(String account, String uid, String name, String authCode, int channelNum, String model) {
        Map<String, Object> device = new HashMap<>();
        device.put("umid", uid);
        device.put("devName", name);
        device.put("authCode", authCode);
        device.put("password", authCode);
        device.put("cloudType", 1);
        device.put("channelNum", channelNum);
        device.put("model", model);
        accounts.get(account).devices.put(uid, device);
        return device;
    }

    /** The uids of the devices bound to the account, in binding order. */
    public java.util.List<String> boundDevices(String account) {
        return new java.util.ArrayList<>(accounts.get(account).devices.keySet());
    }

    /** The name the cloud holds for a bound device. */
    public String deviceName(String account, String uid) {
        return String.valueOf(accounts.get(account).devices.get(uid).get("devName"));
    }

    public boolean hasAccount(String account) {
        return accounts.containsKey(account);
    }

    /** The e-mail address a device's password recovery was mailed to. */
    public String recoveryMailOf(String devId) {
        return recoveryMails.get(devId);
    }

    public int getUploadedLogs() {
        return uploadedLogs;
    }

    /** The maker publishes a version: versionCode above the app's own is offered as an update. */
    public void publishVersion(int versionCode, boolean mandatory, String url, String desc) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("mandatory", mandatory);
        v.addProperty("url", url);
        v.addProperty("desc", desc);
        latestVersion = v;
    }

    /** The maker asks this client for its logs. */
    public void requestLogs() {
        logDemandId = UUID.randomUUID().toString();
    }

    /** A device raises an alarm: the alarm server stores it, unread; its id is returned. */
    public synchronized String addAlarm(String devId, int chNo, String chName, int event, String time) {
        String id = String.format("%08d", ++lastAlarmId);
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("alarmid", UUID.randomUUID().toString());
        a.addProperty("devid", devId);
        a.addProperty("chno", chNo);
        a.addProperty("chname", chName);
        a.addProperty("event", event);
        a.addProperty("time", time);
        a.addProperty("msgstate", 0);
        alarms.put(id, a);
        return id;
    }

    /** The stored alarm with this id (its msgstate 1 once read), or null when deleted. */
    public JsonObject alarm(String id) {
        return alarms.get(id);
    }

    /** The alarm push switch last set for a device (1 on, 0 off), or null while it has its default (on). */
    public Integer alarmSwitch(String devId) {
        JsonObject set = alarmSettings.get(devId);
        return set == null || !set.has("ifpush") ? null : set.get("ifpush").getAsInt();
    }

    /** How many push-client sessions the alarm server has opened (a login each) and not closed. */
    public int alarmSessionCount() {
        return alarmSessions.size();
    }

    public int alarmCount() {
        return alarms.size();
    }

    /** The push token the app registered for its client id. */
    public String pushTokenOf(String clientId) {
        return pushTokens.get(clientId);
    }

    /** A device that can record to cloud storage. */
    public void supportCloudStorage(String devId) {
        csSupported.add(devId);
    }

    /** The account bound a device that can record to cloud storage (as its bind request does). */
    public void bindCloudStorage(String devId, String account) {
        csSupported.add(devId);
        csBound.put(devId, account);
    }

    /** A device stored a recording in the cloud; its id is returned. */
    public synchronized String addCloudFile(String devId, String startTime, String endTime) {
        String id = String.format("%08d", ++lastAlarmId);
        JsonObject f = new JsonObject();
        f.addProperty("userResId", id);
        f.addProperty("resId", "res-" + id);
        f.addProperty("devCloudId", devId);
        f.addProperty("startTime", startTime);
        f.addProperty("endTime", endTime);
        f.addProperty("url", getUrl() + "cloudstorage/file?resId=res-" + id);
        csFiles.put(id, f);
        return id;
    }

    private final Map<String, Integer> fileReads = new java.util.concurrent.ConcurrentHashMap<>();

    /** How often a stored file's bytes were read, by its resource id. */
    public int fileReads(String resId) {
        return fileReads.getOrDefault(resId, 0);
    }

    public boolean hasCloudFile(String id) {
        return csFiles.containsKey(id);
    }

    /** An SMS alarm was sent to the account's contact for a device's alarm; its id is returned. */
    public synchronized String addSmsRecord(String account, String devId, int channelNo, int alarmType, long time) {
        String id = String.format("%08d", ++lastAlarmId);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("deviceId", devId);
        r.addProperty("channelNo", channelNo);
        r.addProperty("alarmType", alarmType);
        r.addProperty("deviceAlarmTime", time);
        r.addProperty("phone", str(smsOf(account), "phone"));
        smsPart(account, "records").add(id, r);
        return id;
    }

    public int smsRecordCount(String account) {
        return smsPart(account, "records").size();
    }

    private JsonObject smsOf(String account) {
        return sms.computeIfAbsent(account, a -> new JsonObject());
    }

    private synchronized JsonObject smsPart(String account, String part) {
        JsonObject state = smsOf(account);
        if (!state.has(part)) state.add(part, new JsonObject());
        return state.getAsJsonObject(part);
    }

    /** The account a device is bound to for cloud storage, or null. */
    public String cloudBoundTo(String devId) {
        return csBound.get(devId);
    }

    /** Forget every account, session, code and setting, as a new cloud. */
    public void reset() {
        accounts.clear();
        sessions.clear();
        codes.clear();
        thirdPartyTokens.clear();
        oauthRefreshTokens.clear();
        recoveryMails.clear();
        alarmSessions.clear();
        alarms.clear();
        alarmSettings.clear();
        pushTokens.clear();
        alarmClientConfig.entrySet().clear();
        csBound.clear();
        csSupported.clear();
        csFiles.clear();
        sms.clear();

        hsAccounts.clear();
        synchronized (this) {
            shares.clear();
        }
        latestVersion = null;
        logDemandId = null;
        uploadedLogs = 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Object answer;
        try {
            if (path.startsWith("/userauth/")) {
                answer = userAuth(path.substring("/userauth/".length()), exchange.getRequestHeaders().getFirst("X-Token"),
                        gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.equals("/oauth/token")) {
                answer = oauth(form(new String(body, StandardCharsets.UTF_8)));
                if (answer == null) {
                    send(exchange, 403, "{}");
                    return;
                }
            } else if (path.startsWith("/thirdlogin/")) {
                answer = thirdPartyLogin(path.substring("/thirdlogin/".length()), form(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals("/openapi/device/retrieve-password")) {
                JsonObject req = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                boolean valid = !str(req, "devId").isEmpty() && str(req, "email").contains("@");
                if (valid) recoveryMails.put(str(req, "devId"), str(req, "email"));
                answer = Map.of("code", valid ? 0 : RESULT_INVALID_REQUEST);
            } else if (path.startsWith("/alarm/")) {
                answer = alarm(exchange, gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
                if (answer == null) {
                    send(exchange, 404, "{}");
                    return;
                }
            } else if (path.equals("/openapi/push/token")) {
                JsonObject req = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                req.getAsJsonArray("tokens").forEach(t -> pushTokens.put(str(req, "clientId"), str(t.getAsJsonObject(), "token")));
                answer = result(0, null);
            } else if (path.equals("/cloudstorage/file")) {
                // a stored file's bytes: a sound-only recording (WAV, G.711 A-law silence) as long as its time span
                String resId = form(exchange.getRequestURI().getRawQuery()).get("resId");
                JsonObject file = null;
                for (JsonObject f : csFiles.values()) if (str(f, "resId").equals(resId)) file = f;
                // Reads are counted even for an unknown resId, before the 404.
                fileReads.merge(String.valueOf(resId), 1, Integer::sum);
                if (file == null) {
                    send(exchange, 404, "{}");
                    return;
                }
                byte[] wav = recording(str(file, "startTime"), str(file, "endTime"));
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                exchange.sendResponseHeaders(200, wav.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(wav);
                }
                return;
            } else if (path.startsWith("/cloudstorage/html/")) {
                answer = orderPage(path.substring("/cloudstorage/html/".length()), form(exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/cloudstorage/") || path.equals("/openapi/cloudstorage/order-url")
                    || path.startsWith("/openapi/sms/")) {
                String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                String account = auth.startsWith("Bearer ") ? tokenAccount(auth.substring(7)) : null;
                JsonObject req = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                form(exchange.getRequestURI().getRawQuery()).forEach(req::addProperty);
                // Query parameters are merged into the JSON body. A missing or invalid Bearer
                // token answers code 5 before any command runs.
                answer = account == null ? cs(5, null) : path.startsWith("/openapi/sms/")
                        ? smsAlarm(path.substring("/openapi/sms/".length()), account, req) : cloudStorage(path.substring(1), account, req);
            } else if (path.equals("/appinfo/version")) {
                answer = latestVersion == null ? new JsonObject() : latestVersion;
            } else if (path.equals("/report/status")) {
                answer = reportStatus();
            } else if (path.equals("/report/upload")) {
                uploadedLogs++;
                logDemandId = null;
                answer = Map.of("code", 0);
            } else {
                send(exchange, 404, "{}");
                return;
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{}");
            return;
        }
        // String answers (the HTML pages) go out as they are; send picks text/html when the text
        // starts with "<".
        send(exchange, 200, answer instanceof String ? (String) answer : gson.toJson(answer));
    }

    /** A WAV file of 8 kHz mono G.711 A-law silence (a camera's sound) from start to end ("yyyy-MM-dd HH:mm:ss"). */
    private static byte[] recording(String start, String end) throws IOException {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        int seconds;
        try {
            // The length is at least one second. Example: 10:00:00 to 10:00:05 gives 5 s, so
            // 40,000 data bytes after the 44-byte header.
            seconds = (int) Math.max(1, (format.parse(end).getTime() - format.parse(start).getTime()) / 1000);
        } catch (java.text.ParseException e) {
            throw new IOException(e);
        }
        int rate = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + rate * seconds).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate * seconds).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // fmt chunk: A-law (6), 1 channel, the sample rate, bytes per second, block align 1, 8 bits per sample
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 6).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate * seconds);
        while (wav.hasRemaining()) wav.put((byte) 0xD5); // A-law's code for silence
        return wav.array();
    }

    private void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text.startsWith("<") ? "text/html" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private Map<String, Object> result(int code, Map<String, Object> content) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("header", Map.of("result", code));
        answer.put("content", content == null ? Map.of() : content);
        return answer;
    }

    private String newCode(String account) {
        // Codes are six digits, zero-padded (42 becomes 000042), and a new code replaces the
        // account's previous one.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, code);
        return code;
    }

    private boolean takeCode(String account, String code) {
        // A code is single-use. It is removed only when it matches, so a right code works once, a
        // wrong one leaves the stored code in place, and an empty code always fails.
        return !code.isEmpty() && codes.remove(account, code);
    }

    private Map<String, Object> userAuth(String cmd, String token, JsonObject req) {
        String account = str(req, "account");
        switch (cmd) {
            case "sendRegisterCode":
                if (accounts.containsKey(account)) return result(RESULT_ACCOUNT_EXISTS, null);
                newCode(account);
                return result(0, null);
            case "register": {
                String name = str(req, "email").isEmpty() ? str(req, "mobile") : str(req, "email");
                if (accounts.containsKey(name)) return result(RESULT_ACCOUNT_EXISTS, null);
                Account a = new Account();
                String code = str(req, "authCode");
                // For register types starting with auth-, a given code must match. An account
                // registered there without a code stays inactive until activateAccount, while
                // other types register active with no code.
                if (str(req, "type").startsWith("auth-")) {
                    if (!code.isEmpty() && !takeCode(name, code)) return result(RESULT_WRONG_CODE, null);
                    a.active = !code.isEmpty();
                }
                a.pwd = str(req, "pwd");
                a.nickName = str(req, "nickName");
                accounts.put(name, a);
                return result(0, null);
            }
            case "activateAccount": {
                Account a = accounts.get(account);
                if (a == null) return result(RESULT_NO_ACCOUNT, null);
                if (!takeCode(account, str(req, "authCode"))) return result(RESULT_WRONG_CODE, null);
                a.active = true;
                return result(0, null);
            }
            case "login": {
                Account a = accounts.get(account);
                if (a == null) return result(RESULT_NO_ACCOUNT, null);
                if (!a.pwd.equals(str(req, "pwd"))) return result(RESULT_WRONG_PASSWORD, null);
                if (!a.active) return result(RESULT_NOT_ACTIVE, null);
                return session(account, a);
            }
            case "tokenLogin": {
                Account a = accounts.get(account);
                // The token must have been issued to this same account. A new token is issued, and
                // the old one stays valid.
                if (a == null || !account.equals(sessions.get(str(req, "token")))) return result(RESULT_INVALID_SESSION, null);
                return session(account, a);
            }
            case "resetPassword":
                if (!accounts.containsKey(account)) return result(RESULT_NO_ACCOUNT, null);
                newCode(account);
                return result(0, null);
            case "resetPasswordVerify": {
                Account a = accounts.get(account);
                if (a == null) return result(RESULT_NO_ACCOUNT, null);
                if (!takeCode(account, str(req, "authCode"))) return result(RESULT_WRONG_CODE, null);
                a.pwd = str(req, "pwd");
                return result(0, null);
            }
            case "applyVisitorAccount": {
                Account a = new Account();
                a.pwd = str(req, "pwd");
                a.isGuest = 1;
                String name = "visitor" + random.nextInt(100_000_000);
                accounts.put(name, a);
                return result(0, Map.of("account", name));
            }
            case "getHsDeviceList": {
                HsAccount hs = hsAccounts.get(account);
                if (hs == null) return result(RESULT_NO_ACCOUNT, null);
                if (!hs.pwd.equals(str(req, "pwd"))) return result(RESULT_WRONG_PASSWORD, null);
                return result(0, Map.of("devices", hs.devices));
            }
            case "thirdJoinRegister": {
                String name = "third_" + str(req, "thirdUserId");
                // The accessToken becomes the account's password and is replaced on each join.
                accounts.computeIfAbsent(name, n -> new Account()).pwd = str(req, "accessToken");
                return result(0, Map.of("accountId", accounts.get(name).id));
            }
            default:
                return sessionCommand(cmd, token, req);
        }
    }

    private Map<String, Object> session(String account, Account a) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return result(0, Map.of("id", a.id, "token", token, "nickName", a.nickName, "isGuest", a.isGuest));
    }

    /** Commands of a logged-in account. */
    private Map<String, Object> sessionCommand(String cmd, String token, JsonObject req) {
        String account = token == null ? null : sessions.get(token);
        Account a = account == null ? null : accounts.get(account);
        if (a == null) return result(RESULT_INVALID_SESSION, null);
        switch (cmd) {
            case "modifyAccountInfo":
                a.nickName = str(req, "nickName");
                return result(0, null);
            case "modifyPassword":
                if (!a.pwd.equals(str(req, "oldPwd"))) return result(RESULT_WRONG_PASSWORD, null);
                a.pwd = str(req, "newPwd");
                return result(0, null);
            case "sendUnregisterCode":
                newCode(account);
                return result(0, null);
            case "unregister":
                if (!takeCode(account, str(req, "authCode"))) return result(RESULT_WRONG_CODE, null);
                accounts.remove(account);
                sessions.values().removeIf(account::equals);
                return result(0, null);
            case "getDeviceList": {
                List<Object> devices = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> own : a.devices.entrySet()) {
                    // Owned devices get the reported fields, then the account's sub-device
                    // visibility, then channels with empty powers (full rights).
                    devices.add(withChannels(withVisibility(reported(own.getValue(), null), a.visibility.get(own.getKey())), ""));
                }
                synchronized (this) {
                    for (Share sh : shares) {
                        // Shares appear for the receiver whether accepted or not, told apart by
                        // shareState. The owner's stored password is not passed on.
                        if (!sh.receiver.equals(account)) continue;
                        Account owner = accounts.get(sh.owner);
                        Map<String, Object> device = reported(owner.devices.get(sh.devId), sh);
                        device.remove("password");
                        device.putAll(Map.of("fromShare", 1, "accountId", owner.id, "memoName", a.memos.getOrDefault(owner.id, ""),
                                "shareState", sh.accepted ? 1 : 0, "shareMode", sh.shareMode));
                        if (sh.powers != null) device.put("powers", sh.powers);
                        devices.add(withChannels(device, sh.powers == null ? "" : sh.powers));
                    }
                }
                return result(0, Map.of("devices", devices, "licenses", new Object[0]));
            }
            case "getBindStatus": {
                String owner = ownerOf(str(req, "devId"));
                Map<String, Object> state = new HashMap<>(Map.of("status", owner == null ? 0 : 1, "current", owner == null ? 0 : 1,
                        "limits", 1, "isRegistered", 1, "isSupportWeakBind", 0));
                if (owner != null) {
                    state.put("bindingAccount", owner);
                    state.put("ownerId", accounts.get(owner).id);
                }
                return result(0, state);
            }
            case "bindDevice": {
                String devId = str(req, "devId");
                if (devId.isEmpty()) return result(RESULT_INVALID_REQUEST, null);
                if (isBound(devId)) return result(RESULT_DEVICE_BOUND, null);
                // The cloud knows a registered device's model and channels (the device stand-in of that uid).
                DeviceStandIn known = DeviceStandIn.get(devId);
                if (known != null && !sha256(known.authCode).equals(str(req, "authCode"))) return result(RESULT_WRONG_PASSWORD, null);
                int channels = known == null ? 1 : known.channels;
                // The request carries the device's password encoded: the cloud keeps it as the device's password and
                // answers the device's own verify code as its authCode, which reaches the device.
                String authCode = known == null ? str(req, "authCode") : known.authCode;
                bindDevice(account, devId, str(req, "devName"), authCode, channels, known == null ? "" : known.model)
                        .put("password", str(req, "authCode"));
                return result(0, Map.of("authCode", authCode, "dynamicPwd", str(req, "authCode"), "channelNum", String.valueOf(channels),
                        "model", known == null ? "" : known.model, "isDefaultOutAuthcode", 0));
            }
            case "bindHsDevice": {
                String devId = str(req, "devId");
                if (devId.isEmpty()) return result(RESULT_INVALID_REQUEST, null);
                if (isBound(devId)) return result(RESULT_DEVICE_BOUND, null);
                Map<String, Object> device = new HashMap<>();
                device.put("umid", devId);
                device.put("devName", str(req, "devName"));
                device.put("cloudType", req.has("cloudType") ? req.get("cloudType").getAsInt() : 1);
                a.devices.put(devId, device);
                return result(0, null);
            }
            case "getDeviceShadow": {
                DeviceStandIn known = DeviceStandIn.get(str(req, "devId"));
                if (known == null) return result(RESULT_UNKNOWN_COMMAND, null);
                return result(0, known.fishEye == 0 ? null : Map.of("fisheye_chn_state", known.fishEye));
            }
            case "updateHsDevice": {
                Map<String, Object> device = a.devices.get(str(req, "devId"));
                if (device == null) return result(RESULT_UNKNOWN_COMMAND, null);
                device.put("username", str(req, "username"));
                device.put("password", str(req, "password"));
                return result(0, null);
            }
            case "unbindDevice":
                return result(a.devices.remove(str(req, "devId")) == null ? RESULT_UNKNOWN_COMMAND : 0, null);
            case "setSubDeviceVisibility": {
                String devId = str(req, "devId");
                if (!a.devices.containsKey(devId)) return result(RESULT_NOT_OWNER, null);
                for (com.google.gson.JsonElement e : req.getAsJsonArray("subDevices")) {
                    JsonObject sub = e.getAsJsonObject();
                    a.visibility.computeIfAbsent(devId, d -> new HashMap<>()).put(str(sub, "code"), sub.get("visibility").getAsBoolean());
                }
                return result(0, null);
            }
            case "modifyDeviceName": {
                Map<String, Object> device = a.devices.get(str(req, "devId"));
                if (device == null) return result(RESULT_UNKNOWN_COMMAND, null);
                device.put("devName", str(req, "devName"));
                return result(0, null);
            }
            default:
                synchronized (this) {
                    return shareCommand(cmd, account, a, req);
                }
        }
    }

    /**
     * A listed device with what the device itself reported to the cloud: its verify code (the new one after a change), its family (1 door station, 2 IoT,
     * 3 camera or NVR), its ability bits, a fish-eye camera's category (6) or an NVR's (11), to its owner the attachments it holds
     * ("AttachmentInfo") and a door station's channels with their lock; a share carries the
     * channels it covers (all of them, or those of a sub-device share).
     */
    private static Map<String, Object> reported(Map<String, Object> entry, Share sh) {
        Map<String, Object> device = new HashMap<>(entry);
        DeviceStandIn known = DeviceStandIn.get(String.valueOf(entry.get("umid")));
        if (known != null) {
            device.put("authCode", known.authCode);
            // The family comes from the model prefix: VDP gives 1, IOT gives 2 and anything else
            // 3. putIfAbsent keeps a value the bound entry already has.
            device.putIfAbsent("deviceModel", known.model.startsWith("VDP") ? 1 : known.model.startsWith("IOT") ? 2 : 3);
            device.putIfAbsent("transparentBasedata", known.ability);
            if (known.fishEye != 0) device.putIfAbsent("deviceCategory", 6);
            if (known.model.startsWith("NVR")) device.putIfAbsent("deviceCategory", 11);
            if (sh == null && known.getSetting("AttachmentInfo") != null) {
                device.putIfAbsent("qvDeviceAttachmentInfo", new Gson().fromJson(known.getSetting("AttachmentInfo"), Map.class));
            }
        }
        boolean door = known != null && known.model.startsWith("VDP");
        // A channel list is built only for door stations and shares, and only when no attachment
        // info is present.
        if (device.containsKey("qvDeviceAttachmentInfo") || !door && sh == null) return device;
        String shared = sh != null && sh.subDevices != null ? sh.subDevices.toString() : null;
        List<Object> channels = new ArrayList<>();
        int count = known != null ? known.channels : Integer.parseInt(String.valueOf(entry.getOrDefault("channelNum", 1)));
        for (int id = 1; id <= count; id++) {
            // In subdev mode a channel is kept only when the shared sub-device JSON names its id:
            // [{"id":2}] on a three-channel device lists only channel 2. The \b stops id 1 from
            // matching "id":12.
            if (shared != null && "subdev".equals(sh.shareMode) && !shared.matches(".*\"id\":" + id + "\\b.*")) continue;
            Map<String, Object> channel = new HashMap<>(Map.of("id", id, "name", entry.get("devName") + " " + id, "enable", true));
            if (door) channel.put("lockList", List.of(Map.of("id", 1, "name", String.valueOf(entry.get("devName")), "enable", true)));
            channels.add(channel);
        }
        device.put("qvDeviceAttachmentInfo", Map.of("channelList", channels));
        return device;
    }

    /** The listed sub-devices with the visibility the account set for them (null: none set). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withVisibility(Map<String, Object> device, Map<String, Boolean> visibility) {
        if (visibility == null || !(device.get("qvDeviceAttachmentInfo") instanceof Map)) return device;
        Map<String, Object> info = new HashMap<>((Map<String, Object>) device.get("qvDeviceAttachmentInfo"));
        List<Object> subDevices = new ArrayList<>();
        for (Object sub : (List<?>) info.getOrDefault("subDeviceList", List.of())) {
            Map<String, Object> copy = new HashMap<>((Map<String, Object>) sub);
            Boolean visible = visibility.get(String.valueOf(copy.get("code")));
            if (visible != null) copy.put("visibility", visible);
            subDevices.add(copy);
        }
        info.put("subDeviceList", subDevices);
        device.put("qvDeviceAttachmentInfo", info);
        return device;
    }

    private String accountOfId(String id) {
        for (Map.Entry<String, Account> e : accounts.entrySet()) {
            if (e.getValue().id.equals(id)) return e.getKey();
        }
        return null;
    }

    private Share findShare(String owner, String receiver, String devId) {
        for (Share sh : shares) {
            if (sh.owner.equals(owner) && sh.receiver.equals(receiver) && sh.devId.equals(devId)) return sh;
        }
        return null;
    }

    private Map<String, Object> user(String account, Account me, Share sh) {
        Map<String, Object> u = new HashMap<>();
        String id = accounts.get(account).id;
        u.put("id", id);
        u.put("account", account);
        u.put("memoName", me.memos.getOrDefault(id, ""));
        if (sh != null) {
            for (String[] kv : new String[][]{{"powers", sh.powers}, {"periods", sh.periods}, {"weekdays", sh.weekdays}}) {
                if (kv[1] != null) u.put(kv[0], kv[1]);
            }
            u.put("shareMode", sh.shareMode);
            if ("subdev".equals(sh.shareMode)) u.put("subDevices", sh.subDevices);
            u.put("shareStatus", sh.accepted ? 1 : 0);
        }
        return u;
    }

    /** The sharing commands of a logged-in account (the caller holds this object's lock). */
    private Map<String, Object> shareCommand(String cmd, String account, Account a, JsonObject req) {
        String devId = str(req, "devId");
        // userId carries an account id, not a name. accountOfId scans every account and gives null
        // for an unknown id.
        String friend = accountOfId(str(req, "userId"));
        switch (cmd) {
            case "deviceAddShare": {
                if (!a.devices.containsKey(devId)) return result(RESULT_NOT_OWNER, null);
                List<JsonObject> users = new ArrayList<>();
                for (com.google.gson.JsonElement e : req.getAsJsonArray("users")) users.add(e.getAsJsonObject());
                // Every receiver is checked before any share is written, so one unknown account,
                // or the owner's own, rejects the whole request with no change.
                for (JsonObject u : users) {
                    if (!accounts.containsKey(str(u, "account")) || str(u, "account").equals(account)) return result(RESULT_NO_ACCOUNT, null);
                }
                for (JsonObject u : users) {
                    String receiver = str(u, "account");
                    Share sh = findShare(account, receiver, devId);
                    if (sh == null) {
                        sh = new Share();
                        sh.devId = devId;
                        sh.owner = account;
                        sh.receiver = receiver;
                        shares.add(sh);
                    }
                    sh.powers = str(u, "powers");
                    sh.periods = str(u, "periods");
                    sh.weekdays = str(u, "weekdays");
                    if (!str(u, "memoName").isEmpty()) a.memos.put(accounts.get(receiver).id, str(u, "memoName"));
                }
                return result(0, null);
            }
            case "deviceAuditShare": {
                for (Share sh : shares) {
                    // This audits the first share of this device to this receiver, whatever its
                    // owner: operate 1 accepts it and any other value deletes it. Returning right
                    // after the removal keeps the for-each loop from going on over the changed
                    // list.
                    if (sh.receiver.equals(account) && sh.devId.equals(devId)) {
                        if (req.get("operate").getAsInt() == 1) sh.accepted = true;
                        else shares.remove(sh);
                        return result(0, null);
                    }
                }
                return result(RESULT_NO_SHARE, null);
            }
            case "friendsCancelShare": {
                if (friend == null) return result(RESULT_NO_ACCOUNT, null);
                List<String> devIds = new ArrayList<>();
                for (com.google.gson.JsonElement e : req.getAsJsonArray("devIds")) devIds.add(e.getAsString());
                boolean removed = shares.removeIf(sh -> devIds.contains(sh.devId)
                        && (sh.owner.equals(account) && sh.receiver.equals(friend) || sh.owner.equals(friend) && sh.receiver.equals(account)));
                return result(removed ? 0 : RESULT_NO_SHARE, null);
            }
            case "friendsMemoNameEdit":
                if (friend == null) return result(RESULT_NO_ACCOUNT, null);
                a.memos.put(str(req, "userId"), str(req, "memoName"));
                return result(0, null);
            case "sharePermissionModify":
            case "shareTimeModify":
            case "subDevicesShare": {
                Share sh = friend == null ? null : findShare(account, friend, devId);
                if (sh == null) return result(RESULT_NO_SHARE, null);
                if (cmd.equals("sharePermissionModify")) {
                    sh.powers = str(req, "powers");
                } else if (cmd.equals("shareTimeModify")) {
                    sh.weekdays = str(req, "weekdays");
                    sh.periods = str(req, "periods");
                } else {
                    sh.subDevices = req.get("subDevices");
                    // An empty sub-device array turns the share back into a whole-device share.
                    sh.shareMode = req.getAsJsonArray("subDevices").size() == 0 ? "whole" : "subdev";
                }
                return result(0, null);
            }
            case "getFriendsList": {
                Map<String, Object> users = new LinkedHashMap<>();
                for (Share sh : shares) {
                    String other = sh.owner.equals(account) ? sh.receiver : sh.receiver.equals(account) ? sh.owner : null;
                    // Friends are keyed by account name, so several shares with one account list
                    // it once.
                    if (other != null) users.put(other, user(other, a, null));
                }
                return result(0, Map.of("userList", new ArrayList<>(users.values())));
            }
            case "getAllDeviceShareTo": {
                Map<String, List<Object>> to = new LinkedHashMap<>();
                for (Share sh : shares) {
                    if (sh.owner.equals(account) && (devId.isEmpty() || devId.equals(sh.devId))) {
                        to.computeIfAbsent(sh.devId, k -> new ArrayList<>()).add(user(sh.receiver, a, sh));
                    }
                }
                return result(0, Map.of("shares", to));
            }
            default:
                return result(RESULT_UNKNOWN_COMMAND, null);
        }
    }

    /** OAuth password and refresh grants; null (403) when the grant is refused. */
    private Object oauth(Map<String, String> form) {
        String account;
        if ("refresh_token".equals(form.get("grant_type"))) {
            // A refresh token is spent when used, and each grant issues a new one, so an old
            // refresh token fails a second time.
            account = oauthRefreshTokens.remove(String.valueOf(form.get("refresh_token")));
        } else {
            account = form.get("usr");
            Account a = account == null ? null : accounts.get(account);
            if (a == null || !a.pwd.equals(form.get("pwd"))) account = null;
        }
        if (account == null) return null;
        long now = System.currentTimeMillis() / 1000;
        // The refresh token lasts 30 days (2,592,000 s) and the access token one hour.
        String refresh = jwt(account, now + 30 * 24 * 3600);
        oauthRefreshTokens.put(refresh, account);
        return Map.of("access_token", jwt(account, now + 3600), "refresh_token", refresh);
    }

    private String jwt(String account, long exp) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String payload = gson.toJson(Map.of("sub", account, "exp", exp, "jti", UUID.randomUUID().toString()));
        // The token is an unsigned JWT, with header alg none and an empty signature part.
        // tokenAccount only decodes the payload and checks exp and that the sub account exists.
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /**
     * The third party's sign-in page (any other path, with the app's oem, client and region) links to
     * an account URL carrying a one-time token; that URL answers the account and its password.
     */
    private Object thirdPartyLogin(String page, Map<String, String> query) {
        if (page.equals("account")) {
            String account = thirdPartyTokens.remove(String.valueOf(query.get("token")));
            Account a = account == null ? null : accounts.get(account);
            if (a == null) return Map.of("result", RESULT_INVALID_SESSION);
            return Map.of("result", 0, "account", account, "password", a.pwd);
        }
        if (!query.containsKey("oem") || !query.containsKey("client_id") || !query.containsKey("rgn")) {
            return "<html><body>missing oem, client_id or rgn</body></html>";
        }
        String account = "third_" + page;
        Account a = accounts.computeIfAbsent(account, n -> new Account());
        // A third-party account keeps the first random 64-hex-character password it got, across
        // later sign-ins.
        if (a.pwd == null) a.pwd = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "");
        String token = UUID.randomUUID().toString();
        thirdPartyTokens.put(token, account);
        return "<html><body><a href=\"" + getUrl() + "thirdlogin/account?token=" + token + "\">continue</a></body></html>";
    }

    private Map<String, Object> reportStatus() {
        Map<String, Object> data = new HashMap<>();
        data.put("logDemandId", logDemandId);
        data.put("status", logDemandId == null ? 0 : 1);
        return Map.of("code", 0, "data", data);
    }

    /** The alarm server: a push client logs in (a session cookie), then each command needs that session; null is 404. */
    private Object alarm(HttpExchange exchange, JsonObject req) {
        String cmd = str(req, "cmd");
        JsonObject c = req.has("content") ? req.getAsJsonObject("content") : new JsonObject();
        if (cmd.equals("client-login")) {
            String sid = UUID.randomUUID().toString();
            // The session keeps the login content's account field, which heldDevices later
            // resolves as an account id.
            alarmSessions.put(sid, str(c, "account"));
            exchange.getResponseHeaders().add("Set-Cookie", "alarmsid=" + sid + "; Path=/; Max-Age=3600");
            return result(0, Map.of());
        }
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        // This takes the value after alarmsid= up to the next semicolon. No cookie gives an empty
        // id, which matches no session.
        String sid = cookie.contains("alarmsid=") ? cookie.replaceAll(".*alarmsid=([^;]*).*", "$1") : "";
        if (cmd.equals("client-logout")) {
            // Logout drops every session opened for that account and needs no cookie.
            alarmSessions.values().removeIf(str(c, "account")::equals);
            return result(0, null);
        }
        if (!alarmSessions.containsKey(sid)) return null;
        switch (cmd) {
            case "query-alarm-list":
                return alarmList(c, heldDevices(alarmSessions.get(sid)));
            case "delete-alarm-list":
                if (c.has("ids")) {
                    c.getAsJsonArray("ids").forEach(id -> alarms.remove(id.getAsString()));
                } else {
                    java.util.Set<String> held = heldDevices(alarmSessions.get(sid));
                    alarms.values().removeIf(a -> inAlarmQuery(a, c) && held.contains(str(a, "devid")));
                }
                return result(0, null);
            case "update-alarm-readed":
                c.getAsJsonArray("ids").forEach(id -> {
                    JsonObject a = alarms.get(id.getAsString());
                    if (a != null) a.addProperty("msgstate", 1);
                });
                return result(0, null);
            case "set-alarm-settings":
                // Per-channel settings are keyed devid/chno/subdevid, while set-device-alarm keys
                // on the device id alone, so the two never overwrite each other.
                alarmSettings.put(str(c, "devid") + "/" + str(c, "chno") + "/" + str(c, "subdevid"), c);
                return result(0, null);
            case "query-alarm-settings": {
                JsonObject set = alarmSettings.get(str(c, "devid") + "/" + str(c, "chno") + "/" + str(c, "subdevid"));
                return result(0, set == null ? Map.of("ifpush", 1) : gson.fromJson(set, Map.class));
            }
            case "set-device-alarm":
                c.getAsJsonArray("device").forEach(d -> {
                    JsonObject set = d.getAsJsonObject();
                    // A device whose channels are set pushes while any of its channels does.
                    if (!set.has("ifpush") && set.has("channel")) {
                        // Example: channels with ifpush 0 and 1 give the device ifpush 1, while
                        // all 0 or none set give 0.
                        int on = 0;
                        for (com.google.gson.JsonElement ch : set.getAsJsonArray("channel")) {
                            if (ch.getAsJsonObject().has("ifpush") && ch.getAsJsonObject().get("ifpush").getAsInt() != 0) on = 1;
                        }
                        set.addProperty("ifpush", on);
                    }
                    alarmSettings.put(str(set, "devid"), set);
                });
                return result(0, null);
            case "query-device-alarm": {
                java.util.List<Object> devices = new java.util.ArrayList<>();
                c.getAsJsonArray("device").forEach(d -> {
                    JsonObject set = alarmSettings.get(str(d.getAsJsonObject(), "devid"));
                    devices.add(Map.of("devid", str(d.getAsJsonObject(), "devid"), "ifpush", set == null || !set.has("ifpush") ? 1 : set.get("ifpush").getAsInt()));
                });
                return result(0, Map.of("device", devices));
            }
            case "client-set-config":
                c.entrySet().forEach(e -> alarmClientConfig.add(e.getKey(), e.getValue()));
                return result(0, null);
            case "client-query-config": {
                JsonObject config = new JsonObject();
                JsonObject pushTime = new JsonObject();
                // The push window is the whole day until client-set-config supplies start or end.
                // One config serves every session.
                pushTime.addProperty("start", alarmClientConfig.has("start") ? str(alarmClientConfig, "start") : "00:00:00");
                pushTime.addProperty("end", alarmClientConfig.has("end") ? str(alarmClientConfig, "end") : "23:59:59");
                config.add("pushTime", pushTime);
                if (alarmClientConfig.has("pushResStatus")) config.add("pushResStatus", alarmClientConfig.get("pushResStatus"));
                if (alarmClientConfig.has("sound")) config.add("sound", alarmClientConfig.get("sound"));
                return result(0, gson.fromJson(config, Map.class));
            }
            default:
                return result(RESULT_UNKNOWN_COMMAND, null);
        }
    }

    /** Whether an alarm matches a query's devices (comma-separated), channels, events, read state and time range. */
    private static boolean inAlarmQuery(JsonObject a, JsonObject c) {
        String devs = str(c, "devid");
        // Empty or absent filters match everything. The time bounds are inclusive and compared as
        // strings.
        return (devs.isEmpty() || java.util.Arrays.asList(devs.split(",")).contains(str(a, "devid")))
                && anyOf(c, "chno", str(a, "chno")) && anyOf(c, "event", str(a, "event"))
                && (!c.has("msgstate") || str(c, "msgstate").equals(str(a, "msgstate")))
                && (str(c, "starttime").isEmpty() || str(a, "time").compareTo(str(c, "starttime")) >= 0)
                && (str(c, "endtime").isEmpty() || str(a, "time").compareTo(str(c, "endtime")) <= 0);
    }

    private static boolean anyOf(JsonObject c, String key, String value) {
        if (!c.has(key) || c.getAsJsonArray(key).size() == 0) return true;
        for (com.google.gson.JsonElement e : c.getAsJsonArray(key)) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** The devices that the account with this id holds: bound to it, or shared with it and accepted. */
    private synchronized java.util.Set<String> heldDevices(String accountId) {
        java.util.Set<String> held = new java.util.HashSet<>();
        String name = accountOfId(accountId);
        if (name == null) return held;
        held.addAll(accounts.get(name).devices.keySet());
        for (Share sh : shares) if (sh.receiver.equals(name) && sh.accepted) held.add(sh.devId);
        return held;
    }

    /** Newest first, one page from "begin", with the counters of the whole query; only alarms of the session's devices. */
    private Map<String, Object> alarmList(JsonObject c, java.util.Set<String> held) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject a : alarms.values()) {
            if (inAlarmQuery(a, c) && held.contains(str(a, "devid"))) found.add(a);
        }
        // Results sort by newest time first, then by higher id. A begin past the end gives an
        // empty page: five matches with begin 4 and num 3 give only the fifth.
        found.sort((x, y) -> str(y, "time").compareTo(str(x, "time")) != 0 ? str(y, "time").compareTo(str(x, "time")) : str(y, "id").compareTo(str(x, "id")));
        int begin = Math.min(c.get("begin").getAsInt(), found.size());
        java.util.List<Object> page = new java.util.ArrayList<>();
        for (JsonObject a : found.subList(begin, Math.min(found.size(), begin + c.get("num").getAsInt()))) {
            page.add(a);
        }
        long unread = found.stream().filter(a -> a.get("msgstate").getAsInt() == 0).count();
        String maxId = found.stream().map(a -> str(a, "id")).max(String::compareTo).orElse("0");
        return result(0, Map.of("record", Map.of("alarmList", page), "maxid", maxId,
                "unreadcnt", unread, "totoalcnt", String.valueOf(found.size())));
    }

    /** The account of an unexpired access token this cloud issued, or null. */
    private String tokenAccount(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        JsonObject payload = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
        boolean valid = payload.get("exp").getAsLong() > System.currentTimeMillis() / 1000 && accounts.containsKey(str(payload, "sub"));
        return valid ? str(payload, "sub") : null;
    }

    private static Map<String, Object> cs(int code, Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        if (data != null) answer.put("data", data);
        return answer;
    }

    /** Cloud storage of one account (code 5: the token is not valid): nothing bought (every purchase answers unpaid), devices bound, their files. */
    private Map<String, Object> cloudStorage(String cmd, String account, JsonObject req) {
        String dev = str(req, "devCloudId");
        // Ownership here means the cloud-storage binding, which is kept apart from the account's
        // device list.
        boolean own = account.equals(csBound.get(dev));
        java.util.List<Object> list = new java.util.ArrayList<>();
        switch (cmd) {
            case "cloudstorage/device/support":
                req.getAsJsonArray("devCloudIds").forEach(d -> list.add(Map.of("devId", d.getAsString(), "cloudStorage", csSupported.contains(d.getAsString()) ? 1 : 0)));
                return cs(0, list);
            case "cloudstorage/device/bind":
                if (!csSupported.contains(dev)) return cs(RESULT_INVALID_REQUEST, null);
                csBound.put(dev, account);
                return cs(0, null);
            case "cloudstorage/device/unbind":
                // Unbinding needs the caller's own binding, and the && keeps another account's
                // binding in place.
                return cs(own && csBound.remove(dev) != null ? 0 : RESULT_CS_NOT_BOUND, null);
            case "cloudstorage/device/enable":
            case "cloudstorage/package/account":
                return cs(RESULT_CS_NO_PACKAGE, null);
            case "cloudstorage/device/package":
                return cs(own ? 0 : RESULT_CS_NOT_BOUND, null);
            case "cloudstorage/res/file":
            case "cloudstorage/res/file-by-res":
            case "cloudstorage/res/line":
                if (!own) return cs(RESULT_CS_NOT_BOUND, null);
                // a bound device's own lists read like the shared ones
            case "cloudstorage/share/file":
            case "cloudstorage/share/line": {
                String idKey = cmd.endsWith("file-by-res") ? "resIds" : "userResIds";
                java.util.List<String> ids = str(req, idKey).isEmpty() ? java.util.List.of() : java.util.Arrays.asList(str(req, idKey).split(",\\s*"));
                for (JsonObject f : csFiles.values()) {
                    if (!dev.equals(str(f, "devCloudId"))) continue;
                    // Line queries keep files whose startTime begins with dayTime. File queries
                    // keep every file of the device when no ids are given, otherwise those whose
                    // id is listed.
                    if (cmd.endsWith("line") ? str(f, "startTime").startsWith(str(req, "dayTime"))
                            : ids.isEmpty() || ids.contains(str(f, cmd.endsWith("file-by-res") ? "resId" : "userResId"))) {
                        list.add(f);
                    }
                }
                return cs(0, list);
            }
            case "cloudstorage/res/delete":
                req.getAsJsonArray("userResIds").forEach(id -> {
                    JsonObject f = csFiles.get(id.getAsString());
                    // Files of a device bound to another account are skipped, and the answer is 0
                    // either way.
                    if (f != null && account.equals(csBound.get(str(f, "devCloudId")))) csFiles.remove(id.getAsString());
                });
                return cs(0, null);
            case "openapi/cloudstorage/order-url":
                return cs(0, getUrl() + "cloudstorage/html/mealList.html?serverType=" + str(req, "serverType")
                        + "&buyType=" + str(req, "buyType") + "&lan=" + str(req, "lan"));
            default:
                return cs(RESULT_UNKNOWN_COMMAND, null);
        }
    }

    /** The package and order pages: a package can be chosen, and paying for it answers unpaid. */
    private String orderPage(String page, Map<String, String> query) {
        if (page.equals("pay") || page.equals("sms-pay")) {
            return "<html><body>unpaid: the payment for package " + query.get("pkg") + " was not made</body></html>";
        }
        return "<html><body><a href=\"" + getUrl() + "cloudstorage/html/pay?pkg=30-days\">30 days</a></body></html>";
    }

    /**
     * The SMS alarm server. Its fields carry the meaning the app gives them by position (the SDK's
     * own names do not match): a time window's "description"/"timezone" are its start and end.
     */
    private Map<String, Object> smsAlarm(String cmd, String account, JsonObject req) {
        JsonObject state = smsOf(account);
        switch (cmd) {
            case "query-package":
                return cs(RESULT_CS_NO_PACKAGE, null);
            case "buy":
                return cs(0, Map.of("phone", getUrl() + "cloudstorage/html/sms-pay?pkg=" + str(req, "baseId")));
            case "query-config":
                return cs(0, Map.of("phone", str(state, "phone"), "id", account));
            case "modify-config":
                state.addProperty("phone", str(req, "traceId"));
                return cs(0, null);
            case "config-device": {
                JsonObject config = new JsonObject();
                config.addProperty("id", str(req, "umid"));
                config.addProperty("alarmEnable", req.get("smsEnable").getAsInt());
                config.addProperty("dailyLimit", 10);
                config.addProperty("alarmInterval", req.get("period").getAsInt());
                smsPart(account, "devices").add(str(req, "umid"), config);
                return cs(0, null);
            }
            case "query-device": {
                JsonObject config = smsPart(account, "devices").getAsJsonObject(str(req, "umid"));
                return config == null ? cs(RESULT_SMS_NO_CONFIG, null) : cs(0, config);
            }
            case "update-device": {
                JsonObject config = smsPart(account, "devices").getAsJsonObject(str(req, "umid"));
                if (config == null) return cs(RESULT_SMS_NO_CONFIG, null);
                config.add("alarmEnable", req.get("aiSms"));
                config.add("dailyLimit", req.get("eventPicSms"));
                config.add("alarmInterval", req.get("eventVideoSms"));
                return cs(0, null);
            }
            case "query-record": {
                java.util.List<JsonObject> found = new java.util.ArrayList<>();
                for (Map.Entry<String, com.google.gson.JsonElement> e : smsPart(account, "records").entrySet()) {
                    JsonObject r = e.getValue().getAsJsonObject();
                    if (str(req, "deviceId").isEmpty() || str(req, "deviceId").equals(str(r, "deviceId"))) found.add(r);
                }
                found.sort((x, y) -> Long.compare(y.get("deviceAlarmTime").getAsLong(), x.get("deviceAlarmTime").getAsLong()));
                int size = req.get("pageSize").getAsInt();
                // Pages count from 1, so page 2 of size 10 gives records 11 to 20, newest alarm
                // time first. A page past the end is empty.
                int from = Math.min(found.size(), (req.get("page").getAsInt() - 1) * size);
                return cs(0, found.subList(from, Math.min(found.size(), from + size)));
            }
            case "delete-record":
                req.getAsJsonArray("mids").forEach(id -> smsPart(account, "records").remove(id.getAsString()));
                return cs(0, null);
            case "delete-record-all":
                state.remove("records");
                return cs(0, null);
            case "add-time": {
                String id = UUID.randomUUID().toString();
                JsonObject w = new JsonObject();
                w.addProperty("id", id);
                w.addProperty("uid", str(req, "user"));
                w.add("channelNo", req.get("alarmType"));
                w.addProperty("startTime", str(req, "description"));
                w.addProperty("endTime", str(req, "timezone"));
                w.add("weekCycle", req.get("week"));
                w.add("alarmTypes", req.get("channel"));
                w.addProperty("timeEnable", 1);
                smsPart(account, "times").add(id, w);
                return cs(0, id);
            }
            case "update-time": {
                JsonObject w = smsPart(account, "times").getAsJsonObject(str(req, "ids"));
                if (w == null) return cs(RESULT_SMS_NO_CONFIG, null);
                // update-time reads its fields at other positions than add-time: user is the
                // start, description the end and alarmType the enable flag.
                w.addProperty("startTime", str(req, "user"));
                w.addProperty("endTime", str(req, "description"));
                w.add("weekCycle", req.get("week"));
                w.add("alarmTypes", req.get("channel"));
                w.add("timeEnable", req.get("alarmType"));
                return cs(0, null);
            }
            case "delete-time":
                return cs(smsPart(account, "times").remove(str(req, "ids")) == null ? RESULT_SMS_NO_CONFIG : 0, null);
            case "query-time": {
                java.util.List<Object> found = new java.util.ArrayList<>();
                smsPart(account, "times").entrySet().forEach(e -> {
                    JsonObject w = e.getValue().getAsJsonObject();
                    if (str(w, "uid").equals(str(req, "filed")) && str(w, "channelNo").equals(str(req, "alarmType"))) found.add(w);
                });
                return cs(0, found);
            }
            case "query-multi-channel": {
                JsonObject channels = smsPart(account, "channels").getAsJsonObject(str(req, "systemNo"));
                java.util.List<Object> found = new java.util.ArrayList<>();
                if (channels != null) channels.entrySet().forEach(e -> found.add(e.getValue()));
                return cs(0, found);
            }
            case "update-multi-channel": {
                java.util.List<String> ids = new java.util.ArrayList<>();
                req.getAsJsonArray("channels").forEach(c -> {
                    JsonObject ch = c.getAsJsonObject();
                    JsonObject channels = smsPart(account, "channels");
                    if (!channels.has(str(ch, "umid"))) channels.add(str(ch, "umid"), new JsonObject());
                    // A channel's id is umid:channelNo, so sending the same pair again replaces
                    // the stored channel.
                    String id = str(ch, "umid") + ":" + str(ch, "channelNo");
                    ch.addProperty("id", id);
                    channels.getAsJsonObject(str(ch, "umid")).add(str(ch, "channelNo"), ch);
                    ids.add(id);
                });
                return cs(0, ids);
            }
            default:
                return cs(RESULT_UNKNOWN_COMMAND, null);
        }
    }
}
