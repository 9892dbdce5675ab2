package com.taltalia.openapi;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.net.ConnectException;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Selects the API variant passed to getDeviceApi: 1 for LT devices, 2 for IoT-control devices.
     */
    private static final int API_TYPE_COMMON = 0;
    private static final int API_TYPE_LT = 1;
    private static final int API_TYPE_IOT_CONTROL = 2;
    private boolean isPlayVoice = false;

    public static final int INFRARED_LIGHT_MODE_ON = 0;
    public static final int INFRARED_LIGHT_MODE_OFF = 1;
    public static final int INFRARED_LIGHT_MODE_AUTO = 2;
    public static final int SMART_MODE_ADD = 1;
    public static final int SMART_MODE_DELETE = 2;

    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener listener,
                                           CheckCallBack.OnRetryCallBack retryCallback) {
        return ret -> _lambda$checkCgiRet$235(retryCallback, device, listener, ret);
    }

    private SimpleLoadListener checkRet(SimpleLoadListener listener, CheckCallBack.OnRetryCallBack retryCallback) {
        return ret -> _lambda$checkRet$233(retryCallback, listener, ret);
    }

    /**
     * Non-HS devices never try the old interface, and the error is reported at once. For HS
     * devices the old transparent-ability query decides whether the device can still be used.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallback, Throwable e) {
        if (!device.isHsDevice()) {
            dealWithError(e, listener);
            return;
        }

        LogUtil.printStackTrace(e);
        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvResult<String> stringQvResult) {
                        if (stringQvResult.retSuccess()){
                            // 通过老的接口获取设备的透传能力
                            device.setUseOldApi(true);
                            String data = stringQvResult.getResult();
                            device.setTransparentBasedata(data);
                            callBack.onCheck(getDeviceApi(device), device, retryCallback);
                        }else {
                            listener.onResult(new QvResult<>(stringQvResult.getCode()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dealWithError(e, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only HS devices are probed. Others go straight to onCheck with the CGI type they already
     * have. The new-CGI request is sent first, with CGI type 1 set beforehand.
     */
    private <T> void checkCgiType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallback) {
        // 通过请求新接口来判断设备cgi的加密协议，决定后续是使用新cgi还是老cgi
        if (device.isHsDevice()){
            device.setCgiType(1);
            RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device))).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SystemAbilityInfoResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull SystemAbilityInfoResp systemAbilityInfoResp) {
                            try {
                                int ret = QvDeviceCgiCtrlCore.convertCgiError(systemAbilityInfoResp.getBody().getError());
                                boolean b = QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(systemAbilityInfoResp);
                                // The device reports no support for the encrypted protocol, so the
                                // query is repeated with a QvDevice built from the same
                                // credentials. If that answers normally, the device is treated as
                                // CGI type 2.
                                if(b) {
                                    // 旧cgi

                                    // 调用原始的cgi查询，如果正常，说明设备是旧cgi
                                    RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(new QvDevice(2, device.getUsername(), device.getPassword(), 2))))
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SystemAbilityInfoResp>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull SystemAbilityInfoResp systemAbilityInfoResp) {
                                                    int ret = QvDeviceCgiCtrlCore.convertCgiError(systemAbilityInfoResp.getBody().getError());
                                                    boolean b = QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(systemAbilityInfoResp);
                                                    if (b) {
                                                        // 尝试用旧接口获取透传能力
                                                        checkUseOldApi(device, listener, callBack, retryCallback);
                                                    } else {
                                                        device.setCgiType(2);
                                                        if (ret == 0) {
                                                            //判断系统能力识别出来的解码方式是什么
                                                            if (device.isHsDevice()) {
                                                                String ability = systemAbilityInfoResp.getBody().getContent().getSystem().getAbility();
                                                                // The type passed here (2) must match the setCgiType
                                                                // call above. Otherwise the ability string is
                                                                // converted for the wrong protocol.
                                                                String bytes =  QvDeviceCgiCtrlCore.convertToTransparentAbility(ability, 2,device.getCgiScheme());
                                                                device.setTransparentBasedata(bytes);
                                                            }
                                                            callBack.onCheck(getDeviceApi(device), device, retryCallback);
                                                        } else {
                                                            // 尝试用旧接口获取透传能力
                                                            checkUseOldApi(device, listener, callBack, retryCallback);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    // 尝试用旧接口获取透传能力
                                                    checkUseOldApi(device, listener, callBack, retryCallback, e);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });


                                } else {
                                    // 新cgi
                                    device.setCgiType(1);
                                    if (ret == 0) {
                                        //判断系统能力识别出来的解码方式是什么
                                        if (device.isHsDevice()) {
                                            String ability = systemAbilityInfoResp.getBody().getContent().getSystem().getAbility();
                                            // Converted with type 1 to match the new-CGI branch. A
                                            // non-zero ret here is reported directly, with no
                                            // old-API fallback.
                                            String bytes =  QvDeviceCgiCtrlCore.convertToTransparentAbility(ability, 1,device.getCgiScheme());
                                            device.setTransparentBasedata(bytes);
                                        }
                                        callBack.onCheck(getDeviceApi(device), device, retryCallback);
                                    } else {
                                        listener.onResult(new QvResult<>(ret));
                                    }
                                }
                            } catch (Exception e){
                                LogUtil.e("checkCgiType fail");
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Only an XML parse failure with exactly this message prefix goes to
                            // requestNewAbility. The match is on message text, so different parser
                            // wording sends the error down the old-API path instead.
                            if (e.getMessage() != null && e.getMessage().startsWith("org.xmlpull.v1.XmlPullParserException: expected: '>' actual: '<")) {
                                requestNewAbility(device, listener, callBack, retryCallback);
                            } else {
                                // 请求新cgi接口失败，说明设备是旧cgi的
                                // 老的cgi获取透传能力来做判断，
                                checkUseOldApi(device, listener, callBack, retryCallback, e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            callBack.onCheck(getDeviceApi(device), device, retryCallback);
        }
    }

    /**
     * On VSU devices the CGI scheme (-1) and type (0) are reset, so the next attempt detects them
     * again instead of reusing values that just failed.
     */
    private void dealCheckCgiRetOnRetry(QvDevice device, CheckCallBack.OnRetryCallBack retryCallback, int ret) {
        if (device.isVsuDevice()) {
            device.setCgiScheme(-1);
            device.setCgiType(0);
        }
        // 远程连接超时时清除缓存的cgi端口
        if (!device.isLocalMode() && device.getCloudType() == 1 && device.getDeviceModel() == 3 && ret == -10011) {
            NetworkPortUtil.deleteCgiPort(device.getUmid());
        }
        retryCallback.onRetry(ret);
    }

    private void getFormatProgress(String uid, int type, long startTime,
                                   QvProgressCallBack callBack) {
        LogUtil.i("getFormatProgress: " + uid + " " + type);
        checkDevice(uid, (SimpleLoadListener) ret -> _lambda$getFormatProgress$33(callBack, ret),
                (deviceApi, device, retryCallback) ->
                        _lambda$getFormatProgress$35(type, startTime, callBack, uid, deviceApi, device, retryCallback));
    }

    /**
     * 从缓存中获取设备的信息
     *  @param deviceId  设备的umid
     *  @param listener 回调结果
     */
    private void getDeviceWithCache(String deviceId, LoadListener<QvDevice> listener) {
        // A directly known device wins. Otherwise one is rebuilt from the cache with only the
        // password, data key, password expiry, auth code and ability. If neither exists the result
        // is -10006.
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        LogUtil.i("device is null:" + (device == null));
        // check device cache info
        if (device == null) {
            QvDeviceCache deviceCache = QvVariates.getDeviceCache(deviceId);
            LogUtil.i("device cache is null:" + (deviceCache == null));
            if (deviceCache != null) {
                device = new QvDevice();
                device.setUmid(deviceId);
                device.setPassword(deviceCache.getPassword());
                device.setDataEncodeKey(deviceCache.getDataEncodeKey());
                device.setPwdExpiredTime(deviceCache.getPasswordExpired());
                device.setAuthCode(deviceCache.getAuthCode());//授权码
                QvDeviceAbility ability = new QvDeviceAbility(deviceId,
                        deviceCache.getAbilityInfo());
                device.setQvDeviceAbility(ability);
            }
        }

        if (device != null) {
            listener.onResult(new QvResult<>(device));
        } else {
            listener.onResult(new QvResult<>(-10006));
        }
    }

    /**
     * A non-zero lookup code is forwarded with a null result, and a missing device becomes -10006.
     */
    private <T> void dealWithCheckDeviceResult(boolean isStreamPort, int retryCount, LoadListener<T> listener, CheckCallBack callBack, QvResult<QvDevice> deviceRet) {
        if (deviceRet.getCode() != 0) {
            listener.onResult(new QvResult<>(deviceRet.getCode(), null));
            return;
        }

        QvDevice device = deviceRet.getResult();

        if (device == null) {
            listener.onResult(new QvResult<>(-10006, null));
            return;
        }

        if (device.isLtDevice()) {
            callBack.onCheck(getDeviceApi(device, API_TYPE_LT), device, new CheckSimpleCallBack());
        } else {
            // The IoT-control API is tried only for non-stream ports. If it asks to retry,
            // checkPort runs with one fewer retry. Otherwise checkPort gets the full count.
            if (!isStreamPort && device.isCanIotControl()) {
                callBack.onCheck(getDeviceApi(device, API_TYPE_IOT_CONTROL), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return retryCount;
                    }

                    @Override
                    public void onRetry(int result) {
                        // -10025 is expected on this path and is not logged.
                        if (result != -10025) LogUtil.i("onRetry: " + result);
                        checkPort(device, isStreamPort, retryCount - 1, listener, callBack);
                    }
                });
            } else {
                checkPort(device, isStreamPort, retryCount, listener, callBack);
            }
        }
    }

    /**
     * Code mapping: TimeoutException gives -10012 and ConnectException gives -10007. A message
     * containing "timed out" gives -10011. Otherwise the message itself is parsed as an error
     * code. A null throwable, or a message that is not a number, leaves -1.
     */
    private <T> void dealWithError(Throwable throwable, LoadListener<T> listener) {
        LogUtil.printStackTrace(throwable);

        int code = -1;
        if (throwable != null) {
            if (throwable instanceof TimeoutException) {
                code = -10012;
            } else if (throwable instanceof ConnectException) {
                code = -10007;
            } else {
                try {
                    String message = throwable.getMessage();
                    boolean isTimeOut = !TextUtils.isEmpty(message) && message.contains("timed out");
                    code = isTimeOut ? -10011 : Integer.parseInt(throwable.getMessage());
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
        listener.onResult(new QvResult<>(code));
    }

    private void _lambda$addPreset$73(int channel, int presetId, SimpleLoadListener resultListener,
                                      QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        deviceApi.addPreset(device, channel, presetId, checkCgiRet(device, resultListener, retryCallback));
    }

    /**
     * Device code -9 is reported as -10045, and all others pass through.
     */
    private static void _lambda$bindChannelDevice$159(SimpleLoadListener listener, int ret) {
        if (ret == -9) {
            listener.onResult(-10045);
        } else {
            listener.onResult(ret);
        }
    }

    /**
     * Codes that checkCgiRetIsNeedRetry accepts go to the retry handling and never reach the
     * listener.
     */
    private void _lambda$checkCgiRet$235(CheckCallBack.OnRetryCallBack retryCallback, QvDevice device,
                                         SimpleLoadListener listener, int ret) {
        LogUtil.d("checkCgiRet ret = " + ret);
        if (checkCgiRetIsNeedRetry(retryCallback, ret)) {
            dealCheckCgiRetOnRetry(device, retryCallback, ret);
        } else {
            listener.onResult(ret);
        }
    }

    private void _lambda$checkCgiRet$236(CheckCallBack.OnRetryCallBack retryCallback, QvDevice device, LoadListener listener,
                                         QvResult result) {
        int code = result.getCode();
        LogUtil.d("checkCgiRet ret = " + code);
        if (checkCgiRetIsNeedRetry(retryCallback, code)) {
            dealCheckCgiRetOnRetry(device, retryCallback, code);
        } else {
            listener.onResult(result);
        }
    }

    private static ObservableSource _lambda$checkCgiType$238(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    /**
     * Resolves the device host to an IP and stores it on the device before emitting, so later
     * steps read the parsed address.
     */
    private void _lambda$checkPort$229(QvDevice device, ObservableEmitter emitter) throws Exception {
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        emitter.onNext(0);
        emitter.onComplete();
    }

    private void _lambda$checkPort$230(ObservableEmitter emitter, QvDevice device, boolean isStreamPort,
                                       ObservableEmitter resultEmitter) throws Exception {
        //p2p在线判断
        setDeviceP2pConnect(emitter, device, isStreamPort);
        resultEmitter.onNext(1);
        resultEmitter.onComplete();
    }

    private void _lambda$checkPort$231(ObservableEmitter emitter, QvDevice device, boolean isStreamPort,
                                       QvDeviceOnlineStatus status, int ret) {
        // ret 0 means the LAN address answered, so the local connection is used. Any other value
        // falls back to P2P, started on the io scheduler rather than inside this callback.
        if (ret == 0) {
            setDeviceLocalConnect(emitter, device, isStreamPort, status);
        } else {
            Observable.<Integer>create(resultEmitter -> _lambda$checkPort$230(emitter, device, isStreamPort, resultEmitter))
                    .subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Integer integer) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The connect record is saved before any path is chosen. The LAN check is used only with a
     * non-empty auth code, a known status with directMode above 0, and the device online on the
     * LAN. Everything else goes to P2P.
     */
    private void _lambda$checkPort$232(QvDevice device, boolean isStreamPort, ObservableEmitter emitter) throws Exception {
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        if (!TextUtils.isEmpty(device.getAuthCode())) {
            QvDeviceOnlineStatus deviceStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            //局域网接口优先
            if (deviceStatus != null && deviceStatus.getDirectMode() > 0 && deviceStatus.isLanOnline()) {
                getDeviceApi(device).checkDeviceConnectable(deviceStatus.getLocalIp(), deviceStatus.getLocalPort(),
                        device.getAuthCode(), ret -> _lambda$checkPort$231(emitter, device, isStreamPort, deviceStatus, ret));
                return;
            }
        }
        //p2p在线判断
        setDeviceP2pConnect(emitter, device, isStreamPort);
    }

    /**
     * Retries only when a retry callback exists, its count is above zero, and the code is -10011
     * or -10025. In every other case the code goes straight to the listener, so a retried call
     * never also reports to it.
     */
    private static void _lambda$checkRet$233(CheckCallBack.OnRetryCallBack retryCallback, SimpleLoadListener listener, int ret) {
        if (retryCallback != null && retryCallback.getCount() > 0) {
            if (ret != -10011 && ret != -10025) {
                listener.onResult(ret);
                return;
            }
            retryCallback.onRetry(ret);
            return;
        }
        listener.onResult(ret);
    }

    /**
     * Same rule as the int version, but the whole QvResult is forwarded, so the listener keeps the
     * payload.
     */
    private static void _lambda$checkRet$234(CheckCallBack.OnRetryCallBack retryCallback, LoadListener listener, QvResult result) {
        if (retryCallback != null && retryCallback.getCount() > 0) {
            int code = result.getCode();
            if (code != -10011 && code != -10025) {
                listener.onResult(result);
                return;
            }
            retryCallback.onRetry(code);
            return;
        }
        listener.onResult(result);
    }

    /**
     * 0 gives TRUE and -3 gives FALSE. Any other code is returned as an error result, not as a
     * boolean.
     */
    private static void _lambda$checkUnlockPassword$99(LoadListener listener, int ret) {
        if (ret == 0) {
            listener.onResult(new QvResult<>(Boolean.TRUE));
        } else if (ret == -3) {
            listener.onResult(new QvResult<>(Boolean.FALSE));
        } else {
            listener.onResult(new QvResult<>(ret));
        }
    }

    /**
     * Device codes -3 and -8 are mapped to -10010 and -10043. All others pass through.
     */
    private static void _lambda$closeDefenseZoneAlarmTriggered$67(SimpleLoadListener listener, int ret) {
        if (ret == -3) {
            listener.onResult(-10010);
        } else if (ret == -8) {
            listener.onResult(-10043);
        } else {
            listener.onResult(ret);
        }
    }

    /**
     * LAN search state is reset before the result is reported, whether or not the configuration
     * succeeded.
     */
    private static void _lambda$configWifiByApEx$1(LoadListener listener, QvResult result) {
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        listener.onResult(result);
    }

    private void _lambda$deletePreset$74(int channel, int presetId, SimpleLoadListener resultListener,
                                         QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        deviceApi.deletePreset(device, channel, presetId, checkCgiRet(device, resultListener, retryCallback));
    }

    /**
     * Only failures are forwarded here, and a zero code is ignored.
     */
    private static void _lambda$formatDeviceStorage$30(QvProgressCallBack callBack, QvResult result) {
        if (result.getCode() != 0) {
            callBack.onFail(result.getCode());
        }
    }

    /**
     * Progress polling starts only after the format request returns 0, with the current time as
     * the start time.
     */
    private void _lambda$formatDeviceStorage$31(String uid, int type, QvProgressCallBack callBack, int ret) {
        if (ret == 0) {
            getFormatProgress(uid, type, System.currentTimeMillis(), callBack);
        } else {
            callBack.onFail(ret);
        }
    }

    /**
     * LT devices return the result without the checkRet retry wrapper.
     */
    private void _lambda$getDeviceAllInfo$11(LoadListener listener, String uid, QvDeviceInterface api, QvDevice device,
                                             CheckCallBack.OnRetryCallBack retryCallback) {
        if (device.isLtDevice()) {
            api.getDeviceAllInfo(device, listener);
            return;
        }
        api.getDeviceAllInfo(device, checkRet(new LoadListener<QvDeviceAllInfo>() {
            @Override
            public void onResult(QvResult<QvDeviceAllInfo> result) {
                if (result.retSuccess()) {
                    String devAbility = result.getResult().getDevAbility();
                    QvDeviceAbility ability = new QvDeviceAbility(uid, devAbility);
                    // An empty ability falls back to the cached ability. With no cache, the result
                    // is returned without the fish-eye step.
                    if (TextUtils.isEmpty(devAbility)) {
                        LogUtil.i("device ability is null");
                        QvDeviceCache deviceCache = QvVariates.getDeviceCache(uid);
                        if (deviceCache == null) {
                            LogUtil.i("device cache ability is also null");
                            listener.onResult(result);
                            return;
                        }
                        ability = new QvDeviceAbility(uid, deviceCache.getAbilityInfo());
                    } else {
                        device.setTransparentBasedata(devAbility);
                        // Only local-mode devices write the ability back to the stored bean.
                        if (device.isLocalMode()) {
                            QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> {
                                LogUtil.i("update ip device(" + device.getUmid() + ") ability: " + devAbility);
                                bean.setAbilityInfo(devAbility);
                            });
                        }
                    }
                    // Ability bit 26 marks fish-eye support. The OSD query runs alongside, and its
                    // list is cached only on success. The listener is called without waiting for
                    // it.
                    if (ability.getSupportStatus(26)) {
                        LogUtil.i("support fish eye");
                        api.getFishEyeDeviceOsdInfo(device, osdResult -> {
                            if (osdResult.retSuccess()) {
                                LogUtil.i("query device Time Title Info success");
                                QvCacheSpUtil.getInstance().setFishEyeOsd(uid, (List) osdResult.getResult());
                            }
                        });
                    }
                }
                // Failed results also reach here, unchanged.
                listener.onResult(result);
            }
        }, retryCallback));
    }

    private void _lambda$getFormatProgress$34(QvDeviceInterface deviceApi, QvDevice device, int type,
                                              CheckCallBack.OnRetryCallBack retryCallback, ObservableEmitter emitter) throws Exception {
        int code;
        // 每秒查询一次格式化进度，返回100时继续查询
        while (true) {
            try {
                Thread.sleep(1000);
                code = deviceApi.getStorageFormatProcess(device, type);
            } catch (Exception e) {
                LogUtil.e(e.toString());
                EmitterUtils.onError(emitter, e);
                return;
            }
            if (code == -10025) {
                callRetry(retryCallback);
                emitter.onComplete();
                return;
            }
            if (code != 100) {
                break;
            }
            emitter.onNext(code);
        }

        // After the loop, 101 is the final success value and is emitted before completion. -2 is
        // reported as -10017, and every other code is passed on as the error.
        if (code == 101) {
            emitter.onNext(code);
            emitter.onComplete();
        } else if (code == -2) {
            EmitterUtils.onError(emitter, -10017);
        } else {
            EmitterUtils.onError(emitter, code);
        }
    }
}
