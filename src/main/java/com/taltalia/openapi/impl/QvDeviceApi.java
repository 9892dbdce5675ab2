/*
 * Sends each device operation as one blocking JSON exchange over TCP and hands the decoded answer
 * to a listener. Every public method except scanDevices goes through request, or through
 * requestCode for the blocking progress queries; both call exchange. request runs exchange on an
 * RxJava IO thread. exchange picks the host and port, builds the request from the method name and
 * its positional arguments, reads one reply line and decodes the result into the Gson type the
 * caller supplied. Calls that pass no type get back only the reply code. The only shared state is
 * one Gson instance and the singleton. Each call opens and closes its own socket.
 */
package com.taltalia.openapi.impl;

import android.os.SystemClock;
import android.text.TextUtils;
import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.qvplayer.jni.QvJniApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * The device API: each operation is one request to the device at the address the SDK resolved
 * (LAN address, or the local port the P2P client forwards), on the CGI port when there is one.
 * A request is one JSON line {uid, user, auth, dialect, method, args}; the device answers one line
 * {code, result}. Answers are delivered on the main thread. -10007: the device cannot be reached;
 * -10011: it did not answer in time; -10004: there is no device to send to.
 */
public class QvDeviceApi implements QvDeviceInterface {
    /**
     * Shared by every request thread for both encoding arguments and decoding replies. A Gson
     * instance keeps no per-call state, so concurrent exchanges on the IO scheduler can all use
     * this one.
     */
    private static final Gson GSON = new Gson();
    /**
     * Created when the class loads. The class holds no per-device state, so this single object
     * serves every device and every thread.
     */
    private static final QvDeviceApi INSTANCE = new QvDeviceApi();

    /**
     * Returns the base instance as the interface type. A subclass that overrides dialect is not
     * what this returns, so such a subclass has to be created and used through its own instance.
     */
    public static QvDeviceInterface getInstance() {
        return INSTANCE;
    }

    /** The request dialect; devices on older firmware or other modules are asked in theirs. */
    protected String dialect() {
        // Read on every exchange and written into each request. An override therefore changes the
        // dialect of every operation, including checkDeviceConnectable and configWifiByAp, which
        // are sent without a device.
        return "v2";
    }

    /**
     * Nothing keeps the subscription, so a caller cannot cancel a pending request. The listener
     * gets its result on the Android main thread. exchange turns network failures into codes
     * itself. Anything it throws instead arrives here as an error and is reported as code -1 with
     * no result: a reply that is not JSON, a reply without a code field, or a file argument that
     * cannot be read.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void request(QvDevice device, String method, Type type, LoadListener listener, Object... args) {
        // fromCallable delays the exchange until subscription. subscribeOn then moves the blocking
        // socket work onto an IO thread, off the caller's thread, which Android requires because
        // it does not allow network access on the main thread.
        Observable.fromCallable(() -> exchange(device, method, type, args))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> listener.onResult(new QvResult<>(-1)));
    }

    /** A request that answers a number (a progress); blocks the calling thread. */
    protected int requestCode(QvDevice device, String method, Object... args) {
        // Runs exchange on the calling thread. With the 5 s connect limit and the 10 s read limit,
        // it can hold that thread for about 15 s. On the main thread Android by default raises
        // NetworkOnMainThreadException, which is neither an IOException nor caught here. Parse
        // errors in the reply also reach the caller as exceptions, because nothing in this path
        // catches them.
        QvResult<Object> result = exchange(device, method, Integer.class, args);
        // A non-zero code is returned unchanged. On success the Integer result is the answer, and
        // a success with no result gives 0. Example: the reply {"code":0,"result":45} returns 45;
        // a refused connection returns -10007.
        return result.getCode() != 0 || result.getResult() == null ? result.getCode() : (Integer) result.getResult();
    }

    /**
     * Does the whole round trip synchronously and always returns a QvResult: either a code alone,
     * or code 0 with the decoded value. Addressing and socket failures become codes, while JSON,
     * cast and file errors are thrown.
     */
    private QvResult<Object> exchange(QvDevice device, String method, Type type, Object[] args) {
        // host and port are assigned in exactly one of the three addressing branches below, and
        // the fourth branch returns early. Java's definite-assignment rule therefore proves both
        // are set before the socket opens.
        String host;
        int port;
        JsonObject request = new JsonObject();
        // A device being set up on its own hotspot (configWifiByAp's last argument is its id): where the LAN search finds it.
        QvDeviceOnlineStatus hotspot = "configWifiByAp".equals(method) ? QvOnlineDeviceHelper.getInstance().getOnlineStatus((String) args[3]) : null;
        // A non-null device always wins over the two device-less cases. Its address and its three
        // credentials come from the QvDevice object.
        if (device != null) {
            // In local mode a parsed IP is preferred over the stored one. Otherwise, or if nothing
            // was parsed, getIp is used. A null host makes InetSocketAddress throw
            // IllegalArgumentException, which becomes -10007.
            host = device.isLocalMode() && device.getParsedIp() != null ? device.getParsedIp() : device.getIp();
            // Only a positive CGI port replaces the general port. Example: cgiPort 0 and port 8000
            // connects to 8000; cgiPort 80 and port 8000 connects to 80.
            port = device.getCgiPort() > 0 ? device.getCgiPort() : device.getPort();
            // If a getter returns null, Gson's addProperty stores a JSON null under the key rather
            // than leaving the key out, so the device always sees uid, user and auth on this path.
            request.addProperty("uid", device.getUmid());
            request.addProperty("user", device.getUsername());
            request.addProperty("auth", device.getAuthCode());
        } else if ("checkDeviceConnectable".equals(method)) {
            // With no device, the target comes from the arguments, in the order
            // checkDeviceConnectable passes them: ip, port, authCode. The Integer cast works
            // because varargs boxed the int port. No uid or user is sent, and the same three
            // values also go out again in args.
            host = (String) args[0];
            port = (Integer) args[1];
            request.addProperty("auth", (String) args[2]);
        } else if (hotspot != null && hotspot.isLanOnline()) {
            // Uses the LAN address and port that the online-status helper recorded for the device.
            // The request on this path carries no uid, user or auth.
            host = hotspot.getLocalIp();
            port = hotspot.getLocalPort();
        } else {
            // Covers a null device for any method other than the two special cases, and
            // configWifiByAp when the helper has no status for the net code or reports it not LAN
            // online. No socket is opened.
            return new QvResult<>(-10004);
        }
        // dialect and method are added after the addressing branches so all three paths share
        // them. The device's reply depends on the method string, so renaming it in a wrapper
        // changes which operation runs.
        request.addProperty("dialect", dialect());
        request.addProperty("method", method);
        JsonArray jsonArgs = new JsonArray();
        // Order is kept, so the n-th Java argument becomes args[n]; swapping two parameters in a
        // wrapper changes what the device reads. A null becomes JSON null, and booleans and
        // numbers become JSON primitives. Objects and lists are serialised field by field with the
        // shared Gson.
        for (Object arg : args) {
            // A java.io.File is replaced by its Base64 contents before serialisation. The read
            // happens here on the IO thread, so a large file delays the exchange, and a read
            // failure surfaces as -1 through request.
            jsonArgs.add(arg instanceof java.io.File ? GSON.toJsonTree(contents((java.io.File) arg)) : GSON.toJsonTree(arg));
        }
        request.add("args", jsonArgs);
        String answer;
        // try-with-resources closes the socket on every path, including the returns inside the
        // catch blocks. No connection outlives one call.
        try (Socket socket = new Socket()) {
            // The 5000 ms limit covers the TCP connect only. If it expires, connect also throws
            // SocketTimeoutException, so a slow connect reports -10011, the same code as a silent
            // device.
            socket.connect(new InetSocketAddress(host, port), 5000);
            // The 10000 ms limit applies to each blocking read, not to the whole reply. A device
            // that keeps sending bytes slowly without a newline can keep readLine waiting longer
            // than ten seconds.
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            // JsonObject's toString output is compact and escapes newlines inside strings. The
            // appended newline is therefore the only line break and marks the end of the request.
            // UTF-8 is fixed here instead of the platform default.
            out.write((request + "\n").getBytes(StandardCharsets.UTF_8));
            // The flush happens before the read, so the whole request is on the wire before this
            // thread blocks waiting for the answer.
            out.flush();
            // Only the first reply line is read, and anything after it is discarded when the
            // socket closes. If the device sends no newline and then closes the connection,
            // readLine still returns the partial text.
            answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
        } catch (SocketTimeoutException e) {
            return new QvResult<>(-10011);
        } catch (IOException | IllegalArgumentException e) {
            return new QvResult<>(-10007);
        }
        // readLine returns null when the device closes the connection without sending anything,
        // and that case is treated the same as an unreachable device.
        if (answer == null) {
            return new QvResult<>(-10007);
        }
        // A line that is not JSON, or is JSON but not an object, throws here and reaches request's
        // error handler as -1.
        JsonObject reply = JsonParser.parseString(answer).getAsJsonObject();
        // The code field is required. If it is missing, get returns null and getAsInt throws
        // NullPointerException, which again reports -1 through request.
        int code = reply.get("code").getAsInt();
        JsonElement result = reply.get("result");
        // Setters pass type null, so even a reply that carries a result is reduced to its code. A
        // getter whose successful reply has no result, or a null one, gets code 0 with no value,
        // so a listener cannot assume a value whenever the code is 0.
        if (code != 0 || type == null || result == null || result.isJsonNull()) {
            return new QvResult<>(code);
        }
        // Decodes the result into the caller's type. TypeToken<Object> yields Gson's generic maps,
        // lists, strings and doubles. A concrete type that does not match the JSON throws, which
        // request reports as -1.
        return new QvResult<>(0, GSON.fromJson(result, type));
    }

    /** A file goes to the device as its contents, in Base64: the device cannot read the phone's files. */
    private static String contents(java.io.File file) {
        // The whole file is held in memory in one array sized from File.length. For a missing file
        // that length is 0, and opening the stream below then fails with FileNotFoundException.
        byte[] data = new byte[(int) file.length()];
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
            // readFully either fills the whole array or throws EOFException. A file that shrinks
            // between length and read therefore fails instead of sending trailing zero bytes.
            in.readFully(data);
        } catch (IOException e) {
            // Wrapped as an unchecked exception because exchange declares no checked exceptions.
            // In request it becomes code -1.
            throw new RuntimeException(e);
        }
        // NO_WRAP keeps the encoding on one line, without the breaks that Android's DEFAULT flag
        // inserts every 76 characters.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * The Object type means a successful result arrives in Gson's generic form, such as a map or a
     * string, so callers have to inspect its shape themselves.
     */
    @Override
    public void addPTZPreset(QvDevice device, String p1, LoadListener listener) {
        request(device, "addPTZPreset", new TypeToken<Object>() {}.getType(), listener::onResult, p1);
    }

    /**
     * Sent as args [p1, p2]. With type null, the listener sees only a code: 0 or the device's own
     * value, or -10004, -10007, -10011 or -1 from this class.
     */
    @Override
    public void addPreset(QvDevice device, int p1, int p2, SimpleLoadListener listener) {
        request(device, "addPreset", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void addSmartSwitch(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "addSmartSwitch", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * p2 is a java.io.File, so args[1] holds its whole contents as one Base64 string, with p1 in
     * args[0]. A file that cannot be read reports -1.
     */
    @Override
    public void addVoiceFile(QvDevice device, String p1, File p2, SimpleLoadListener listener) {
        request(device, "addVoiceFile", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    /**
     * The inside id goes before the outside id, and the device reads them by position, not by
     * parameter name.
     */
    @Override
    public void bindChannelDevice(QvDevice device, String insideChannelId, String outsideChannelId, SimpleLoadListener listener) {
        request(device, "bindChannelDevice", null, r -> listener.onResult(r.getCode()), insideChannelId, outsideChannelId);
    }

    @Override
    public void callElevator(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "callElevator", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * Passes no device, so exchange takes host, port and auth from these three arguments. The
     * listener learns reachability from the code: -10007 for a refused or unknown host, -10011 for
     * a timeout, otherwise the device's own code.
     */
    @Override
    public void checkDeviceConnectable(String ip, int port, String authCode, SimpleLoadListener listener) {
        request(null, "checkDeviceConnectable", null, r -> listener.onResult(r.getCode()), ip, port, authCode);
    }

    @Override
    public void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener) {
        request(device, "checkUnlockPassword", null, r -> listener.onResult(r.getCode()), password);
    }

    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice device, String password, SimpleLoadListener listener) {
        request(device, "closeDefenseZoneAlarmTriggered", null, r -> listener.onResult(r.getCode()), password);
    }

    /**
     * Sent without a device. exchange finds the target by looking up netCode, which is args[3], in
     * the LAN online-status helper, so the device must already be listed there as LAN online or
     * the call reports -10004. The lookup matches on this exact method string.
     */
    @Override
    public void configWifiByAp(String ssid, String pwd, String encType, String netCode, LoadListener<QvSetWifiRetInfo> listener) {
        request(null, "configWifiByAp", new TypeToken<QvSetWifiRetInfo>() {}.getType(), listener::onResult, ssid, pwd, encType, netCode);
    }

    /**
     * The answer is decoded as a String. Gson also accepts a JSON number there, but an object or
     * array result cannot be decoded and reports -1.
     */
    @Override
    public void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo p1, LoadListener listener) {
        request(device, "createTempPwdUnlockInfo", new TypeToken<String>() {}.getType(), listener::onResult, p1);
    }

    /**
     * Three positional args with the request object last. The answer decodes into its own response
     * type, separate from the request type.
     */
    @Override
    public void createUnlockQrCodeInfo(QvDevice device, String p1, String p2, QvDeviceCreateUnlockQrCodeInfo p3, LoadListener listener) {
        request(device, "createUnlockQrCodeInfo", new TypeToken<QvDeviceCreateUnlockQrCodeInfoResp>() {}.getType(), listener::onResult, p1, p2, p3);
    }

    /**
     * The raw List is serialised into one JSON array in args[0]. An empty list goes out as [] and
     * is left for the device to handle.
     */
    @Override
    public void deleteFaceUnlockInfo(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "deleteFaceUnlockInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * Same shape as the other delete calls: one list in args[0], and only the code comes back,
     * because no type is given.
     */
    @Override
    public void deletePTZPreset(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "deletePTZPreset", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void deletePreset(QvDevice device, int p1, int p2, SimpleLoadListener listener) {
        request(device, "deletePreset", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void deleteSmartSwitch(QvDevice device, int p1, int p2, SimpleLoadListener listener) {
        request(device, "deleteSmartSwitch", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void deleteTempPwdUnlockInfo(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "deleteTempPwdUnlockInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "deleteUnlockQrCodes", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void deleteVoiceInfo(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "deleteVoiceInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * Takes no arguments, so args is sent as an empty array. The code reflects only the device's
     * answer to the command, and no later state is checked here.
     */
    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        request(device, "deviceReboot", null, r -> listener.onResult(r.getCode()));
    }

    /**
     * The boolean goes out as a JSON true or false, not as 0 or 1.
     */
    @Override
    public void deviceSetLedState(QvDevice device, boolean p1, SimpleLoadListener listener) {
        request(device, "deviceSetLedState", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * Two numbers and a string, in that order. The String may be null, in which case it is sent as
     * a JSON null in args[2].
     */
    @Override
    public void deviceUnlock(QvDevice device, int p1, int p2, String p3, SimpleLoadListener listener) {
        request(device, "deviceUnlock", null, r -> listener.onResult(r.getCode()), p1, p2, p3);
    }

    /**
     * Only sends the format command. Progress is read separately through getStorageFormatProcess,
     * which blocks its caller.
     */
    @Override
    public void formatDeviceStorage(QvDevice device, int diskId, SimpleLoadListener listener) {
        request(device, "formatDeviceStorage", null, r -> listener.onResult(r.getCode()), diskId);
    }

    /**
     * This method and the next overload share one method string. The device can tell them apart
     * only by args being empty or holding one number.
     */
    @Override
    public void getAlarmChannel(QvDevice device, LoadListener listener) {
        request(device, "getAlarmChannel", new TypeToken<QvAlarmChannelInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getAlarmChannel(QvDevice device, int p1, LoadListener listener) {
        request(device, "getAlarmChannel", new TypeToken<QvAlarmChannelInfo>() {}.getType(), listener::onResult, p1);
    }

    /**
     * Decoded as Object, unlike setAlarmConfig, which sends a typed QvAlarmConfig. The answer
     * stays in Gson's generic map form.
     */
    @Override
    public void getAlarmConfig(QvDevice device, int p1, LoadListener listener) {
        request(device, "getAlarmConfig", new TypeToken<Object>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getAlarmDisarm(QvDevice device, LoadListener listener) {
        request(device, "getAlarmDisarm", new TypeToken<GetAlarmDisarmContent>() {}.getType(), listener::onResult);
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice device, LoadListener listener) {
        request(device, "getAlarmDisarmNumber", new TypeToken<GetAlarmDisarmChannelContent>() {}.getType(), listener::onResult);
    }

    /**
     * The element type in the token lets Gson build QvAlarmEvent objects. With a raw List token
     * the elements would come back as generic maps.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int p1, boolean p2, LoadListener listener) {
        request(device, "getAlarmEventList", new TypeToken<List<QvAlarmEvent>>() {}.getType(), listener::onResult, p1, p2);
    }

    @Override
    public void getAlarmInputInfo(QvDevice device, int p1, LoadListener listener) {
        request(device, "getAlarmInputInfo", new TypeToken<List<QvAlarmInputInfo>>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device, int p1, LoadListener listener) {
        request(device, "getAlarmMotionDetectionV", new TypeToken<QvAlarmMotionDetectionVInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, int p1, LoadListener listener) {
        request(device, "getAlarmOutConfig", new TypeToken<List<QvAlarmOut>>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getAlarmProgram(QvDevice device, LoadListener listener) {
        request(device, "getAlarmProgram", new TypeToken<List<QvDeviceAlarmProgramInfo>>() {}.getType(), listener::onResult);
    }

    @Override
    public void getAlarmProgramEx(QvDevice device, LoadListener listener) {
        request(device, "getAlarmProgramEx", new TypeToken<QvAlarmConfig>() {}.getType(), listener::onResult);
    }

    /**
     * The search parameter object is serialised by its fields into args[0]. The answer is the same
     * media type that getRecord returns.
     */
    @Override
    public void getAlarmRecord(QvDevice device, QvSearchParam p1, LoadListener listener) {
        request(device, "getAlarmRecord", new TypeToken<QvSearchMedia>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getAlarmVideoLostV(QvDevice device, int p1, LoadListener listener) {
        request(device, "getAlarmVideoLostV", new TypeToken<QvAlarmVideoLostVInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getAlarmVoiceConfig(QvDevice device, int p1, LoadListener listener) {
        request(device, "getAlarmVoiceConfig", new TypeToken<QvDeviceAlarmVoiceInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getAllChannelType(QvDevice device, LoadListener listener) {
        // A nested type works in the token because TypeToken captures the full generic type,
        // including the List's element type.
        request(device, "getAllChannelType", new TypeToken<List<QvDevice.Channel>>() {}.getType(), listener::onResult);
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener listener) {
        request(device, "getAttachmentInfo", new TypeToken<QvDeviceAttachmentInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getBabysitterState(QvDevice device, LoadListener listener) {
        request(device, "getBabysitterState", new TypeToken<QvBabysitterState>() {}.getType(), listener::onResult);
    }

    /**
     * Decoded as Integer. A JSON number is boxed, while a string or an object result cannot be
     * decoded and reports -1.
     */
    @Override
    public void getChannelNum(QvDevice device, LoadListener listener) {
        request(device, "getChannelNum", new TypeToken<Integer>() {}.getType(), listener::onResult);
    }

    @Override
    public void getChannelNumNew(QvDevice device, LoadListener listener) {
        request(device, "getChannelNumNew", new TypeToken<Integer>() {}.getType(), listener::onResult);
    }

    @Override
    public void getChannelType(QvDevice device, int p1, LoadListener listener) {
        request(device, "getChannelType", new TypeToken<Integer>() {}.getType(), listener::onResult, p1);
    }

    /**
     * Decoded into DeviceSystemAudioResp, the type the token names, and not into any ability type,
     * so callers read that structure.
     */
    @Override
    public void getDeviceAbility(QvDevice device, LoadListener listener) {
        request(device, "getDeviceAbility", new TypeToken<DeviceSystemAudioResp>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceAbilityInfo(QvDevice device, LoadListener listener) {
        request(device, "getDeviceAbilityInfo", new TypeToken<QvDeviceAbilityInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, LoadListener listener) {
        request(device, "getDeviceAlarmEventList", new TypeToken<List<QvAlarmEvent>>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, int p1, LoadListener listener) {
        request(device, "getDeviceAlarmEventList", new TypeToken<List<QvAlarmEvent>>() {}.getType(), listener::onResult, p1);
    }

    /**
     * The typed listener parameter agrees with the token, so the listener gets a QvDeviceAllInfo
     * without casting.
     */
    @Override
    public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        request(device, "getDeviceAllInfo", new TypeToken<QvDeviceAllInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceAllInfoIot(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        request(device, "getDeviceAllInfoIot", new TypeToken<QvDeviceAllInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceFillLightModeState(QvDevice device, int p1, LoadListener listener) {
        // Decoded as one nested channel entry. The device's result must therefore be a single
        // channel object, not the whole response wrapper.
        request(device, "getDeviceFillLightModeState", new TypeToken<DeviceFillLightModeResp.Body.Content.Channel>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getDeviceFisheyeState(QvDevice device, LoadListener listener) {
        request(device, "getDeviceFisheyeState", new TypeToken<DeviceFishEyeSettingResp.Body.Content.Channel>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, LoadListener listener) {
        request(device, "getDeviceGeneralSettingInfo", new TypeToken<QvDeviceGeneralSettingInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, int p1, LoadListener listener) {
        request(device, "getDeviceGeneralSettingInfo", new TypeToken<QvDeviceGeneralSettingInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getDeviceLightInfo(QvDevice device, LoadListener listener) {
        request(device, "getDeviceLightInfo", new TypeToken<QvDeviceLightInfo>() {}.getType(), listener::onResult);
    }

    /**
     * Decoded as a String. Any text the device returns is passed on unchanged, with no parsing
     * here.
     */
    @Override
    public void getDeviceNetWorkCloud(QvDevice device, LoadListener listener) {
        request(device, "getDeviceNetWorkCloud", new TypeToken<String>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener listener) {
        request(device, "getDeviceNetWorkCloudQrcode", new TypeToken<String>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceRecordConfigInfo(QvDevice device, int p1, LoadListener listener) {
        request(device, "getDeviceRecordConfigInfo", new TypeToken<QvDeviceRecordConfigInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getDeviceRecordConfigInfoEx(QvDevice device, int p1, LoadListener listener) {
        request(device, "getDeviceRecordConfigInfoEx", new TypeToken<QvDeviceRecordConfigInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getDeviceSmartSwitchInfo(QvDevice device, LoadListener listener) {
        request(device, "getDeviceSmartSwitchInfo", new TypeToken<QvDeviceSmartSwitchInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getDeviceTimeTitle(QvDevice device, LoadListener listener) {
        request(device, "getDeviceTimeTitle", new TypeToken<List<QvDeviceTimeTitleInfo>>() {}.getType(), listener::onResult);
    }

    @Override
    public void getEnhancePtzRangeState(QvDevice device, LoadListener listener) {
        request(device, "getEnhancePtzRangeState", new TypeToken<QvEnhancePtzRangeState>() {}.getType(), listener::onResult);
    }

    @Override
    public void getFaceFileUrl(QvDevice device, String p1, LoadListener listener) {
        request(device, "getFaceFileUrl", new TypeToken<String>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getFaceUnlockInfo(QvDevice device, String p1, String p2, LoadListener listener) {
        request(device, "getFaceUnlockInfo", new TypeToken<QvDeviceFaceUnlockListInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    /**
     * The raw List token yields Gson's generic elements: maps for objects, and doubles for
     * numbers, so a JSON 3 arrives as 3.0.
     */
    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List> listener) {
        request(device, "getFishEyeDeviceOsdInfo", new TypeToken<List>() {}.getType(), listener::onResult);
    }

    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice device, int p1, int p2, LoadListener listener) {
        request(device, "getFishEyeVSUAlarmProgram", new TypeToken<List<QvDeviceVSUAlarmProgramInfo>>() {}.getType(), listener::onResult, p1, p2);
    }

    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int p1, int p2, LoadListener listener) {
        request(device, "getFishEyeVideoLostOrVideoShelterInfo", new TypeToken<QvAlarmVideoLostInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    /**
     * Decoded as Integer and delivered asynchronously. setFpsEx sends one int under its own method
     * name.
     */
    @Override
    public void getFpsEx(QvDevice device, LoadListener listener) {
        request(device, "getFpsEx", new TypeToken<Integer>() {}.getType(), listener::onResult);
    }

    @Override
    public void getFpsRangeInfo(QvDevice device, String p1, String p2, LoadListener listener) {
        request(device, "getFpsRangeInfo", new TypeToken<FpsRangeInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener listener) {
        request(device, "getHardwareInfo", new TypeToken<QvDeviceHardwareInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getHdrConfig(QvDevice device, LoadListener listener) {
        request(device, "getHdrConfig", new TypeToken<HdrConfig>() {}.getType(), listener::onResult);
    }

    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice device, int p1, LoadListener listener) {
        request(device, "getIsSupportAlarmVoiceInfo", new TypeToken<DeviceIsSupportAlarmVoiceResp.Ability>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getIsSupportFillLightModeInfo(QvDevice device, int p1, LoadListener listener) {
        request(device, "getIsSupportFillLightModeInfo", new TypeToken<DeviceIsSupportFillLightModeResp.Body.Content.Channel>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getLockConfigInfo(QvDevice device, LoadListener listener) {
        request(device, "getLockConfigInfo", new TypeToken<List<QvDeviceLockInfo>>() {}.getType(), listener::onResult);
    }

    @Override
    public void getNetworkConfig(QvDevice device, LoadListener listener) {
        request(device, "getNetworkConfig", new TypeToken<QvNetworkConfigInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getPIRConfig(QvDevice device, LoadListener listener) {
        request(device, "getPIRConfig", new TypeToken<QvDevicePIRConfigInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getPTZPreset(QvDevice device, LoadListener listener) {
        request(device, "getPTZPreset", new TypeToken<List<QvPTZPresetInfo>>() {}.getType(), listener::onResult);
    }

    @Override
    public void getPrivatePassword(QvDevice device, String p1, String p2, LoadListener listener) {
        request(device, "getPrivatePassword", new TypeToken<QvPrivatePasswordInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    @Override
    public void getPushMessageInfo(QvDevice device, LoadListener listener) {
        request(device, "getPushMessageInfo", new TypeToken<QvAlarmQueryThirdPushInfo>() {}.getType(), listener::onResult);
    }

    /**
     * The boolean comes first in args, before the search parameter object.
     */
    @Override
    public void getRecord(QvDevice device, boolean p1, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        request(device, "getRecord", new TypeToken<QvSearchMedia>() {}.getType(), listener::onResult, p1, param);
    }

    @Override
    public void getRecordFileUrl(QvDevice device, QvMediaFile p1, LoadListener listener) {
        request(device, "getRecordFileUrl", new TypeToken<String>() {}.getType(), listener::onResult, p1);
    }

    /**
     * Shares its method string with the next overload. There the args are a long and three ints;
     * here they are a string, an int and two strings. The device can only tell them apart by the
     * kinds of JSON values it receives.
     */
    @Override
    public void getRecordSearch(QvDevice device, String p1, int p2, String p3, String p4, LoadListener listener) {
        request(device, "getRecordSearch", new TypeToken<String>() {}.getType(), listener::onResult, p1, p2, p3, p4);
    }

    /**
     * Gson writes the long as a whole JSON number: for example, 123456789 goes out as 123456789,
     * not in exponent form.
     */
    @Override
    public void getRecordSearch(QvDevice device, long p1, int p2, int p3, int p4, LoadListener listener) {
        request(device, "getRecordSearch", new TypeToken<String>() {}.getType(), listener::onResult, p1, p2, p3, p4);
    }

    @Override
    public void getResetInfo(QvDevice device, LoadListener listener) {
        request(device, "getResetInfo", new TypeToken<QvResetInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getShareNvrAlarmInputInfo(QvDevice device, int p1, int p2, boolean p3, LoadListener listener) {
        request(device, "getShareNvrAlarmInputInfo", new TypeToken<List<QvAlarmInputInfo>>() {}.getType(), listener::onResult, p1, p2, p3);
    }

    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener listener) {
        request(device, "getSmartLightInfo", new TypeToken<QvDeviceSmartLightInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getSmartLightInfo(QvDevice device, int p1, LoadListener listener) {
        request(device, "getSmartLightInfo", new TypeToken<QvDeviceSmartLightInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int p1, LoadListener listener) {
        request(device, "getSoundLightConfig", new TypeToken<QvDeviceSoundLightControlInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int p1, int p2, LoadListener listener) {
        request(device, "getSoundLightConfig", new TypeToken<QvDeviceSoundLightControlInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    /**
     * Blocking call through requestCode. The caller's thread waits for the round trip and gets
     * either the progress number or a negative code.
     */
    @Override
    public int getStorageFormatProcess(QvDevice device, int p1) {
        return requestCode(device, "getStorageFormatProcess", p1);
    }

    @Override
    public void getStorageInfo(QvDevice device, LoadListener listener) {
        request(device, "getStorageInfo", new TypeToken<QvDeviceStorageInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, LoadListener listener) {
        request(device, "getSystemAudioAbility", new TypeToken<Integer>() {}.getType(), listener::onResult);
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, int p1, LoadListener listener) {
        request(device, "getSystemAudioAbility", new TypeToken<Integer>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getSystemInfo(QvDevice device, LoadListener listener) {
        request(device, "getSystemInfo", new TypeToken<QvSystemInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getSystemInfo(QvDevice device, int p1, LoadListener listener) {
        request(device, "getSystemInfo", new TypeToken<QvSystemInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getTempPwdUnlockInfo(QvDevice device, LoadListener listener) {
        request(device, "getTempPwdUnlockInfo", new TypeToken<QvDeviceTempPwdUnlockInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String p1, String p2, LoadListener listener) {
        request(device, "getUnlockQrCodeInfo", new TypeToken<QvDeviceUnlockQrCodeInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    /**
     * The blocking variant. The two overloads below send the same query asynchronously, the last
     * with an extra number in args.
     */
    @Override
    public int getUpgradeProcess(QvDevice device) {
        return requestCode(device, "getUpgradeProcess");
    }

    @Override
    public void getUpgradeProcess(QvDevice device, LoadListener listener) {
        request(device, "getUpgradeProcess", new TypeToken<Integer>() {}.getType(), listener::onResult);
    }

    @Override
    public void getUpgradeProcess(QvDevice device, int p1, LoadListener listener) {
        request(device, "getUpgradeProcess", new TypeToken<Integer>() {}.getType(), listener::onResult, p1);
    }

    /**
     * Decoded into the status type and delivered on the main thread. The overload below adds one
     * number to args.
     */
    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener listener) {
        request(device, "getUpgradeStatus", new TypeToken<QvDeviceUpgradeStatusInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, int p1, LoadListener listener) {
        request(device, "getUpgradeStatus", new TypeToken<QvDeviceUpgradeStatusInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getUpgradeVersion(QvDevice device, LoadListener listener) {
        request(device, "getUpgradeVersion", new TypeToken<QvDeviceLatestVersionInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getUpgradeVersion(QvDevice device, int p1, LoadListener listener) {
        request(device, "getUpgradeVersion", new TypeToken<QvDeviceLatestVersionInfo>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getVSUAlarmProgram(QvDevice device, int p1, int p2, LoadListener listener) {
        request(device, "getVSUAlarmProgram", new TypeToken<List<QvDeviceVSUAlarmProgramInfo>>() {}.getType(), listener::onResult, p1, p2);
    }

    /**
     * The Object token leaves the answer in Gson's generic form, even though a typed content
     * object is sent.
     */
    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content p1, LoadListener listener) {
        request(device, "getVideoConfigurationFPSInfo", new TypeToken<Object>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, int p1, QvChannelFpsInfo.Content p2, LoadListener listener) {
        request(device, "getVideoConfigurationFPSInfo", new TypeToken<Object>() {}.getType(), listener::onResult, p1, p2);
    }

    /**
     * p1 is a boxed Boolean. A null is sent as JSON null, which is a different value from false.
     */
    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean p1, String p2, LoadListener listener) {
        request(device, "getVideoConfigurationInfo", new TypeToken<QvVideoConfigInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice device, int p1, int p2, LoadListener listener) {
        request(device, "getVideoLostOrVideoShelterInfo", new TypeToken<QvAlarmVideoLostInfo>() {}.getType(), listener::onResult, p1, p2);
    }

    /**
     * The parameter is a nested type of the voice info, not java.io.File. It is serialised as an
     * object, and no file contents are read.
     */
    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File p1, LoadListener listener) {
        request(device, "getVoiceFileUrl", new TypeToken<String>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getVoiceInfo(QvDevice device, LoadListener listener) {
        request(device, "getVoiceInfo", new TypeToken<QvDeviceVoiceInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getVolumeInfo(QvDevice device, LoadListener listener) {
        request(device, "getVolumeInfo", new TypeToken<QvDeviceVolumeInfo>() {}.getType(), listener::onResult);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice device, String p1, LoadListener listener) {
        request(device, "getVsuNetworkConfig", new TypeToken<List<QvNetworkConfigInfo>>() {}.getType(), listener::onResult, p1);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice device, String p1, int p2, LoadListener listener) {
        request(device, "getVsuNetworkConfig", new TypeToken<List<QvNetworkConfigInfo>>() {}.getType(), listener::onResult, p1, p2);
    }

    @Override
    public void getWifiList(QvDevice device, LoadListener listener) {
        // The element type in the token lets Gson build QvDeviceWifiInfo objects for each entry.
        // An empty JSON array gives an empty list with code 0.
        request(device, "getWifiList", new TypeToken<List<QvDeviceWifiInfo>>() {}.getType(), listener::onResult);
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice device, int p1, LoadListener listener) {
        request(device, "getfishEyeAlarmMotionDetectionV", new TypeToken<QvAlarmMotionDetectionVInfo>() {}.getType(), listener::onResult, p1);
    }

    /**
     * Three strings in the order userId, password, newCode. This class does not update the
     * QvDevice passed in, so later requests send whatever getAuthCode still returns.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String userId, String password, String newCode, SimpleLoadListener listener) {
        request(device, "modifyAuthCode", null, r -> listener.onResult(r.getCode()), userId, password, newCode);
    }

    /**
     * Uses the same method string, with the numeric type as a fourth arg. It differs from the
     * overload above only by the length of args.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String userId, String password, String newCode, int type, SimpleLoadListener listener) {
        request(device, "modifyAuthCode", null, r -> listener.onResult(r.getCode()), userId, password, newCode, type);
    }

    @Override
    public void modifyDeviceRoomLightName(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "modifyDeviceRoomLightName", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void modifyDeviceRoomName(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "modifyDeviceRoomName", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics p1, SimpleLoadListener listener) {
        request(device, "modifyFaceUnlockInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName p1, SimpleLoadListener listener) {
        request(device, "modifySmartSwitchName", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void modifyUnlockPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener) {
        request(device, "modifyUnlockPassword", null, r -> listener.onResult(r.getCode()), oldPwd, newPwd);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName p1, SimpleLoadListener listener) {
        request(device, "modifyUnlockQrCodeName", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void modifyVoiceInfoName(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "modifyVoiceInfoName", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * Makes no socket request. It asks the native layer for devices found by LAN search and calls
     * the listener before returning, on the caller's thread, unlike every request-based method.
     */
    @Override
    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        listener.onResult(new QvResult<>(QvJniApi.getLanSearchDevices()));
    }

    @Override
    public void setAlarmChannel(QvDevice device, String p1, String p2, SimpleLoadListener listener) {
        request(device, "setAlarmChannel", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    /**
     * As with every setter here, type is null, so any result the device returns is discarded once
     * the code is read.
     */
    @Override
    public void setAlarmConfig(QvDevice device, QvAlarmConfig p1, SimpleLoadListener listener) {
        request(device, "setAlarmConfig", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest p1, SimpleLoadListener listener) {
        request(device, "setAlarmDisarm", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmEventList(QvDevice device, int p1, List p2, SimpleLoadListener listener) {
        request(device, "setAlarmEventList", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo p1, SimpleLoadListener listener) {
        request(device, "setAlarmInputInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, int p1, QvAlarmInputInfo p2, SimpleLoadListener listener) {
        request(device, "setAlarmInputInfo", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo p1, SimpleLoadListener listener) {
        request(device, "setAlarmMotionDetectionContentSupportMutex", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo p1, SimpleLoadListener listener) {
        request(device, "setAlarmMotionDetectionV", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, int p1, QvAlarmMotionDetectionVInfo p2, SimpleLoadListener listener) {
        request(device, "setAlarmMotionDetectionV", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setAlarmOutConfig(QvDevice device, int p1, QvAlarmOut p2, SimpleLoadListener listener) {
        request(device, "setAlarmOutConfig", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setAlarmProgram(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "setAlarmProgram", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmProgramEx(QvDevice device, QvAlarmConfig p1, SimpleLoadListener listener) {
        request(device, "setAlarmProgramEx", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmStatus(QvDevice device, int p1, String p2, SimpleLoadListener listener) {
        request(device, "setAlarmStatus", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo p1, SimpleLoadListener listener) {
        request(device, "setAlarmVideoLostV", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo p1, SimpleLoadListener listener) {
        request(device, "setAlarmVoiceConfig", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState p1, SimpleLoadListener listener) {
        request(device, "setBabysitterState", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setCardFormat(QvDevice device, String p1, SimpleLoadListener listener) {
        request(device, "setCardFormat", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * This method and the next send different method strings with the same argument shape, a
     * boolean then an int, so each reaches the device under its own name.
     */
    @Override
    public void setCryDetection(QvDevice device, boolean p1, int p2, SimpleLoadListener listener) {
        request(device, "setCryDetection", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setCryingDetection(QvDevice device, boolean p1, int p2, SimpleLoadListener listener) {
        request(device, "setCryingDetection", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest p1, SimpleLoadListener listener) {
        request(device, "setDeviceFillLightModeState", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setDeviceFisheyeState(QvDevice device, int p1, String p2, String p3, SimpleLoadListener listener) {
        request(device, "setDeviceFisheyeState", null, r -> listener.onResult(r.getCode()), p1, p2, p3);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo p1, SimpleLoadListener listener) {
        request(device, "setDeviceGeneralSettingInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, int p1, QvDeviceGeneralSettingInfo p2, SimpleLoadListener listener) {
        request(device, "setDeviceGeneralSettingInfo", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo p1, SimpleLoadListener listener) {
        request(device, "setDeviceRecordConfigInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest p1, SimpleLoadListener listener) {
        request(device, "setDeviceUnBindState", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "setDeviceVsuRecordConfigInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, int p1, List p2, SimpleLoadListener listener) {
        request(device, "setDeviceVsuRecordConfigInfo", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState p1, SimpleLoadListener listener) {
        request(device, "setEnhancePtzRangeState", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setF1State(QvDevice device, String p1, SimpleLoadListener listener) {
        request(device, "setF1State", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * The fps object comes before the number in args, the reverse of the overloads here that put a
     * number first.
     */
    @Override
    public void setFps(QvDevice device, QvDeviceFpsInfo p1, int p2, SimpleLoadListener listener) {
        request(device, "setFps", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setFpsEx(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "setFpsEx", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setHdrConfig(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "setHdrConfig", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig p1, SimpleLoadListener listener) {
        request(device, "setHumanDetection", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setHumanTrace(QvDevice device, boolean p1, SimpleLoadListener listener) {
        request(device, "setHumanTrace", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setInfraredLight(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "setInfraredLight", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setLightStatus(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "setLightStatus", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setLockConfigInfo(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "setLockConfigInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setMotionDetection(QvDevice device, QvAlarmConfig p1, SimpleLoadListener listener) {
        request(device, "setMotionDetection", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setMoveDetectionInfo(QvDevice device, boolean p1, SimpleLoadListener listener) {
        request(device, "setMoveDetectionInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * setNetworkConfig and setNetworkConfigEx send the same object under different method strings.
     * The Ex string does not change how anything is encoded.
     */
    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        request(device, "setNetworkConfig", null, r -> listener.onResult(r.getCode()), info);
    }

    @Override
    public void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        request(device, "setNetworkConfigEx", null, r -> listener.onResult(r.getCode()), info);
    }

    /**
     * The number comes first, then the config object. The next overload puts a second number
     * between them.
     */
    @Override
    public void setNetworkConfiguration(QvDevice device, int p1, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        request(device, "setNetworkConfiguration", null, r -> listener.onResult(r.getCode()), p1, info);
    }

    @Override
    public void setNetworkConfiguration(QvDevice device, int p1, int p2, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        request(device, "setNetworkConfiguration", null, r -> listener.onResult(r.getCode()), p1, p2, info);
    }

    @Override
    public void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo p1, SimpleLoadListener listener) {
        request(device, "setPIRConfig", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setPTZPreset(QvDevice device, String p1, SimpleLoadListener listener) {
        request(device, "setPTZPreset", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setPrivatePassword(QvDevice device, String p1, String p2, String p3, SimpleLoadListener listener) {
        request(device, "setPrivatePassword", null, r -> listener.onResult(r.getCode()), p1, p2, p3);
    }

    @Override
    public void setPtzTourStart(QvDevice device, int p1, int p2, SimpleLoadListener listener) {
        request(device, "setPtzTourStart", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setPtzTourStop(QvDevice device, int p1, int p2, SimpleLoadListener listener) {
        request(device, "setPtzTourStop", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo p1, SimpleLoadListener listener) {
        request(device, "setPushMessageInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "setScreenFlipState", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int p1, int p2, SimpleLoadListener listener) {
        request(device, "setScreenFlipState", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, List p1, SimpleLoadListener listener) {
        request(device, "setSmartLightInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * Four positional args, the last a long written as a whole JSON number.
     */
    @Override
    public void setSmartLightInfo(QvDevice device, String p1, int p2, int p3, long p4, SimpleLoadListener listener) {
        request(device, "setSmartLightInfo", null, r -> listener.onResult(r.getCode()), p1, p2, p3, p4);
    }

    @Override
    public void setSmartLightMode(QvDevice device, int p1, int p2, int p3, SimpleLoadListener listener) {
        request(device, "setSmartLightMode", null, r -> listener.onResult(r.getCode()), p1, p2, p3);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo p1, SimpleLoadListener listener) {
        request(device, "setSoundLightConfig", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, int p1, QvDeviceSoundLightControlInfo p2, SimpleLoadListener listener) {
        request(device, "setSoundLightConfig", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setSubDeviceName(QvDevice device, String p1, String p2, SimpleLoadListener listener) {
        request(device, "setSubDeviceName", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setSummerTime(QvDevice device, boolean enable, SimpleLoadListener listener) {
        request(device, "setSummerTime", null, r -> listener.onResult(r.getCode()), enable);
    }

    @Override
    public void setTimeZone(QvDevice device, String p1, SimpleLoadListener listener) {
        request(device, "setTimeZone", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * dateTime is sent exactly as given. No formatting or time-zone conversion happens in this
     * class.
     */
    @Override
    public void setTimeZone(QvDevice device, String timeZone, String dateTime, SimpleLoadListener listener) {
        request(device, "setTimeZone", null, r -> listener.onResult(r.getCode()), timeZone, dateTime);
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, List p1, int p2, SimpleLoadListener listener) {
        request(device, "setVSUAlarmProgram", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, int p1, List p2, int p3, SimpleLoadListener listener) {
        request(device, "setVSUAlarmProgram", null, r -> listener.onResult(r.getCode()), p1, p2, p3);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel p1, SimpleLoadListener listener) {
        request(device, "setVideoConfigurationInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, int p1, QvVideoConfigInfo.Channel p2, SimpleLoadListener listener) {
        request(device, "setVideoConfigurationInfo", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int p1, QvAlarmVideoLostInfo p2, SimpleLoadListener listener) {
        request(device, "setVideoLostOrVideoShelterInfo", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int p1, int p2, QvAlarmVideoLostInfo p3, SimpleLoadListener listener) {
        request(device, "setVideoLostOrVideoShelterInfo", null, r -> listener.onResult(r.getCode()), p1, p2, p3);
    }

    @Override
    public void setVideoProgram(QvDevice device, int p1, List p2, SimpleLoadListener listener) {
        request(device, "setVideoProgram", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent p1, SimpleLoadListener listener) {
        request(device, "setVideoProgramIot", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setVideoSwitchState(QvDevice device, int p1, SimpleLoadListener listener) {
        request(device, "setVideoSwitchState", null, r -> listener.onResult(r.getCode()), p1);
    }

    @Override
    public void setVoiceInfo(QvDevice device, int p1, int p2, SimpleLoadListener listener) {
        request(device, "setVoiceInfo", null, r -> listener.onResult(r.getCode()), p1, p2);
    }

    @Override
    public void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo p1, SimpleLoadListener listener) {
        request(device, "setVolumeInfo", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * The SSID and password go out in that order. If the device drops the connection before
     * answering, the listener gets -10007; if it stays silent, it gets -10011 after 10 s.
     */
    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener listener) {
        request(device, "setWifiInfo", null, r -> listener.onResult(r.getCode()), ssid, pwd);
    }

    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl p1, SimpleLoadListener listener) {
        request(device, "smartSwitchControl", null, r -> listener.onResult(r.getCode()), p1);
    }

    /**
     * Only starts the upgrade. Progress and state are read afterwards with getUpgradeProcess and
     * getUpgradeStatus.
     */
    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        request(device, "startUpgrade", null, r -> listener.onResult(r.getCode()));
    }

    /**
     * Five args with the java.io.File last, sent as its Base64 contents. The answer decodes as a
     * String.
     */
    @Override
    public void uploadFaceUnlockFile(QvDevice device, String p1, String p2, QvDeviceCreateUnlockFaceInfo p3, String p4, File p5, LoadListener listener) {
        request(device, "uploadFaceUnlockFile", new TypeToken<String>() {}.getType(), listener::onResult, p1, p2, p3, p4, p5);
    }

    /**
     * One method string covers both actions. The boolean in args[0] is the only difference in what
     * is sent, with the name and number after it.
     */
    @Override
    public void addOrDeleteRoom(QvDevice device, boolean p1, String p2, int p3, SimpleLoadListener listener) {
        request(device, "addOrDeleteRoom", null, r -> listener.onResult(r.getCode()), p1, p2, p3);
    }
}
