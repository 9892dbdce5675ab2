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
import java.util.Base64;
import java.util.HashMap;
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
 * the push clients' sessions (a cookie; an unknown session answers 404, as the real one does). Verify codes that the real cloud would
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
    /** The service types the app asks QvLocationManager for: account, alarm, app info, OAuth, log report, open API, web. */
    public static final int[] SERVICE_TYPES = {0, 1, 3, 4, 7, 8, 10};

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
    private final Map<String, JsonObject> alarms = new java.util.concurrent.ConcurrentSkipListMap<>();
    private final Map<String, JsonObject> alarmSettings = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final JsonObject alarmClientConfig = new JsonObject();
    private int lastAlarmId;
    private volatile JsonObject latestVersion;
    private volatile String logDemandId;
    private volatile int uploadedLogs;

    static class Account {
        String id = UUID.randomUUID().toString();
        String pwd;
        String nickName = "";
        int isGuest;
        boolean active = true;
    }

    private CloudStandIn() throws IOException {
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

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app at this cloud: the service addresses that QvLocationManager caches (prefs "save"). */
    public void pointApp(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("save", Context.MODE_PRIVATE).edit();
        for (int type : SERVICE_TYPES) {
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

    public int alarmCount() {
        return alarms.size();
    }

    /** The push token the app registered for its client id. */
    public String pushTokenOf(String clientId) {
        return pushTokens.get(clientId);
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
        send(exchange, 200, answer instanceof String ? (String) answer : gson.toJson(answer));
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
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, code);
        return code;
    }

    private boolean takeCode(String account, String code) {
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
            case "thirdJoinRegister": {
                String name = "third_" + str(req, "thirdUserId");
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
            case "getDeviceList":
                return result(0, Map.of("devices", new Object[0], "licenses", new Object[0]));
            default:
                return result(RESULT_UNKNOWN_COMMAND, null);
        }
    }

    /** OAuth password and refresh grants; null (403) when the grant is refused. */
    private Object oauth(Map<String, String> form) {
        String account;
        if ("refresh_token".equals(form.get("grant_type"))) {
            account = oauthRefreshTokens.remove(String.valueOf(form.get("refresh_token")));
        } else {
            account = form.get("usr");
            Account a = account == null ? null : accounts.get(account);
            if (a == null || !a.pwd.equals(form.get("pwd"))) account = null;
        }
        if (account == null) return null;
        long now = System.currentTimeMillis() / 1000;
        String refresh = jwt(account, now + 30 * 24 * 3600);
        oauthRefreshTokens.put(refresh, account);
        return Map.of("access_token", jwt(account, now + 3600), "refresh_token", refresh);
    }

    private String jwt(String account, long exp) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String payload = gson.toJson(Map.of("sub", account, "exp", exp, "jti", UUID.randomUUID().toString()));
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
            alarmSessions.put(sid, str(c, "account"));
            exchange.getResponseHeaders().add("Set-Cookie", "alarmsid=" + sid + "; Path=/");
            return result(0, Map.of());
        }
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        String sid = cookie.contains("alarmsid=") ? cookie.replaceAll(".*alarmsid=([^;]*).*", "$1") : "";
        if (cmd.equals("client-logout")) {
            alarmSessions.values().removeIf(str(c, "account")::equals);
            return result(0, null);
        }
        if (!alarmSessions.containsKey(sid)) return null;
        switch (cmd) {
            case "query-alarm-list":
                return alarmList(c);
            case "delete-alarm-list":
                if (c.has("ids")) {
                    c.getAsJsonArray("ids").forEach(id -> alarms.remove(id.getAsString()));
                } else {
                    alarms.values().removeIf(a -> inAlarmQuery(a, c));
                }
                return result(0, null);
            case "update-alarm-readed":
                c.getAsJsonArray("ids").forEach(id -> {
                    JsonObject a = alarms.get(id.getAsString());
                    if (a != null) a.addProperty("msgstate", 1);
                });
                return result(0, null);
            case "set-alarm-settings":
                alarmSettings.put(str(c, "devid") + "/" + str(c, "chno") + "/" + str(c, "subdevid"), c);
                return result(0, null);
            case "query-alarm-settings": {
                JsonObject set = alarmSettings.get(str(c, "devid") + "/" + str(c, "chno") + "/" + str(c, "subdevid"));
                return result(0, set == null ? Map.of("ifpush", 1) : gson.fromJson(set, Map.class));
            }
            case "set-device-alarm":
                c.getAsJsonArray("device").forEach(d -> alarmSettings.put(str(d.getAsJsonObject(), "devid"), d.getAsJsonObject()));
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

    /** Newest first, one page from "begin", with the counters of the whole query. */
    private Map<String, Object> alarmList(JsonObject c) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject a : alarms.values()) {
            if (inAlarmQuery(a, c)) found.add(a);
        }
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
}
