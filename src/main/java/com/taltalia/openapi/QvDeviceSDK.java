/*
 * Routes device requests from app code to one of four QvDeviceInterface implementations, after
 * first resolving the device and a working connection to it. A public call usually hands
 * checkDevice a result listener plus a body. checkDevice looks the device up and picks the LT,
 * IoT-control or port path. checkPort then finds a LAN or P2P address and port,
 * checkCgiSchemeAndType detects the CGI scheme and type, and only then is the body invoked with
 * the chosen API, the device and a retry callback. Bodies wrap their listener with checkRet or
 * checkCgiRet, which on retryable codes call back into checkPort with one fewer retry instead of
 * reporting. The QvDevice objects are mutated along the way (ip, ports, cgiScheme, cgiType,
 * useOldApi, transparent base data), so later calls reuse what earlier detection found.
 */
package com.taltalia.openapi;

import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Facade over the device API implementations. Every device call goes through checkDevice or
 * checkPort, which resolve the device and the QvDeviceInterface to use before the operation runs.
 *
 * Device-level SDK entry points. Each private body below runs one device request. Its leading
 * parameters are values taken from the calling method. The trailing QvDeviceInterface, QvDevice
 * and OnRetryCallBack are supplied when the body runs. Most bodies route the reply through
 * checkRet or checkCgiRet so that the retry callback is involved.
 *
 * Device operations, written as helpers that take the target device, the device API and a retry
 * callback, and forward one request to QvDeviceInterface. Each helper picks one result path:
 * checkRet(listener, retryCallBack), checkCgiRet(currentDevice, listener, retryCallBack), or the
 * bare listener. Moving a helper to a different path changes which result check and retry handling
 * it gets.
 *
 * Each public call resolves deviceId through checkDevice and then runs a private helper that calls
 * the matching QvDeviceInterface method. Most helpers wrap the listener as checkRet(listener, cr),
 * so the retry callback cr travels with the result.
 *
 * Device facade over QvBaseSDK. Every public method except makeSecurityCode returns void, so
 * results reach callers only through the listener or callback they pass in. Each call hands
 * checkDevice, checkDeviceWithCache or checkPort a check-failure route plus a three-argument body
 * that receives qvJniDevice, qvDeviceInfo and qvJniDeviceBusiness. In most methods the same
 * listener object goes both to the check and into the body, so a failed check and the operation
 * itself report to one listener.
 *
 * Every public method here is a device-facing entry point. All but setDeviceUnbindState,
 * scanDevices and the two port queries follow one shape: the call goes through checkDevice, and
 * the real work sits in a lambda that runs only if checkDevice invokes it with iot, device and
 * checkCallBack.
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Selectors for getDeviceApi(device, apiType). 1 picks the LT-module API and 2 the IoT-control
     * API. Any other value, including API_TYPE_COMMON, falls through to the old or new API, chosen
     * from device.isUseOldApi().
     */
    private static final int API_TYPE_COMMON = 0;
    private static final int API_TYPE_LT = 1;
    private static final int API_TYPE_IOT_CONTROL = 2;
    /**
     * True from configWifiByVoiceStart until configWifiByVoiceStop, and a start made while it is
     * set stops the running playback first. It is set before the arguments are validated, so a
     * start rejected with -10004 still leaves it true.
     */
    private boolean isPlayVoice = false;

    public static final int INFRARED_LIGHT_MODE_ON = 0;
    public static final int INFRARED_LIGHT_MODE_OFF = 1;
    public static final int INFRARED_LIGHT_MODE_AUTO = 2;
    public static final int SMART_MODE_ADD = 1;
    public static final int SMART_MODE_DELETE = 2;

    /**
     * Wraps a code-only listener for CGI requests. The wrapper reports the code unless
     * checkCgiRetIsNeedRetry accepts it: retries left and a code of -1, -10007, -10011 or -10025.
     * In that case dealCheckCgiRetOnRetry resets cached CGI state and asks retryCallback to redo
     * the connection, and the original listener hears nothing from this attempt.
     */
    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener listener,
                                           CheckCallBack.OnRetryCallBack retryCallback) {
        return ret -> _lambda$checkCgiRet$235(retryCallback, device, listener, ret);
    }

    /**
     * Narrower than checkCgiRet: only -10011 and -10025 trigger a retry, and no cached device
     * state is reset here, because the retry callback decides what to clear. When retryCallback is
     * null or its count is 0, every code goes to the listener.
     */
    private SimpleLoadListener checkRet(SimpleLoadListener listener, CheckCallBack.OnRetryCallBack retryCallback) {
        return ret -> _lambda$checkRet$233(retryCallback, listener, ret);
    }

    /**
     * Last fallback when CGI detection or the port lookup fails. A device that is not HS reports
     * the original throwable through dealWithError. An HS device instead queries its transparent
     * ability through QvDeviceCtrlCoreHelper. A null e is allowed; for a non-HS device
     * dealWithError then reports -1.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallback, Throwable e) {
        if (!device.isHsDevice()) {
            dealWithError(e, listener);
            return;
        }

        LogUtil.printStackTrace(e);
        // observeOn moves the answer to the main thread. No subscribeOn is given, so where the
        // query itself runs is left to queryTransparentAbility.
        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvResult<String> stringQvResult) {
                        // useOldApi and the transparent data are set before getDeviceApi and
                        // onCheck run, because getDeviceApi reads isUseOldApi(). Calling it first
                        // would still return QvDeviceApi instead of QvDeviceOldApi.
                        if (stringQvResult.retSuccess()){
                            // 通过老的接口获取设备的透传能力
                            device.setUseOldApi(true);
                            String data = stringQvResult.getResult();
                            device.setTransparentBasedata(data);
                            callBack.onCheck(getDeviceApi(device), device, retryCallback);
                        }else {
                            // A failed query reports the query's own code, not the original
                            // throwable, and this report is not retried.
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
     * Works out whether an HS device accepts the encrypted CGI (cgiType 1) or needs the plain form
     * (cgiType 2). It stores the result and the converted transparent ability on the device before
     * running callBack.onCheck. Non-HS devices skip detection. The listener that
     * checkCgiSchemeAndType passes in is already wrapped by checkCgiRet, so a code reported here
     * can still trigger a reconnect while retries remain.
     */
    private <T> void checkCgiType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallback) {
        // 通过请求新接口来判断设备cgi的加密协议，决定后续是使用新cgi还是老cgi
        if (device.isHsDevice()){
            // Type 1 is written before the probe answers. Later branches overwrite it with 2 when
            // the device only accepts the plain request.
            device.setCgiType(1);
            // The first probe is built from the device itself, so DeviceRequestHelp uses its
            // current scheme, type and credentials.
            RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device))).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SystemAbilityInfoResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull SystemAbilityInfoResp systemAbilityInfoResp) {
                            try {
                                // ret is the device-side error converted to an SDK code. It
                                // decides the outcome only when the encrypted protocol was
                                // accepted.
                                int ret = QvDeviceCgiCtrlCore.convertCgiError(systemAbilityInfoResp.getBody().getError());
                                boolean b = QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(systemAbilityInfoResp);
                                // b means the device rejected the encrypted protocol, so the same
                                // query is repeated in plain form.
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
                                                    // The plain retry was built from a new QvDevice that
                                                    // holds only the user name and password plus two
                                                    // constants, not from the probed device. Its answer
                                                    // is judged the same way as the first probe's.
                                                    int ret = QvDeviceCgiCtrlCore.convertCgiError(systemAbilityInfoResp.getBody().getError());
                                                    boolean b = QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(systemAbilityInfoResp);
                                                    // Rejected in plain form as well, so neither CGI
                                                    // form answered and the transparent-ability query
                                                    // decides.
                                                    if (b) {
                                                        // 尝试用旧接口获取透传能力
                                                        checkUseOldApi(device, listener, callBack, retryCallback);
                                                    } else {
                                                        // The plain request was understood, so the device is
                                                        // marked type 2 even when ret below is an error.
                                                        device.setCgiType(2);
                                                        if (ret == 0) {
                                                            //判断系统能力识别出来的解码方式是什么
                                                            if (device.isHsDevice()) {
                                                                String ability = systemAbilityInfoResp.getBody().getContent().getSystem().getAbility();
                                                                // The mode argument 2 matches the cgiType just set;
                                                                // the encrypted branch below passes 1 instead.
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

                                                // Inside this branch the device is HS, so the
                                                // throwable is not reported here; checkUseOldApi
                                                // runs the transparent-ability query.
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
                                    // On the encrypted branch a non-zero ret is reported through
                                    // the checkCgiRet wrapper instead of falling back to the old
                                    // API.
                                    if (ret == 0) {
                                        //判断系统能力识别出来的解码方式是什么
                                        if (device.isHsDevice()) {
                                            String ability = systemAbilityInfoResp.getBody().getContent().getSystem().getAbility();
                                            String bytes =  QvDeviceCgiCtrlCore.convertToTransparentAbility(ability, 1,device.getCgiScheme());
                                            device.setTransparentBasedata(bytes);
                                        }
                                        callBack.onCheck(getDeviceApi(device), device, retryCallback);
                                    } else {
                                        listener.onResult(new QvResult<>(ret));
                                    }
                                }
                            } catch (Exception e){
                                // Any exception while reading the response, such as a null body or
                                // content, ends detection with -1. The checkCgiRet wrapper treats
                                // -1 as retryable while retries remain.
                                LogUtil.e("checkCgiType fail");
                                listener.onResult(new QvResult<>(-1));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error whose message starts with this XmlPullParserException text
                            // goes to requestNewAbility, which repeats detection against
                            // getNewSystemAbilityInfo. Any other error goes to the
                            // transparent-ability fallback together with the throwable.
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
            // Non-HS devices keep their cgiType unchanged and go straight to the body.
            callBack.onCheck(getDeviceApi(device), device, retryCallback);
        }
    }

    /**
     * Clears state that a failed CGI call may have made stale, then asks for a reconnect. VSU
     * devices get scheme -1 and type 0, which makes checkCgiSchemeAndType detect both again on the
     * next attempt. A remote device with cloud type 1 and model 3 whose call ended in -10011 also
     * loses its cached CGI port, so checkPort has to look the port up again.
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

    /**
     * Restarts format-progress polling through a fresh device check. A failed check ends the
     * operation through onFail. A successful one runs _lambda$getFormatProgress$35, which carries
     * startTime forward so that its 30 second give-up window counts from the last progress seen,
     * not from this restart.
     */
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
        // Prefers the live direct-device record. When there is none, a QvDevice is rebuilt from
        // QvDeviceCache with only umid, password, data key, password expiry, auth code and ability
        // set; ip, ports and CGI scheme keep the defaults of a new QvDevice. With neither source
        // the listener gets -10006, the same code the private checkDevice uses for an unknown id.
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
     * Chooses how a resolved device is reached. LT devices go straight to the body with the LT API
     * and a CheckSimpleCallBack. IoT-controllable devices on a non-stream request try the
     * IoT-control API first, with a retry callback that falls back to checkPort. All other devices
     * go to checkPort. retryCount receives the int that checkDevice callers pass as apiType or
     * type, which is 1 on the usual paths.
     */
    private <T> void dealWithCheckDeviceResult(boolean isStreamPort, int retryCount, LoadListener<T> listener, CheckCallBack callBack, QvResult<QvDevice> deviceRet) {
        // A failed lookup keeps its code, for example -10006 for an unknown id, and no connection
        // is attempted.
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
            if (!isStreamPort && device.isCanIotControl()) {
                // Example with retryCount 1: the IoT body's checkRet sees a count of 1, so a
                // -10011 or -10025 reply calls onRetry, which runs checkPort with 0. On that port
                // path getCount() is 0, so the next result reaches the caller unchanged.
                callBack.onCheck(getDeviceApi(device, API_TYPE_IOT_CONTROL), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return retryCount;
                    }

                    @Override
                    public void onRetry(int result) {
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
     * Turns a throwable into an SDK code. TimeoutException gives -10012 and ConnectException gives
     * -10007. Any other throwable whose message contains "timed out" gives -10011, and one whose
     * message is an integer uses that integer as the code. Everything else, including a null
     * throwable, stays -1. Example: message "-3" yields -3, and message "read timed out" yields
     * -10011.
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
                    // isEmpty guards the contains call. For a null message, parseInt(null) then
                    // throws and the catch leaves the code at -1.
                    boolean isTimeOut = !TextUtils.isEmpty(message) && message.contains("timed out");
                    code = isTimeOut ? -10011 : Integer.parseInt(throwable.getMessage());
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
        listener.onResult(new QvResult<>(code));
    }

    /**
     * Goes through checkCgiRet, so besides the timeout codes a -1 or -10007 reply also triggers a
     * reconnect while retries remain.
     */
    private void _lambda$addPreset$73(int channel, int presetId, SimpleLoadListener resultListener,
                                      QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        deviceApi.addPreset(device, channel, presetId, checkCgiRet(device, resultListener, retryCallback));
    }

    /**
     * Maps the device's -9 reply to the SDK code -10045 and passes every other code on unchanged.
     * It sits inside checkRet, so the retry decision sees the raw code before this mapping.
     */
    private static void _lambda$bindChannelDevice$159(SimpleLoadListener listener, int ret) {
        if (ret == -9) {
            listener.onResult(-10045);
        } else {
            listener.onResult(ret);
        }
    }

    /**
     * Runs for every reply of a CGI-wrapped request. A retry goes only through
     * dealCheckCgiRetOnRetry, which resets cached state and calls onRetry. The caller's listener
     * is skipped on that attempt and answered later by the request that runs after the reconnect.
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

    /**
     * Typed counterpart of _lambda$checkCgiRet$235. The decision uses result.getCode(), and on
     * success or a final failure the whole QvResult, payload included, goes to the listener.
     */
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

    /**
     * Builds the system-ability probe for the given device; checkCgiType makes the same call
     * inline in its first flatMap.
     */
    private static ObservableSource _lambda$checkCgiType$238(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    /**
     * Local-mode step of checkPort. It resolves the device's configured address to a parsed IP,
     * blocking for up to the retry budget of queryDomainParsedIp, then emits 0 so checkPort
     * continues. It runs under subscribeOn(Schedulers.io()), which keeps the sleeps off the main
     * thread.
     */
    private void _lambda$checkPort$229(QvDevice device, ObservableEmitter emitter) throws Exception {
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * Runs the P2P fallback on an io thread. setDeviceP2pConnect emits on, and completes, the
     * outer emitter that checkPort observes. resultEmitter only ends this helper's own stream,
     * whose observer does nothing with it.
     */
    private void _lambda$checkPort$230(ObservableEmitter emitter, QvDevice device, boolean isStreamPort,
                                       ObservableEmitter resultEmitter) throws Exception {
        //p2p在线判断
        setDeviceP2pConnect(emitter, device, isStreamPort);
        resultEmitter.onNext(1);
        resultEmitter.onComplete();
    }

    /**
     * Callback of the LAN connectivity check. Code 0 switches the device to its LAN address. Any
     * other code falls back to P2P; queryDevicePort can take seconds there, so that work is moved
     * onto a new io-scheduled Observable instead of running on the callback's thread.
     */
    private void _lambda$checkPort$231(ObservableEmitter emitter, QvDevice device, boolean isStreamPort,
                                       QvDeviceOnlineStatus status, int ret) {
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
     * Remote-mode step of checkPort. A connect record is saved first through
     * QvDevicePreConnectHelper. Only a device with an auth code, whose online status shows direct
     * mode and LAN presence, tries the LAN route; the emitter is then left open and finished later
     * by _lambda$checkPort$231. Every other device goes to P2P, which sets the port and emits
     * synchronously.
     */
    private void _lambda$checkPort$232(QvDevice device, boolean isStreamPort, ObservableEmitter emitter) throws Exception {
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        if (!TextUtils.isEmpty(device.getAuthCode())) {
            QvDeviceOnlineStatus deviceStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            //局域网接口优先
            if (deviceStatus != null && deviceStatus.getDirectMode() > 0 && deviceStatus.isLanOnline()) {
                getDeviceApi(device).checkDeviceConnectable(deviceStatus.getLocalIp(), deviceStatus.getLocalPort(),
                        device.getAuthCode(), ret -> _lambda$checkPort$231(emitter, device, isStreamPort, deviceStatus, ret));
                // The return is required: falling through would also run the P2P path and emit a
                // second time on the same emitter.
                return;
            }
        }
        //p2p在线判断
        setDeviceP2pConnect(emitter, device, isStreamPort);
    }

    /**
     * While retries remain, -10011 and -10025 go to onRetry and the listener is not called on this
     * attempt. Other codes, success included, are reported at once. Example: with getCount() 1,
     * code -10011 triggers onRetry(-10011), while code -3 reaches the listener as -3.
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
     * Same rule as _lambda$checkRet$233 for typed results: the retry decision uses the code, and
     * otherwise the QvResult and its payload are forwarded unchanged.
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
     * Turns the unlock check into a Boolean: 0 gives TRUE and -3 gives FALSE. Any other code,
     * including a lookup failure such as -10006, becomes an error QvResult carrying that code.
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
     * -3 becomes -10010 and -8 becomes -10043; other codes pass through. checkRet wraps this
     * mapper, so retries are decided on the raw code.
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
     * LAN search is reset a second time once the configuration call answers, and the result is
     * then passed on unchanged.
     */
    private static void _lambda$configWifiByApEx$1(LoadListener listener, QvResult result) {
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        listener.onResult(result);
    }

    /**
     * Uses checkCgiRet like addPreset, so both preset calls share the wider retry set and the VSU
     * state reset.
     */
    private void _lambda$deletePreset$74(int channel, int presetId, SimpleLoadListener resultListener,
                                         QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        deviceApi.deletePreset(device, channel, presetId, checkCgiRet(device, resultListener, retryCallback));
    }

    /**
     * Failure route of the device check. A code of 0 is ignored, and only a non-zero code ends the
     * operation with onFail.
     */
    private static void _lambda$formatDeviceStorage$30(QvProgressCallBack callBack, QvResult result) {
        if (result.getCode() != 0) {
            callBack.onFail(result.getCode());
        }
    }

    /**
     * A successful format start begins progress polling, with the current time opening the 30
     * second window. A failed start ends the operation with onFail and the device's code.
     */
    private void _lambda$formatDeviceStorage$31(String uid, int type, QvProgressCallBack callBack, int ret) {
        if (ret == 0) {
            getFormatProgress(uid, type, System.currentTimeMillis(), callBack);
        } else {
            callBack.onFail(ret);
        }
    }

    /**
     * LT devices get the caller's listener directly, with no retry handling. For other devices a
     * successful reply also refreshes the ability. A non-empty devAbility becomes the transparent
     * base data and, in local mode, is written to the stored device bean. An empty one falls back
     * to the cached ability; with no cache entry at all, the result is reported at once and the
     * fish-eye step is skipped.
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
                        if (device.isLocalMode()) {
                            QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> {
                                LogUtil.i("update ip device(" + device.getUmid() + ") ability: " + devAbility);
                                bean.setAbilityInfo(devAbility);
                            });
                        }
                    }
                    // Ability status 26 (logged as fish-eye support) triggers a separate OSD
                    // query, and its list is cached in QvCacheSpUtil. The listener below does not
                    // wait for that query, so the OSD cache can be filled after the caller already
                    // has its result.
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
                listener.onResult(result);
            }
        }, retryCallback));
    }

    /**
     * Blocking poll on an io thread. Each round sleeps one second and queries the device. 100 is
     * emitted and polling continues, 101 is emitted as completion, -2 ends with error -10017, and
     * any other code ends with that code as the error. -10025 schedules a reconnect through
     * callRetry, which reruns this body on the reconnected device, and completes with no result.
     */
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
            // Any value other than 100 leaves the loop; the checks after it decide whether the
            // value means done or failed.
            if (code != 100) {
                break;
            }
            emitter.onNext(code);
        }

        if (code == 101) {
            emitter.onNext(code);
            emitter.onComplete();
        } else if (code == -2) {
            EmitterUtils.onError(emitter, -10017);
        } else {
            EmitterUtils.onError(emitter, code);
        }
    }

  /**
   * Subscribes the poll on io and handles its signals on the main thread. Values arrive only as
   * 100 or 101, so onProgress always receives 100, and 101 reports success. On error, a message
   * that parses as an integer is reported through onFail. An unparsable error is retried through
   * RxJavaUtils.Wait(1, ...) unless more than 30 seconds have passed since the last progress,
   * which gives -103.
   */
  private void _lambda$getFormatProgress$35(int channelCount, long startTime, QvProgressCallBack callBack,
      String deviceId, QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    Observable.create((ObservableOnSubscribe<Integer>) emitter ->
            _lambda$getFormatProgress$34(deviceApi, device, channelCount, onRetryCallBack, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {

          // Time of the last progress, seeded from startTime so that a restart keeps the same
          // window. Example: with the last progress at T+5 s, an unparsable error at T+20 s
          // restarts polling with currentTime T+5 s, and one at T+40 s ends with -103.
          long currentTime = startTime;

          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onNext(@NonNull Integer value) {
            currentTime = System.currentTimeMillis();
            if (value == 101) {
              callBack.onSuccess();
              return;
            }
            callBack.onProgress(100);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            Integer integer = null;
            try {
              integer = Integer.parseInt(e.getMessage());
            } catch (Exception exception) {
              LogUtil.e(exception.toString());
            }
            if (integer != null) {
              callBack.onFail(integer);
              return;
            }
            if (System.currentTimeMillis() - currentTime > 30 * 1000) {
              callBack.onFail(-103);
              return;
            }
            LogUtil.i("retry");
            RxJavaUtils.Wait(1, () -> getFormatProgress(deviceId, channelCount, currentTime, callBack));
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Goes through checkCgiRet, so a -1, -10007, -10011 or -10025 reply reconnects while retries
   * remain.
   */
  private void _lambda$getRecordSearch$72(long timeStamp, int chlMask, int fileType, int startIndex,
      LoadListener loadListener, QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    deviceApi.getRecordSearch(device, timeStamp, chlMask, fileType, startIndex, checkCgiRet(device, loadListener, onRetryCallBack));
  }

  /**
   * Maps -24 to -10010. On success the new code is stored on the in-memory device. A local-mode
   * device also drops its IP data cache and has its stored bean updated through
   * _lambda$modifyAuthCode$54. The listener then gets the code, remapped or not.
   */
  private static void _lambda$modifyAuthCode$55(QvDevice device, String newCode, String password,
      SimpleLoadListener loadListener, int code) {
    if (code == -24) {
      code = -10010;
    } else if (code == 0) {
      device.setAuthCode(newCode);
      // The device cache (what a shortcut reaches the device with) takes it too.
      QvDeviceCache cache = QvVariates.getDeviceCache(device.getUmid());
      if (cache != null) cache.setAuthCode(newCode);
      if (device.isLocalMode()) {
        // The entry removed is the one keyed by the device IP and the encoded form of the old code
        // that was passed in as password.
        QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(),
            QvEncrypt.EncodeDevicePassword(password));
        QvDeviceBean_Table.updateDeviceBeanInfo(device,
            qvDeviceBean -> _lambda$modifyAuthCode$54(newCode, qvDeviceBean));
      }
    }
    loadListener.onResult(code);
  }

  /**
   * The user id falls back to "0" when SDKVariates.ACCOUNT_ID is empty. LT devices call the form
   * of modifyAuthCode without type and get the caller's listener bare: no -24 mapping, no cache
   * update and no retry. Other devices pass type and get _lambda$modifyAuthCode$55 behind
   * checkRet.
   */
  private void _lambda$modifyAuthCode$56(String password, String newCode, SimpleLoadListener loadListener,
      int type, QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    String userId = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
    if (device.isLtDevice()) {
      deviceApi.modifyAuthCode(device, userId, password, newCode, loadListener);
    } else {
      deviceApi.modifyAuthCode(device, userId, password, newCode, type,
          checkRet((SimpleLoadListener) code ->
              _lambda$modifyAuthCode$55(device, newCode, password, loadListener, code), onRetryCallBack));
    }
  }

  /**
   * Same post-processing as _lambda$modifyAuthCode$55, used by the overload without a type; a
   * change to one should be made to the other as well.
   */
  private static void _lambda$modifyAuthCode$52(QvDevice device, String newCode, String password,
      SimpleLoadListener loadListener, int code) {
    if (code == -24) {
      code = -10010;
    } else if (code == 0) {
      device.setAuthCode(newCode);
      // The device cache (what a shortcut reaches the device with) takes it too.
      QvDeviceCache cache = QvVariates.getDeviceCache(device.getUmid());
      if (cache != null) cache.setAuthCode(newCode);
      if (device.isLocalMode()) {
        QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(),
            QvEncrypt.EncodeDevicePassword(password));
        QvDeviceBean_Table.updateDeviceBeanInfo(device,
            qvDeviceBean -> _lambda$modifyAuthCode$51(newCode, qvDeviceBean));
      }
    }
    loadListener.onResult(code);
  }

  /**
   * Same branching as _lambda$modifyAuthCode$56 without the type argument. The LT branch likewise
   * skips the mapping, the cache update and retry handling.
   */
  private void _lambda$modifyAuthCode$53(String password, String newCode, SimpleLoadListener loadListener,
      QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    String userId = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
    if (device.isLtDevice()) {
      deviceApi.modifyAuthCode(device, userId, password, newCode, loadListener);
    } else {
      deviceApi.modifyAuthCode(device, userId, password, newCode,
          checkRet((SimpleLoadListener) code ->
              _lambda$modifyAuthCode$52(device, newCode, password, loadListener, code), onRetryCallBack));
    }

  }

  /**
   * -3 becomes -10010. The mapping runs after checkRet has made its retry decision on the raw
   * code.
   */
  private static void _lambda$modifyUnlockPassword$65(SimpleLoadListener loadListener, int result) {
    if (result == -3) {
      loadListener.onResult(-10010);
    } else {
      loadListener.onResult(result);
    }
  }

  /**
   * NetworkPortUtil.resetPort(uid) runs on every outcome, failure included, before the code is
   * reported.
   */
  private static void _lambda$setDeviceReboot$69(String uid, SimpleLoadListener loadListener, int result) {
    NetworkPortUtil.resetPort(uid);
    loadListener.onResult(result);
  }

  /**
   * Unlike setDeviceReboot, resetPort runs only when the Wi-Fi change returned 0. The value
   * arriving here as uid is the deviceKey that setWifiInfo passes in the encrypt slot.
   */
  private static void _lambda$setWifiInfo$101(String uid, SimpleLoadListener loadListener, int result) {
    if (result == 0) {
      NetworkPortUtil.resetPort(uid);
    }
    loadListener.onResult(result);
  }

  /**
   * Failure route of startUpgrade's device check. Once the QvObservable is stopped nothing reaches
   * the callback, and a code of 0 is not reported.
   */
  private static void _lambda$startUpgrade$36(QvObservable observable, QvProgressCallBack callBack,
      QvResult result) {
    if (observable.isStop()) return;
    if (result.getCode() != 0) {
      callBack.onFail(result.getCode());
    }
  }

  /**
   * A successful start moves on to polling through the private startUpgrade, with the current time
   * opening the 30 second window. path carries the device id forwarded from startUpgrade.
   */
  private void _lambda$startUpgrade$37(QvObservable observable, String path, QvProgressCallBack callBack,
      int result) {
    if (observable.isStop()) return;
    if (result == 0) {
      startUpgrade(path, System.currentTimeMillis(), observable, callBack);
    } else {
      callBack.onFail(result);
    }
  }

  /**
   * The stop state is checked again because the device check is asynchronous, and the caller may
   * have stopped in between.
   */
  private void _lambda$startUpgrade$38(QvObservable observable, String path, QvProgressCallBack callBack,
      QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    if (observable.isStop()) return;
    deviceApi.startUpgrade(device, checkRet((SimpleLoadListener) result ->
        _lambda$startUpgrade$37(observable, path, callBack, result), onRetryCallBack));
  }

  /**
   * Failure route for each polling pass. It follows the same stop and non-zero rules as
   * _lambda$startUpgrade$36, applied to a plain code.
   */
  private static void _lambda$startUpgrade$39(QvObservable observable, QvProgressCallBack callBack,
      int code) {
    if (observable.isStop()) return;
    if (code != 0) {
      callBack.onFail(code);
    }
  }

  /**
   * Blocking upgrade poll on an io thread. -10025 hands reconnection to callRetry and completes
   * without emitting. A reading outside 0..100 other than -2 becomes the error. Example: readings
   * 40, 90, -2 emit 40, 90 and -2 and then complete; readings 40, -7 emit 40 and then fail with
   * -7.
   */
  private void _lambda$startUpgrade$40(QvDeviceInterface deviceApi, QvDevice device,
      CheckCallBack.OnRetryCallBack onRetryCallBack, ObservableEmitter<Integer> emitter) throws Exception {
    int progress;
    // Poll once a second while the device reports a progress of 0..100
    while (true) {
      try {
        Thread.sleep(1000L);
        progress = deviceApi.getUpgradeProcess(device);
      } catch (Exception exception) {
        LogUtil.printStackTrace(exception);
        EmitterUtils.onError(emitter, exception);
        return;
      }
      if (progress == -10025) {
        callRetry(onRetryCallBack);
        emitter.onComplete();
        return;
      }
      if (progress < 0 || progress > 100) {
        break;
      }
      emitter.onNext(progress);
    }
    // -2 marks a finished upgrade, any other value is an error
    if (progress == -2) {
      emitter.onNext(progress);
      emitter.onComplete();
    } else {
      EmitterUtils.onError(emitter, progress);
    }
  }

  /**
   * LT devices are handed to QvDeviceLtApi.startLtUpgrade with the same window and QvObservable.
   * For other devices, the poll's Disposable is stored on the QvObservable in onSubscribe, so a
   * stop through that object can cut the poll short. The finishing value -2 also calls
   * NetworkPortUtil.resetPort for the device before onSuccess.
   */
  private void _lambda$startUpgrade$41(QvObservable observable, long startTime, QvProgressCallBack callBack,
      String deviceId, QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    if (observable.isStop()) return;
    if (device.isLtDevice()) {
      QvDeviceLtApi.getInstance().startLtUpgrade(device, startTime, observable, callBack);
      return;
    }
    Observable.create((ObservableOnSubscribe<Integer>) emitter ->
            _lambda$startUpgrade$40(deviceApi, device, onRetryCallBack, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {
          long currentTime = startTime;

          @Override
          public void onSubscribe(@NonNull Disposable d) {
            observable.setDisposable(d);
          }

          @Override
          public void onNext(@NonNull Integer value) {
            currentTime = System.currentTimeMillis();
            if (value == -2) {
              NetworkPortUtil.resetPort(deviceId);
              callBack.onSuccess();
            } else {
              callBack.onProgress(value);
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            // Unlike format polling, every error is retried within the window, numeric ones
            // included, and the give-up code is -1. Example: an error 12 s after the last progress
            // restarts polling, while one 31 s after it ends with onFail(-1).
            if (System.currentTimeMillis() - currentTime > 30 * 1000) {
              callBack.onFail(-1);
              return;
            }
            LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
            RxJavaUtils.Wait(1, () -> startUpgrade(deviceId, currentTime, observable, callBack));
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Second step of the extended time sync. It runs only after setTimeZone returned 0, then sets
   * summer time from QvTimeZone.isCurrentDayLight() with checkRet retry handling. A failed first
   * step is reported unchanged.
   */
  private void _lambda$timeSync$6(SimpleLoadListener loadListener, QvDeviceInterface deviceApi,
      QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack, int code) {
    if (code != 0) {
      loadListener.onResult(code);
      return;
    }
    deviceApi.setSummerTime(device, QvTimeZone.isCurrentDayLight(),
        checkRet(loadListener, onRetryCallBack));
  }

  /**
   * LT devices use the LT time sync. A device without ability data or without ability status 15
   * gets the basic zone from getCurrentTimeZone, sent with the current time as XML. A device with
   * status 15 gets the extended zone string and then summer time through _lambda$timeSync$6. On
   * that extended path the setTimeZone reply is not wrapped in checkRet, so a timeout there is
   * reported without a retry.
   */
  private void _lambda$timeSync$7(SimpleLoadListener loadListener, QvDeviceInterface deviceApi,
      QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    if (device.isLtDevice()) {
      QvDeviceLtApi.getInstance().timeSync(device, checkRet(loadListener, onRetryCallBack));
      return;
    }
    QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
    QvDateTime dateTime = new QvDateTime(System.currentTimeMillis());
    if (ability == null || !ability.getSupportStatus(15)) {
      deviceApi.setTimeZone(device, QvTimeZone.getCurrentTimeZone(), dateTime.parseXml(), checkRet(loadListener, onRetryCallBack));
    } else {
      String timezoneEx = QvTimeZone.getCurrentTimeZoneEx();
      deviceApi.setTimeZone(device, timezoneEx, dateTime.parseXml(),
          code -> _lambda$timeSync$6(loadListener, deviceApi, device, onRetryCallBack, code));
    }
  }

  /**
   * Builds the request for the newer system-ability endpoint from
   * DeviceRequestHelp.getSystemAudioAbility for the device.
   */
  private static ObservableSource<SystemNewAbilityInfoResp> _lambda$requestNewAbility$239(QvDevice device,
      DeviceApi deviceApi) throws Exception {
    return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
  }

  /**
   * Second detection route, used when the first probe ended in the XmlPullParserException text. It
   * mirrors checkCgiType against getNewSystemAbilityInfo. A rejected encrypted protocol leads to a
   * plain retry and, if that also fails, to the transparent-ability query. Acceptance sets cgiType
   * 1 or 2 and converts the ability with convertToTransparentNewAbility. Unlike checkCgiType, any
   * transport error here goes to checkUseOldApi.
   */
  private <T> void requestNewAbility(QvDevice device, LoadListener<T> loadListener, CheckCallBack callBack,
      CheckCallBack.OnRetryCallBack onRetryCallBack) {
    RetrofitUtil.getDeviceApi(device)
        .flatMap(deviceApi -> _lambda$requestNewAbility$239(device, deviceApi))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SystemNewAbilityInfoResp>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onNext(@NonNull SystemNewAbilityInfoResp systemNewAbilityInfoResp) {
            try {
              int newSystemAbilityError = QvDeviceCgiCtrlCore.convertCgiError(systemNewAbilityInfoResp.getBody().getError());
              // As in checkCgiType, the plain retry is built from a new QvDevice that holds only
              // the credentials and the two constants.
              if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(systemNewAbilityInfoResp)) {
                RetrofitUtil.getDeviceApi(device)
                    .flatMap(deviceApi -> deviceApi.getNewSystemAbilityInfo(
                        DeviceRequestHelp.getSystemAudioAbility(new QvDevice(2, device.getUsername(),
                            device.getPassword(), 2))))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SystemNewAbilityInfoResp>() {

                      @Override
                      public void onSubscribe(@NonNull Disposable d) {

                      }

                      @Override
                      public void onNext(@NonNull SystemNewAbilityInfoResp resp) {
                        int error = QvDeviceCgiCtrlCore.convertCgiError(resp.getBody().getError());
                        if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(resp)) {
                          checkUseOldApi(device, loadListener, callBack, onRetryCallBack);
                        } else {
                          // Type 2 is set as soon as the plain form is accepted, even when the
                          // error below sends the flow on to the old API.
                          device.setCgiType(2);
                          if (error == 0) {
                            if (device.isHsDevice()) {
                              String transparentNewAbility = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(
                                  resp.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme());
                              device.setTransparentBasedata(transparentNewAbility);
                            }
                            callBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                          } else {
                            checkUseOldApi(device, loadListener, callBack, onRetryCallBack);
                          }
                        }
                      }

                      @Override
                      public void onError(@NonNull Throwable e) {
                        checkUseOldApi(device, loadListener, callBack, onRetryCallBack, e);
                      }

                      @Override
                      public void onComplete() {

                      }
                    });
              } else {
                device.setCgiType(1);
                if (newSystemAbilityError == 0) {
                  if (device.isHsDevice()) {
                    String transparentNewAbility = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(
                        systemNewAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
                    device.setTransparentBasedata(transparentNewAbility);
                  }
                  callBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                } else {
                  // On the encrypted route an error code is reported instead of falling back, as
                  // in checkCgiType.
                  loadListener.onResult(new QvResult<T>(newSystemAbilityError));
                }
              }
            } catch (Exception exception) {
              LogUtil.e("checkCgiType fail");
              loadListener.onResult(new QvResult<T>(-1));
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            checkUseOldApi(device, loadListener, callBack, onRetryCallBack, e);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Points the device at its LAN address from the online status and marks it as LAN-connected. On
   * the stream path the port is fixed at 34567; on the CGI path it comes from the status's local
   * port. It then emits 0 and completes checkPort's emitter, and checkPort reads the port just
   * set.
   */
  private void setDeviceLocalConnect(ObservableEmitter<Integer> emitter, QvDevice device,
      boolean isCheckPort, QvDeviceOnlineStatus onlineStatus) {
    LogUtil.i("local mode");
    device.setIp(onlineStatus.getLocalIp());
    device.setLanConnect(true);
    if (isCheckPort) {
      device.setPort(34567);
    } else {
      device.setCgiPort(onlineStatus.getLocalPort());
    }
    emitter.onNext(0);
    emitter.onComplete();
  }

  private void setDeviceP2pConnect(ObservableEmitter<Integer> emitter, QvDevice device, boolean isCheckPort) {
    device.setIp("127.0.0.1");
    device.setLanConnect(false);
    int port = queryDevicePort(device, isCheckPort);
    if (isCheckPort) {
      device.setPort(port);
    } else {
      device.setCgiPort(port);
    }
    emitter.onNext(0);
    emitter.onComplete();
  }

  /**
   * 检测 CGI头 http/https
   *
   * @param device  qvDevice
   * @param listener listener
   * @param callBack callback
   * @param onRetryCallBack retry callback
   */
  public <T> void checkCgiSchemeAndType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack,
      CheckCallBack.OnRetryCallBack onRetryCallBack) {
    // Decides HTTP or HTTPS (cgiScheme 0 or 1) and the CGI type for HS and VSU devices before the
    // body runs. Other devices, and devices whose scheme and type are both already known, go
    // straight to onCheck. A known scheme with an unknown type skips straight to checkCgiType.
    boolean isHgDeviceCheck = device.isHsDevice() || device.isVsuDevice();
    if (!isHgDeviceCheck || (device.getCgiScheme() != -1 && device.getCgiType() != 0)) {
      callBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
    } else if (device.getCgiScheme() != -1) {
      checkCgiType(device, checkCgiRet(device, listener, onRetryCallBack), callBack, onRetryCallBack);
    } else {
      // The scheme is unknown here. A non-HS device with ability status 84 takes its scheme from
      // isOpenHttpsEnable without asking the device; other devices are queried for HTTPS support.
      QvDeviceAbility qvDeviceAbility = device.getQvDeviceAbility();
      Boolean isSupportHttps = qvDeviceAbility.getSupportStatus(84);
      if (isSupportHttps && !device.isHsDevice()) {
        Boolean httpsEnable = qvDeviceAbility.isOpenHttpsEnable();
        device.setCgiScheme(httpsEnable ? 1 : 0);
        LogUtil.d("3.x vsu device force cgiScheme to https" + httpsEnable + ", cgiPort = " + device.getCgiPort());
        checkCgiType(device,checkCgiRet(device, listener, onRetryCallBack), callBack, onRetryCallBack);
      } else {
        QvDeviceCtrlCoreHelper.getInstance().queryHttpsEnable(device)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onNext(Integer result) {
                // 0 selects HTTP and 1 selects HTTPS. Any other answer is decided by the umid: ids
                // starting with "um" use HTTP and all others HTTPS. Example: umid "um123" with
                // answer -1 gets scheme 0, and "ab123" gets scheme 1.
                if (result == 0) {
                  device.setCgiScheme(0);
                } else if (result == 1) {
                  device.setCgiScheme(1);
                } else {
                  if (device.getUmid().startsWith("um")) {
                    device.setCgiScheme(0);
                  } else {
                    device.setCgiScheme(1);
                  }
                }
                // Local-mode devices switch their CGI port to match the scheme: the HTTP port for
                // 0 and the HTTPS port for 1. Remote devices keep the port found by checkPort.
                if (device.isLocalMode()) {
                  device.setCgiPort(device.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
                  LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = " +
                      device.getCgiPort());
                }
                checkCgiType(device, checkCgiRet(device, listener, onRetryCallBack), callBack, onRetryCallBack);

              }

              @Override
              public void onError(Throwable e) {
                // A query failure goes to the caller's listener through dealWithError directly,
                // without the checkCgiRet retry that detection failures get.
                dealWithError(e, listener);
              }

              @Override
              public void onComplete() {

              }
            });
      }
    }

  }

  /**
   * 检测设备连接
   *
   * @param umid     设备umid
   * @param listener 结果回调
   * @param callBack 检测链接结果回调
   */
  public void checkDevice(final String umid, final SimpleLoadListener listener, final CheckCallBack callBack) {
    // Code-only variant: it delegates with the stream flag false and a retry budget of 1.
    checkDevice(umid, false, listener, callBack);
  }


  /**
   * 检测设备是否直联
   *
   * @param umid         umid
   * @param password     密码
   * @param loadListener 结果回调
   * @param callBack     检测链接结果回调
   */
  public <T> void checkDirectDevice(final String umid, final String password, final LoadListener<T> loadListener, final CheckCallBack callBack) {
    // Builds a new QvDevice for a device reached by id and password alone. It gets a fixed user
    // name, and the password is stored both encoded and raw as the auth code. The device then goes
    // through checkPort on the CGI path with one retry, skipping the lookup by id.
    QvDevice device = new QvDevice();
    device.setUmid(umid);
    device.setUsername("adminapp2");
    device.setPassword(QvEncrypt.EncodeDevicePassword(password));
    device.setAuthCode(password);
    checkPort(device, false, 1, loadListener, callBack);
  }

  /**
   * 检测直联设备
   *
   * @param device       设备
   * @param loadListener 结果回调
   * @param callBack     检测链接结果回调
   */

  public <T> void checkPort(QvDevice device, LoadListener<T> loadListener, CheckCallBack callBack) {
    // Runs an already-built device through the CGI-port path with a retry budget of 1, skipping
    // the lookup by id.
    checkPort(device, false, 1, loadListener, callBack);
  }

  /**
   * 附加函数：检查解密密码输入是否正确
   *
   * @param quuid        设备umid
   * @param unlockPswd   设备访问密码
   * @param loadListener 结果回调
   */
  public void checkUnlockPassword(String quuid, String unlockPswd, LoadListener<Boolean> loadListener) {
    // The adapted listener is shared by the check-failure route and the body, so both report
    // through _lambda$checkUnlockPassword$99. A failed lookup therefore arrives as an error
    // QvResult, not as FALSE.
    SimpleLoadListener simpleLoadListener = result -> _lambda$checkUnlockPassword$99(loadListener, result);
    checkDevice(quuid, simpleLoadListener, (deviceApi, device, checkCallBack) ->
        _lambda$checkUnlockPassword$100(unlockPswd, simpleLoadListener, deviceApi, device, checkCallBack));
  }

  public void configWifiByApEx(String ssid, String wifiPd, final String encType, String extraParam,
      LoadListener<QvSetWifiRetInfo> loadListener) {
    // Delegates with wifiMode 1, so the LT branch, which needs mode 3, is never taken from this
    // overload.
    configWifiByApEx(ssid, wifiPd, encType, extraParam, 1, loadListener);
  }

  /**
   * 语音播放
   *
   * @param umid     设备umid，取其后4位
   * @param wifiSsid wifi名称
   * @param wifiPwd  wifi密码
   * @return 0 成功，-10004 参数无效
   */
  public int configWifiByVoiceStart(String umid, String wifiSsid, String wifiPwd) {
    if (isPlayVoice) {
      configWifiByVoiceStop();
    }
    isPlayVoice = true;
    // The umid must have at least five characters although only its last four are used. Example:
    // umid "AB12345" and password "pw" give "2345pw" as the password string that is played.
    if (TextUtils.isEmpty(wifiSsid) || umid == null || umid.length() < 5) {
      return -10004;
    }

    String name = wifiSsid;
    String umidPart = umid.substring(umid.length() - 4);
    String pwd = umidPart + wifiPwd;
    NetworkPortUtil.resetPort(umid);
    VoiceConfigUtil.Play(name, pwd);
    return 0;
  }

	public void configWifiByVoiceStop() {
		isPlayVoice = false;
		VoiceConfigUtil.Stop();
	}

	/**
	 * Reads through checkCgiRet, so CGI-class failures trigger a reconnect before the caller hears
	 * of them.
	 */
	public void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getDeviceGeneralSettingInfo$163(listener, api, device, callBack));
	}

	/**
	 * Same CGI retry handling as the getter; info goes to the device API as given.
	 */
	public void setDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener){
		checkDevice(uid, listener, (api, device, callBack) -> _lambda$setDeviceGeneralSettingInfo$165(info, listener, api, device, callBack));
	}

	/**
	 * Uses checkCgiRet; the overload taking retType does the same with a channel argument.
	 */
	public void getSystemInfo(String uid, LoadListener<QvSystemInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getSystemInfo$161(listener, api, device, callBack));
	}

	/**
	 * Alarm events through checkCgiRet; the overload taking retType passes it to the API as a
	 * channel.
	 */
	public void getDeviceAlarmEventList(String uid, LoadListener<List<QvAlarmEvent>> listener){
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getDeviceAlarmEventList$167(listener, api, device, callBack));
	}

	/**
	 * Defaults the third argument to true; the four-argument overload forwards it as the flag.
	 */
	public void getAlarmEventList(String uid, int channel, LoadListener<List<QvAlarmEvent>> listener){
		getAlarmEventList(uid, channel, true, listener);
	}

	/**
	 * Channel count through checkCgiRet after a lookup by id; the QvDevice overload skips the
	 * lookup.
	 */
	public void getChannelNum(String uid,LoadListener<Integer> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getChannelNum$75(listener, api, device, callBack));
	}

	/**
	 * Latest-version query with checkRet handling, so only -10011 and -10025 retry.
	 */
	public void getUpgradeVersion(String uid, LoadListener<QvDeviceLatestVersionInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getUpgradeVersion$44(listener, api, device, callBack));
	}

	/**
	 * Upgrade status with checkRet handling.
	 */
	public void getUpgradeStatus(String uid, LoadListener<QvDeviceUpgradeStatusInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getUpgradeStatus$43(listener, api, device, callBack));
	}

	/**
	 * Returns the QvObservable at once. The device check, the start request and the polling all
	 * happen later, and each step first checks the object's stop state. Failures before polling
	 * arrive at onFail through _lambda$startUpgrade$36.
	 */
	public QvObservable startUpgrade(String uid, QvProgressCallBack listener){
		QvObservable qvObservable = new QvObservable();
		checkDevice(uid,(LoadListener<Object>) result -> _lambda$startUpgrade$36(qvObservable, listener, result),
				(api, device, callBack) -> _lambda$startUpgrade$38(qvObservable, uid, listener, api, device, callBack));
		return qvObservable;
	}

	/**
	 * Skips the start request and begins polling at once, with the window opening now.
	 */
	public QvObservable getUpgradeProcess(String uid, QvProgressCallBack listener){
		QvObservable qvObservable = new QvObservable();
		startUpgrade(uid,System.currentTimeMillis(),qvObservable,listener);
		return qvObservable;
	}

	/**
	 * With no device, getDeviceApi(null, 0) always yields QvDeviceApi.
	 */
	public QvDeviceInterface getDeviceApi() {
		return getDeviceApi(null);
	}

	public void setScreenFlipState(String uid, int videoFlipMode, int eptzEnabled, SimpleLoadListener listener) {
		// Both ints are forwarded unchanged, in this order, to the channel-taking
		// setScreenFlipState.
		checkDevice(uid, listener, (api, device, callBack) -> _lambda$setScreenFlipState$3(videoFlipMode, eptzEnabled, listener, api, device, callBack));
	}

	/**
	 * 设置布防
	 *
	 * @param uid       设备序列号
	 */
	public void setMotionDetection(String uid, boolean enabled, int sensitivity, SimpleLoadListener listener) {
		// Wraps the flag and sensitivity in a QvAlarmConfig whose other two fields are null.
		setMotionDetection(uid, new QvAlarmConfig(enabled, sensitivity, null, null), listener);
	}

	/**
	 * 设置有无人布防
	 *
	 * @param uid       设备序列号
	 * @param enabled   状态
	 */
	public void setHumanDetection(String uid, boolean enabled, SimpleLoadListener listener) {
		// Only the enabled flag is set in the QvAlarmConfig; the other three fields are null.
		setHumanDetection(uid, new QvAlarmConfig(enabled, null, null, null), listener);
	}

	public void getRecord(String uid, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener){
		QvDevice qvDevice = QvVariates.getDirectDevice(uid);
		// CGI is used when the device is not in the direct list, when its protocol type is 0, or
		// when its ability has status 89; otherwise the stream port is checked. The same flag goes
		// to getRecord, so the request matches the connection that was prepared.
		boolean isUseCgi = qvDevice == null
				|| qvDevice.getProtocolType() == 0
				|| (qvDevice.getQvDeviceAbility() != null && qvDevice.getQvDeviceAbility().getSupportStatus(89));
		LogUtil.d("connect cgi mode: " + isUseCgi);
		checkDevice(uid,!isUseCgi,listener,(api, device, callBack) -> _lambda$getRecord$24(isUseCgi, qvSearchParam, listener, api, device, callBack));
	}

	/**
	 * @param uid   设备序列号
	 */
	public void getRecordSearch(String uid, long beginTime, int idAndLuo,
								int recType, int page, LoadListener<String> listener) {
		// The four values reach _lambda$getRecordSearch$72 in order as time stamp, channel mask,
		// file type and start index. Replies go through checkCgiRet.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getRecordSearch$72(beginTime, idAndLuo, recType, page, listener, api, device, callBack));
	}

	public void modifyAuthCode(String uid, String oldUser, String newUser, SimpleLoadListener listener) {
		// oldUser is sent as the current code and newUser as the new one. A success also updates
		// the in-memory and cached copies, and the stored copy in local mode.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$modifyAuthCode$53(oldUser, newUser, listener, api, device, callBack));
	}

	public void setSmartLightInfo(String uid, String text, int nchn, int nmode, long timeout, SimpleLoadListener listener) {
		// text, nchn, nmode and timeout reach the device in that order as name, colorTemperature,
		// brightness and moonlight.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setSmartLightInfo$58(text, nchn, nmode, timeout, listener, api, device, callBack));
	}

	public void getSmartLightInfo(String uid, int nchn, LoadListener<QvDeviceSmartLightInfo> listener) {
		// Per-channel smart light read with checkRet handling.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getSmartLightInfo$59(nchn, listener, api, device, callBack));
	}

	public void getVideoConfigurationFpsInfo(String uid, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
		// Goes through checkCgiRet; content selects what the FPS query returns.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getVideoConfigurationFpsInfo$195(content, listener, api, device, callBack));
	}

	public void setVideoConfigurationInfo(String uid, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener){
		// Video configuration write through checkCgiRet.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setVideoConfigurationInfo$190(channel, listener, api, device, callBack));
	}

	public void getSystemAudioAbility(String uid, LoadListener<Integer> listener) {
		// Audio ability read through checkCgiRet.
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getSystemAudioAbility$192(listener, api, device, callBack));
	}

	public void setVSUAlarmProgram(String uid, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfo, int flag, SimpleLoadListener listener) {
		// The list and flag go to the three-argument setVSUAlarmProgram under checkRet.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setVSUAlarmProgram$20(vsuAlarmProgramInfo, flag, listener, api, device, callBack));
	}

	/**
	 * @param uid 设备序列号
	 */
	public void getAlarmChannel(String uid, LoadListener<QvAlarmChannelInfo> listener) {
		// Alarm channel read with checkRet handling.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getAlarmChannel$15(listener, api, device, callBack));
	}

	/**
	 * 设置告警配置信息
	 * @param uid 设备序列号
	 */
	public void setVideoLostOrVideoShelterInfo(String uid, int flag, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
		// flag and info go to the device under checkCgiRet.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setVideoLostOrVideoShelterInfo$201(flag, info, listener, api, device, callBack));
	}

	/**
	 * 设置告警外部输入报警
	 */
	public void setAlarmInputInfo(String uid, QvAlarmInputInfo info, SimpleLoadListener listener) {
		// Alarm input write through checkCgiRet.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setAlarmInputInfo$205(info, listener, api, device, callBack));
	}

	public void getSoundLightConfig(String uid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
		// The listener is passed bare, without retry wrapping, so -10011 or -10025 reach the
		// caller directly.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getSoundLightConfig$209(channel, listener, api, device, callBack));
	}

	public void setSoundLightConfig(String uid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
		// Bare listener as for the read, with no retry on timeouts.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setSoundLightConfig$211(info, listener, api, device, callBack));
	}

	/**
	 * 设置告警配置信息
	 * @param uid 设备序列号
	 */
	public void setAlarmMotionDetectionV(String uid, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
		// Motion detection write through checkCgiRet.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setAlarmMotionDetectionV$177(info, listener, api, device, callBack));
	}

	/**
	 * 获取网络配置信息
	 */
	public void getVsuNetworkConfig(String uid, String type, LoadListener<List<QvNetworkConfigInfo>> listener) {
		// Network config read with checkRet handling.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getVsuNetworkConfig$83(type, listener, api, device, callBack));
	}

	/**
	 * 设置配置网络
	 */
	public void setNetworkConfiguration(String uid, int isSetAll, QvNetworkConfigInfo info, SimpleLoadListener listener) {
		// The result passes checkRet and then networkConfigResult, so a successful change may be
		// reported five seconds late.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setNetworkConfiguration$90(isSetAll, info, uid, listener, api, device, callBack));
	}

	/**
	 * 设置录像配置信息
	 */
	public void setDeviceVsuRecordConfigInfo(String uid, List<QvDeviceRecordConfigInfo> list, SimpleLoadListener listener) {
		// Record config list write through checkCgiRet.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setDeviceVsuRecordConfigInfo$185(list, listener, api, device, callBack));
	}

	/**
	 * 获取报警输出
	 */
	@Deprecated
	public void getAlarmOutConfig(String uid, LoadListener<List<QvAlarmOut>> listener) {
		// Passes -1 as the channel for this deprecated form.
		getAlarmOutConfig(uid, -1, listener);
	}

	/**
	 * 设置报警输出配置
	 */
	@Deprecated
	public void setAlarmOutConfig(String uid, QvAlarmOut alarmOutInfo, SimpleLoadListener listener) {
		// Passes -1 as the channel for this deprecated form.
		setAlarmOutConfig(uid, -1, alarmOutInfo, listener);
	}

	/**
	 * 获取重置信息
	 */
	public void getResetInfo(String uid, LoadListener<QvResetInfo> listener) {
		// Reset info through a normal lookup; the overload taking authCode reaches the device
		// directly instead.
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getResetInfo$139(listener, api, device, callBack));
	}

	public void getUnlockQrCodeInfo(String uid, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
		// Both extra arguments are null.
		getUnlockQrCodeInfo(uid, null, null, listener);
	}

	public void createUnlockQrCodeInfo(String uid, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
		// password and name are null here.
		createUnlockQrCodeInfo(uid, null, null, info, listener);
	}

	/**
	 * 设置帧率
	 *
	 * @param uuid 设备序列号
	 * @param quality 画质
	 * @param listener 回调
	 */
	public void setFps(String uuid, int quality, SimpleLoadListener listener) {
		// Quality 1 gives 10 fps, 2 gives 1 fps and any other value 20 fps. One channel entry (-1,
		// 1, fps) is sent, and quality itself is also forwarded as the third argument of setFps.
		// Example: quality 1 sends Channel(-1, 1, 10).
		int fps;
		switch (quality) {
			case 1:
				fps = 10;
				break;
			case 2:
				fps = 1;
				break;
			default:
				fps = 20;
				break;
		}
		QvDeviceFpsInfo info = new QvDeviceFpsInfo();
		QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(-1, 1, fps);
		List<QvDeviceFpsInfo.Channel> channelList = new ArrayList<>(1);
		channelList.add(channel);
		info.setChannelList(channelList);
		checkDevice(uuid, listener, (api, device, callBack) -> _lambda$setFps$48(info, quality, listener, api, device, callBack));
	}

	public void networkConfigResult(String uid, SimpleLoadListener listener, int code) {
		// On success with SDKConfig.SUPPORT_AUTO_LAN_CONNECT, the ports are reset, the LAN search
		// time is set to 5 and the caller is answered after a five second timer. Observable.timer
		// fires on RxJava's computation scheduler by default, not on the main thread. Timer errors
		// are not acted on, and any other case is reported at once.
		if (code == 0 && SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
			NetworkPortUtil.resetPort(uid);
			QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
			Observable.timer(5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
				@Override
				public void onSubscribe(@NonNull Disposable d) { }
				@Override
				public void onNext(@NonNull Long l) { listener.onResult(code); }
				@Override
				public void onError(@NonNull Throwable e) { }
				@Override
				public void onComplete() { }
			});
		} else {
			listener.onResult(code);
		}
	}

	public void preConnect(String uid) {
		// The id passes through SDKUtil.checkUidNeedSplit before the pre-connect helper sees it.
		String deviceSn = SDKUtil.checkUidNeedSplit(uid);
		QvDevicePreConnectHelper.getInstance().preConnect(deviceSn);
	}

	public int queryDevicePort(@NonNull QvDevice qvDevice, boolean isStream) {
		// Blocking port lookup that sleeps between tries, so it belongs on a worker thread. Local
		// devices return their stored stream or CGI port without waiting. Remote lookups retry
		// every 300 ms: CONNECT_DEVICE_TIMEOUT * 3 attempts when P2P is online or the status is
		// unknown, otherwise 9. Example: a timeout of 10 gives 30 attempts and 8.7 s of sleep if
		// none succeeds, and 9 attempts sleep 2.4 s. If no port is found, the result is -1.
		if (qvDevice.isLocalMode()) {
			return isStream ? qvDevice.getPort() : qvDevice.getCgiPort();
		}
		Integer port = null;
		int retryCount;
		int delay = 300;
		QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(qvDevice.getUmid());
		// A missing online status counts as P2P-online, so an unknown device gets the longer
		// budget.
		boolean isP2pOnline = onlineStatus == null || onlineStatus.isP2pOnline();
		if (isP2pOnline) {
			retryCount = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
		} else {
			retryCount = 9;
		}
		while (retryCount > 0) {
			if (isStream) {
				port = NetworkPortUtil.getDevicePort(qvDevice.getUmid(), isP2pOnline);
			} else {
				port = NetworkPortUtil.getDevCgiPort(qvDevice.getUmid(), isP2pOnline);
			}
			retryCount -= 1;
			if (port == null) {
				// There is no sleep after the final attempt.
				if (retryCount > 0) {
					SystemClock.sleep(delay);
				}
			} else {
				break;
			}
		}
		return port == null ? -1 : port;
	}

	public String queryDomainParsedIp(String domain) {
		// Same 300 ms retry loop as queryDevicePort with CONNECT_DEVICE_TIMEOUT * 3 attempts; it
		// returns null when no address resolves. A timeout setting of 0 or less makes no attempt
		// and returns null.
		String deviceAddress = null;
		int delay = 300;
		int retryCount = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
		while (retryCount > 0) {
			deviceAddress = NetworkPortUtil.queryDomainParsedIp(domain, false, true);
			retryCount -= 1;
			if (deviceAddress == null) {
				if (retryCount > 0) {
					SystemClock.sleep(delay);
				}
			} else {
				break;
			}
		}
		return deviceAddress;
	}

	/**
	 * Private, so the single instance comes only from getInstance.
	 */
	private QvDeviceSDK() {}

	/**
	 * Typed form of checkRet, used where the device returns data rather than a bare code.
	 */
	private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallback) {
		return result -> _lambda$checkRet$234(retryCallback, listener, result);
	}

	/**
	 * Typed form of checkCgiRet. checkCgiSchemeAndType also uses it to wrap detection failures.
	 */
	private <T> LoadListener<T> checkCgiRet(QvDevice device, LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallback) {
		return result -> _lambda$checkCgiRet$236(retryCallback, device, listener, result);
	}

	public void checkDevice(String uid, Boolean isStream, SimpleLoadListener listener, CheckCallBack callBack) {
		// Adapts a code-only listener to the typed check chain by reducing each QvResult to its
		// code.
		checkDevice(uid, isStream, (LoadListener<Object>) result -> _lambda$checkDevice$226(listener, result), callBack);
	}

	public <T> void checkPort(QvDevice device, boolean isStream, int retryCount, LoadListener<T> listener,
			CheckCallBack callBack) {
		// Finds a usable address and port for a device, then runs the body, calling itself with
		// retryCount - 1 each time its retry callback fires. Old-API devices are reached through
		// the stream port, so the flag is forced true for them in every pass. Example with 1: the
		// first pass's callback calls checkPort with 0, whose getCount() is 0, so checkRet and
		// checkCgiRet stop retrying.
		boolean correctIsStreamPort = device.isUseOldApi() || isStream;
		CheckCallBack.OnRetryCallBack onRetryCallBack = new CheckCallBack.OnRetryCallBack() {
			@Override
			public int getCount() {
				return retryCount;
			}

			@Override
			public void onRetry(int code) {
				LogUtil.i("checkDevice: retry");
				// drop the cached scheme, type and port before retrying a remote device
				if (code == -10011 && !device.isLocalMode()) {
					device.setCgiScheme(-1);
					device.setCgiType(0);
					if (correctIsStreamPort) {
						NetworkPortUtil.deletePort(device.getUmid());
					} else {
						NetworkPortUtil.deleteCgiPort(device.getUmid());
					}
				}
				// Other retry codes, such as -10025, reconnect without clearing the cached scheme,
				// type or port.
				QvDeviceSDK.this.checkPort(device, correctIsStreamPort, retryCount - 1, listener, callBack);
			}
		};
		// Local mode: the configured port is kept and only the IP is resolved; error and
		// completion signals are not acted on.
		if (device.isLocalMode()) {
			Observable.<Integer>create(emitter -> _lambda$checkPort$229(device, emitter)).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
				@Override
				public void onNext(@NonNull Integer integer) {
					// Stream requests are ready at once, while CGI requests still need scheme and
					// type detection.
					if (correctIsStreamPort) {
						callBack.onCheck(QvDeviceSDK.this.getDeviceApi(device), device, onRetryCallBack);
					} else {
						QvDeviceSDK.this.checkCgiSchemeAndType(device, listener, callBack, onRetryCallBack);
					}
				}

				@Override
				public void onComplete() { }

				@Override
				public void onError(@NonNull Throwable e) { }

				@Override
				public void onSubscribe(@NonNull Disposable disposable) { }
			});
			return;
		}
		Observable.<Integer>create(emitter -> _lambda$checkPort$232(device, correctIsStreamPort, emitter))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Integer>() {
			@Override
			public void onNext(@NonNull Integer integer) {
				int port;
				if (correctIsStreamPort) {
					port = device.getPort();
				} else {
					port = device.getCgiPort();
				}
				// A positive port means the lookup succeeded.
				if (correctIsStreamPort && port > 0) {
					callBack.onCheck(QvDeviceSDK.this.getDeviceApi(device), device, onRetryCallBack);
					return;
				}
				if (!correctIsStreamPort && port > 0) {
					QvDeviceSDK.this.checkCgiSchemeAndType(device, listener, callBack, onRetryCallBack);
					return;
				}
				// Non-positive ports are classified by NetworkPortUtil. For a retryable result,
				// port 0 on the CGI path tries the old-API route with a null throwable. A non-HS
				// device then ends with -1, and an HS one queries its transparent ability.
				NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(port);
				if (portInfo.isCanRetry()) {
					if (port == 0 && !correctIsStreamPort) {
						QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, onRetryCallBack, null);
					} else {
						// Other retryable results report -10008 when isConnectUst() is true but
						// the device is not P2P-online, and -10007 otherwise.
						listener.onResult(new QvResult<>(SDKVariates.getP2PManager().isConnectUst()
								&& !QvOnlineDeviceHelper.getInstance().isP2pOnline(device.getUmid()) ? -10008 : -10007));
					}
				} else {
					listener.onResult(new QvResult<>(portInfo.getCode()));
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtil.printStackTrace(e);
				// Any exception in the lookup, including one from the blocking helpers, is
				// reported as -1.
				listener.onResult(new QvResult<>(-1));
			}

			@Override
			public void onComplete() { }

			@Override
			public void onSubscribe(@NonNull Disposable disposable) { }
		});
	}

    public void configWifiByApEx(String wifiName, String wifiPsw, String wifiType, String netCode, int wifiMode, LoadListener<QvSetWifiRetInfo> listener){
        // wifiMode 3 hands the whole configuration to the LT API. Other modes reset LAN search,
        // configure through the default API and reset LAN search again when it answers.
        if(wifiMode == 3){//lt模组情况
            QvDeviceLtApi.getInstance().configWifiByApEx(wifiName,wifiPsw,wifiType,netCode,listener);
        }else{
            QvOnlineDeviceHelper.getInstance().lanSearchReset();
            getDeviceApi().configWifiByAp(wifiName,wifiPsw,wifiType,netCode,dataResult ->{
                _lambda$configWifiByApEx$1(listener, dataResult);
            });
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    public static QvDeviceSDK getInstance() {
        return SingletonHolder.instance;
    }

    public void createUnlockQrCodeInfo(String umid, String password, String name, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        // password and name are forwarded as the helper's userId and userName, and the response
        // uses checkRet.
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$createUnlockQrCodeInfo$109(password, name, info, listener, api, device, callBack);
        });
    }

    public void modifyAuthCode(String umid, String authCode, String newAuthCode, int groupId, SimpleLoadListener listener) {
        // groupId is forwarded as the type argument; LT devices take the branch that does not use
        // it.
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$modifyAuthCode$56(authCode, newAuthCode, listener, groupId, api, device, callBack);
        });
    }

    public void getUnlockQrCodeInfo(String umid, String password, String unlockQrCodeId, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        // password and unlockQrCodeId fill the helper's type and beginTime slots, and the response
        // uses checkRet.
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getUnlockQrCodeInfo$108(password, unlockQrCodeId, listener, api, device, callBack);
        });
    }

    public void getChannelNum(QvDevice qvDevice, LoadListener<Integer> listener) {
        // Uses checkPort on a QvDevice from the caller, so the lookup by id and the LT and IoT
        // branches of dealWithCheckDeviceResult are skipped.
        checkPort(qvDevice, listener, (api, device, callBack) -> {
            _lambda$getChannelNum$76(listener, api, device, callBack);
        });
    }

    public void getAlarmEventList(String umid, int channelNo , boolean isSupportPIR, LoadListener<List<QvAlarmEvent>> listener) {
        // isSupportPIR is forwarded as the flag, and replies use checkCgiRet.
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getAlarmEventList$97(channelNo, isSupportPIR, listener, api, device, callBack);
        });
    }

    public void getAlarmOutConfig(String umid, int channelNo, LoadListener<List<QvAlarmOut>> listener) {
        // Per-channel alarm output read through checkCgiRet.
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getAlarmOutConfig$78(channelNo, listener, api, device, callBack);
        });
    }

    public void getVsuNetworkConfig(String umid, String retType, int channelNo, LoadListener<List<QvNetworkConfigInfo>> listener) {
        // retType and channelNo go to getVsuNetworkConfig with checkRet handling.
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getVsuNetworkConfig$84(retType, channelNo, listener, api, device, callBack);
        });
    }

    public void setAlarmOutConfig(String recName, int channelNo, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        // Alarm output write with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setAlarmOutConfig$79(channelNo, alarmOut, listener, api, device, callBack);
        });
    }

    public void setNetworkConfiguration(String recName, int retType, int channelNo, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // The result passes checkRet and then networkConfigResult.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setNetworkConfiguration$92(retType, channelNo, networkConfigInfo, recName, listener, api, device, callBack);
        });
    }

    public void setVSUAlarmProgram(String recName, int schedule, List<QvDeviceVSUAlarmProgramInfo> configInfos, int retType, SimpleLoadListener listener) {
        // schedule is passed as the channel, with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setVSUAlarmProgram$21(schedule, configInfos, retType, listener, api, device, callBack);
        });
    }

    public void getResetInfo(String umid, String authCode, LoadListener<QvResetInfo> listener) {
        // Resolves through checkDirectDevice, so the auth code doubles as the encoded password and
        // the SDK device list is not consulted.
        checkDirectDevice(umid, authCode, listener, (api, device, callBack) -> {
            _lambda$getResetInfo$140(listener, api, device, callBack);
        });
    }

    public void getSmartLightInfo(String recName, LoadListener<List<QvSmartLightInfo>> listener) {
        // Smart light list read with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getSmartLightInfo$137(listener, api, device, callBack);
        });
    }

    public void setSmartLightInfo(String recName, List<QvSmartLightInfo> infoList, SimpleLoadListener listener) {
        // Smart light list write with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setSmartLightInfo$138(infoList, listener, api, device, callBack);
        });
    }


    public void getDeviceGeneralSettingInfo(String recName, int retType, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        // Per-channel general settings through checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getDeviceGeneralSettingInfo$164(retType, listener, api, device, callBack);
        });
    }

    public void setDeviceGeneralSettingInfo(String recName, int retType, QvDeviceGeneralSettingInfo infoList, SimpleLoadListener listener) {
        // Per-channel general settings write through checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setDeviceGeneralSettingInfo$166(retType, infoList, listener, api, device, callBack);
        });
    }

    /**
     * 錄像查詢
     */
    public void getRecordSearch(String recName, String queryTime, int channelNo, String streamNo, String amType, LoadListener<String> listener) {
        // The four values arrive in the helper's date, channel, startTime and endTime slots in
        // that order, with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getRecordSearch$133(queryTime, channelNo, streamNo, amType, listener, api, device, callBack);
        });
    }

    public void getSystemAudioAbility(String recName,int retType, LoadListener<Integer> listener) {
        // Per-channel audio ability through checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getSystemAudioAbility$193(retType, listener, api, device, callBack);
        });
    }

    public void getVideoConfigurationFpsInfo(String recName, int channelNo, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        // Per-channel FPS info through checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getVideoConfigurationFpsInfo$196(channelNo, content, listener, api, device, callBack);
        });
    }

    public void getAlarmChannel(String recName, int type, LoadListener<QvAlarmChannelInfo> listener) {
        // Typed alarm channel read with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getAlarmChannel$16(type, listener, api, device, callBack);
        });
    }

    public void setAlarmMotionDetectionV(String recName, int vType, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, SimpleLoadListener listener) {
        // vType is passed as the channel index, and replies use checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setAlarmMotionDetectionV$178(vType, alarmMotionDetectionVInfo, listener, api, device, callBack);
        });
    }

    public void getDeviceAlarmEventList(String recName, int retType, LoadListener<List<QvAlarmEvent>> listener) {
        // retType is passed as the channel, and replies use checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getDeviceAlarmEventList$168(retType, listener, api, device, callBack);
        });
    }

    public void setDeviceVsuRecordConfigInfo(String devId, int channelNo,List<QvDeviceRecordConfigInfo> recordConfigInfoList, SimpleLoadListener listener) {
        // Per-channel record config write through checkCgiRet.
        checkDevice(devId, listener, (api, device, callBack) -> {
            _lambda$setDeviceVsuRecordConfigInfo$186(channelNo, recordConfigInfoList, listener, api, device, callBack);
        });
    }

    private void startUpgrade(String devId, long len, QvObservable observable, QvProgressCallBack progressCallBack) {
        // Entry point for each polling pass: a fresh device check, then _lambda$startUpgrade$41
        // with len as the start of the 30 second window. Restarts after errors come back here, so
        // each pass resolves the device again.
        checkDevice(devId, (SimpleLoadListener) code -> _lambda$startUpgrade$39(observable, progressCallBack, code),
                (api, device, callBack) -> {
            _lambda$startUpgrade$41(observable, len, progressCallBack, devId, api, device, callBack);
        });
    }

    public void setScreenFlipState(String recName, int type, SimpleLoadListener listener) {
        // Single-argument flip write with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setScreenFlipState$4(type, listener, api, device, callBack);
        });
    }

    public void setMotionDetection(String recName, QvAlarmConfig config, SimpleLoadListener listener) {
        // Motion detection write with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setMotionDetection$8(config, listener, api, device, callBack);
        });
    }

    public void setHumanDetection(String recName, QvAlarmConfig config, SimpleLoadListener listener) {
        // Human detection write with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setHumanDetection$96(config, listener, api, device, callBack);
        });
    }

    public void setSoundLightConfig(String recName, int retType, QvDeviceSoundLightControlInfo config, SimpleLoadListener listener) {
        // Bare listener, with no retry on timeouts.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setSoundLightConfig$212(retType, config, listener, api, device, callBack);
        });
    }

    public void getSoundLightConfig(String recName, int retType, int type, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // Bare listener, with no retry on timeouts.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getSoundLightConfig$210(retType, type, listener, api, device, callBack);
        });
    }

    public void getUpgradeProcess(String recName, LoadListener<Integer> listener) {
        // A single progress read with checkRet handling, not the polling loop.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeProcess$42(listener, api, device, callBack);
        });
    }

    public void getUpgradeProcess(String recName, int retType, LoadListener<Integer> listener) {
        // retType is passed as the helper's slot, with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeProcess$45(retType, listener, api, device, callBack);
        });
    }

    public void getUpgradeVersion(String recName, int retType,LoadListener<QvDeviceLatestVersionInfo> listener) {
        // retType is passed as the helper's buffer, with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeVersion$47(retType, listener, api, device, callBack);
        });
    }

    public void getUpgradeStatus(String recName, int retType,LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // retType is passed as the helper's buffer, with checkRet handling.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeStatus$46(retType, listener, api, device, callBack);
        });
    }

    public void setVideoLostOrVideoShelterInfo(String recName, int retType,int streamId, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, SimpleLoadListener listener) {
        // retType and streamId fill the helper's alarmTriggerId and channelNo, and replies use
        // checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setVideoLostOrVideoShelterInfo$202(retType, streamId, qvAlarmVideoLostInfo, listener, api, device, callBack);
        });
    }

    public void setVideoConfigurationInfo(String recName, int channel,QvVideoConfigInfo.Channel configChannel, SimpleLoadListener listener) {
        // Per-channel video configuration write through checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setVideoConfigurationInfo$191(channel, configChannel, listener, api, device, callBack);
        });
    }

    public void setAlarmInputInfo(String recName, int deviceType, QvAlarmInputInfo inputInfo, SimpleLoadListener listener) {
        // deviceType is passed as the helper's eventType, and replies use checkCgiRet.
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setAlarmInputInfo$206(deviceType, inputInfo, listener, api, device, callBack);
        });
    }

    public void getSystemInfo(String deviceId, int retType, LoadListener<QvSystemInfo> listener) {
        // retType is passed as the channel, and replies use checkCgiRet.
        checkDevice(deviceId, listener, (api, device, callBack) -> {
            _lambda$getSystemInfo$162(retType, listener, api, device, callBack);
        });
    }

    public QvDeviceInterface getDeviceApi(QvDevice device) {
        // Uses apiType 0, so only device.isUseOldApi() decides between QvDeviceOldApi and
        // QvDeviceApi.
        return getDeviceApi(device, 0);
    }

    //1: LT模组接口, 2: IoT控制接口, 其他按设备选择新旧接口
    public QvDeviceInterface getDeviceApi(QvDevice device, int apiType) {
        // Example: apiType 2 gives QvDeviceIotControlApi whatever the device, and apiType 0 with
        // useOldApi set gives QvDeviceOldApi.
        if (apiType != 1) {
            if (apiType != 2) {
                if (device != null && device.isUseOldApi()) {
                    return QvDeviceOldApi.getInstance();
                }
                return QvDeviceApi.getInstance();
            }
            return QvDeviceIotControlApi.getInstance();
        }
        return QvDeviceLtApi.getInstance();
    }

    public <T> void checkDevice(String deviceId, LoadListener<T> listener, CheckCallBack callBack) {
        // Typed check on the CGI path with a retry budget of 1.
        checkDevice(deviceId, Boolean.FALSE, listener, callBack);
    }

    public <T> void checkDevice(String deviceId, Boolean isTcp, LoadListener<T> listener, CheckCallBack callBack) {
        // Fills in 1 for the int that dealWithCheckDeviceResult uses as its retry count.
        checkDevice(deviceId, isTcp, 1, listener, callBack);
    }

    //isTcp为null时按设备协议判断
    public <T> void checkDevice(String deviceId, Boolean isTcp, int apiType, LoadListener<T> listener, CheckCallBack callBack) {
        // When isTcp is null, the stream path is chosen if QvVariates reports protocol 1 for the
        // device.
        checkDevice(deviceId, isTcp == null ? QvVariates.getDeviceProtocol(deviceId) == 1 : isTcp.booleanValue(), apiType, listener, callBack);
    }

    public <T> void checkDevice(String deviceId, boolean isTcp, int apiType, LoadListener<T> listener, CheckCallBack callBack) {
        // Looks the device up, then dealWithCheckDeviceResult picks the LT, IoT-control or port
        // path.
        checkDevice(deviceId, result -> _lambda$checkDevice$227(isTcp, apiType, listener, callBack, result));
    }

    /** The device with this uid as the SDK knows it (listed, or reached directly); -10006 if none. */
    private void checkDevice(String deviceId, LoadListener<QvDevice> listener) {
        // Only QvVariates.getDevice is consulted here; checkDeviceWithCache adds the cache
        // fallback.
        QvDevice device = QvVariates.getDevice(deviceId);
        listener.onResult(device != null ? new QvResult<>(device) : new QvResult<>(-10006));
    }

    //查询透传能力，成功则切换为旧接口
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack,
                                    CheckCallBack.OnRetryCallBack retryCallback) {
        // Unlike the five-argument form, this one queries the transparent ability whatever the
        // device type, and a query error goes through dealWithError.
        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<String>>() {
            @Override
            public void onNext(@NonNull QvResult<String> result) {
                if (result.retSuccess()) {
                    device.setUseOldApi(true);
                    device.setTransparentBasedata(result.getResult());
                    callBack.onCheck(QvDeviceSDK.this.getDeviceApi(device), device, retryCallback);
                } else {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(@NonNull Throwable e) {
                QvDeviceSDK.this.dealWithError(e, listener);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {}
        });
    }

    public <T> void checkDirectDevice(String umid, String authCode, boolean isTcp, LoadListener<T> listener, CheckCallBack callBack) {
        // Like the other checkDirectDevice but without a password: only the auth code is set, and
        // isTcp chooses the stream or CGI port path.
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setUsername("adminapp2");
        device.setAuthCode(authCode);
        checkPort(device, isTcp, 1, listener, callBack);
    }

    private void callRetry(CheckCallBack.OnRetryCallBack callBack) {
        // Defers onRetry(-10025) through RxJavaUtils.WaitEx2(100L, ...), so the retry runs after
        // the poll's emitter has completed. It does not consult getCount(), so with checkPort's
        // callback a retry happens even when the count is 0.
        RxJavaUtils.WaitEx2(100L, () -> _lambda$callRetry$237(callBack));
    }

    //仍有重试次数且错误码属于可重试的情况
    private boolean checkCgiRetIsNeedRetry(CheckCallBack.OnRetryCallBack callBack, int code) {
        // Example: count 1 with code -1 retries, count 1 with code -3 does not, and count 0 never
        // retries.
        return callBack != null && callBack.getCount() > 0 && (code == -1 || code == -10007 || code == -10011 || code == -10025);
    }

    private void _lambda$addOrDeleteRoom$131(boolean addFlag, String roomNo, int recordId, SimpleLoadListener listener,
                                              QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // Forwarded with checkRet, so only -10011 and -10025 retry.
        api.addOrDeleteRoom(device, addFlag, roomNo, recordId, checkRet(listener, callBack));
    }

    private static void _lambda$addPTZPreset$60(SimpleLoadListener listener, QvResult result) {
        // Drops the String payload of the typed call and reports only its code.
        listener.onResult(result.getCode());
    }

    private void _lambda$addPTZPresetEx$61(String presetName, LoadListener listener, QvDeviceInterface api, QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        // Typed preset add whose String payload passes through checkRet.
        api.addPTZPreset(device, presetName, checkRet(listener, callBack));
    }

    private void _lambda$addSmartSwitch$129(int type, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        // Smart switch add with checkRet handling.
        api.addSmartSwitch(device, type, checkRet(listener, callBack));
    }

    private void _lambda$addVoiceFile$149(String map, File file, SimpleLoadListener listener, QvDeviceInterface api,
                                           QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The file is handed to the device API as given, with checkRet handling.
        api.addVoiceFile(device, map, file, checkRet(listener, callBack));
    }

    private void _lambda$bindChannelDevice$160(String insideChannelId, String outsideChannelId, SimpleLoadListener listener,
                                                QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The -9 mapping of _lambda$bindChannelDevice$159 sits inside checkRet, so retries are
        // judged on the raw code.
        api.bindChannelDevice(device, insideChannelId, outsideChannelId,
                checkRet((SimpleLoadListener) code -> _lambda$bindChannelDevice$159(listener, code), callBack));
    }

    private void _lambda$callElevator$115(int floor, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        // Elevator call with checkRet handling.
        api.callElevator(device, floor, checkRet(listener, callBack));
    }

    private static void _lambda$callRetry$237(CheckCallBack.OnRetryCallBack callBack) {
        // The retry is reported with -10025, the code that made the polling loop stop.
        callBack.onRetry(-10025);
    }

    private static void _lambda$checkDevice$226(SimpleLoadListener listener, QvResult result) {
        // Reduces the lookup result to its code for a SimpleLoadListener.
        listener.onResult(result.getCode());
    }

    private void _lambda$checkDevice$227(boolean isTcp, int apiType, LoadListener listener, CheckCallBack callBack, QvResult result) {
        // The int named apiType is received by dealWithCheckDeviceResult as its retryCount.
        dealWithCheckDeviceResult(isTcp, apiType, listener, callBack, result);
    }

    private void _lambda$checkDeviceWithCache$228(boolean isTcp, int apiType, LoadListener listener, CheckCallBack callBack,
                                                   QvResult result) {
        dealWithCheckDeviceResult(isTcp, apiType, listener, callBack, result);
    }

    private void _lambda$checkUnlockPassword$100(String password, SimpleLoadListener listener, QvDeviceInterface api,
                                                  QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The plain password is encoded with QvEncrypt.EncodeDevicePassword before it is sent.
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(listener, callBack));
    }

    private void _lambda$closeDefenseZoneAlarmTriggered$68(String password, SimpleLoadListener listener,
                                                            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The value passed in as zoneId is encoded with EncodeDevicePassword before sending, and
        // the -3/-8 mapping runs inside checkRet.
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) code -> _lambda$closeDefenseZoneAlarmTriggered$67(listener, code), callBack));
    }

	private static void _lambda$configWifiByAp$0(SimpleLoadListener listener, QvResult result) {
		// Reduces the configuration result to its code.
		listener.onResult(result.getCode());
	}

	private void _lambda$createTempPwdUnlockInfo$110(QvDeviceCreateTempPwdUnlockInfo info, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Temporary password creation with checkRet; the String payload is passed through.
		deviceInterface.createTempPwdUnlockInfo(device, info, checkRet(listener, retryCallBack));
	}

	private void _lambda$createUnlockQrCodeInfo$109(String userId, String userName, QvDeviceCreateUnlockQrCodeInfo info,
			LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// QR code creation with checkRet; the typed response is passed through.
		deviceInterface.createUnlockQrCodeInfo(device, userId, userName, info, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteFaceUnlockInfo$157(List list, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Face deletion by ids with checkRet handling.
		deviceInterface.deleteFaceUnlockInfo(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deletePTZPreset$63(List list, SimpleLoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Preset deletion by names with checkRet handling.
		deviceInterface.deletePTZPreset(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteSmartSwitch$130(int channel, int switchId, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Smart switch deletion with checkRet handling.
		deviceInterface.deleteSmartSwitch(device, channel, switchId, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteTempPwdUnlockInfo$112(List list, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Temporary password deletion with checkRet handling.
		deviceInterface.deleteTempPwdUnlockInfo(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteUnlockQrCodes$114(List list, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// QR code deletion with checkRet handling.
		deviceInterface.deleteUnlockQrCodes(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteVoiceInfo$147(List list, SimpleLoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Voice file deletion with checkRet handling.
		deviceInterface.deleteVoiceInfo(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deviceSetLedState$71(boolean enable, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// LED switch with checkRet handling.
		deviceInterface.deviceSetLedState(device, enable, checkRet(listener, retryCallBack));
	}

	private void _lambda$deviceUnlock$118(int unlockType, int channel, String password, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Full unlock through checkRet, reached after a normal lookup.
		deviceInterface.deviceUnlock(device, unlockType, channel, password, checkRet(listener, retryCallBack));
	}

	private static void _lambda$deviceUnlockOnlyShortcut$120(SimpleLoadListener listener, QvResult result) {
		// Reports the cache-based check failure as a code.
		listener.onResult(result.getCode());
	}

	private void _lambda$deviceUnlockOnlyShortcut$121(int unlockType, int channel, String password,
			SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Same request as _lambda$deviceUnlock$118, but reached through checkDeviceWithCache, so a
		// device known only from QvDeviceCache can be unlocked.
		deviceInterface.deviceUnlock(device, unlockType, channel, password, checkRet(listener, retryCallBack));
	}

	private void _lambda$formatDeviceStorage$32(int diskId, String uid, QvProgressCallBack progressCallBack,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Starts the format under checkRet; progress polling begins only when the start reply is
		// 0.
		deviceInterface.formatDeviceStorage(device, diskId,
				checkRet((SimpleLoadListener) code -> _lambda$formatDeviceStorage$31(uid, diskId, progressCallBack, code),
						retryCallBack));
	}

	private void _lambda$getAlarmChannel$15(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm channel read with checkRet handling.
		deviceInterface.getAlarmChannel(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAlarmChannel$16(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Per-channel alarm channel read with checkRet handling.
		deviceInterface.getAlarmChannel(device, channel, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAlarmDetailConfig$143(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm config read with checkRet handling.
		deviceInterface.getAlarmConfig(device, channel, checkRet(listener, retryCallBack));
	}

	private static void _lambda$getAlarmDisarm$223(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Passes the caller's listener bare, so timeouts are not retried.
		deviceInterface.getAlarmDisarm(device, listener);
	}

	private static void _lambda$getAlarmDisarmNumber$221(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Bare listener, so timeouts are not retried.
		deviceInterface.getAlarmDisarmNumber(device, listener);
	}

	private void _lambda$getAlarmEventList$97(int channel, boolean flag, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm event list through checkCgiRet.
		deviceInterface.getAlarmEventList(device, channel, flag, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmInputInfo$203(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm input read through checkCgiRet.
		deviceInterface.getAlarmInputInfo(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmMotionDetectionV$175(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Motion detection read through checkCgiRet.
		deviceInterface.getAlarmMotionDetectionV(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmOutConfig$78(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm output read through checkCgiRet.
		deviceInterface.getAlarmOutConfig(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmProgram$12(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm program read with checkRet handling.
		deviceInterface.getAlarmProgram(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAlarmProgramEx$18(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Extended alarm program read with checkRet handling.
		deviceInterface.getAlarmProgramEx(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAlarmRecord$25(QvSearchParam param, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm record search with checkRet handling.
		deviceInterface.getAlarmRecord(device, param, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAlarmVideoLostV$180(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Video-lost config read through checkCgiRet.
		deviceInterface.getAlarmVideoLostV(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private static void _lambda$getAlarmVoiceConfig$213(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Bare listener, so timeouts are not retried.
		deviceInterface.getAlarmVoiceConfig(device, channel, listener);
	}

	private void _lambda$getAllChannelType$80(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Channel type list with checkRet handling.
		deviceInterface.getAllChannelType(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAttachmentInfo$104(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Attachment info with checkRet handling.
		deviceInterface.getAttachmentInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getBabysitterState$169(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Babysitter state with checkRet handling.
		deviceInterface.getBabysitterState(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getChannelNum$75(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Used by the id-based getChannelNum; same body as _lambda$getChannelNum$76, which serves
		// the QvDevice overload.
		deviceInterface.getChannelNum(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getChannelNum$76(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Same body as _lambda$getChannelNum$75, reached through checkPort.
		deviceInterface.getChannelNum(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getChannelNumNew$77(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// New channel-count call through checkCgiRet, reached through checkPort.
		deviceInterface.getChannelNumNew(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getChannelType$81(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Per-channel type with checkRet handling.
		deviceInterface.getChannelType(device, channel, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceAbility$194(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Ability read through checkCgiRet.
		deviceInterface.getDeviceAbility(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceAbilityInfo$135(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Ability info with checkRet handling.
		deviceInterface.getDeviceAbilityInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceAlarmEventList$167(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Alarm events through checkCgiRet.
		deviceInterface.getDeviceAlarmEventList(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceAlarmEventList$168(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Per-channel alarm events through checkCgiRet.
		deviceInterface.getDeviceAlarmEventList(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private static void _lambda$getDeviceAllInfoIot$10(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// A bare method reference: the result goes straight to the caller without retry handling.
		deviceInterface.getDeviceAllInfoIot(device, listener::onResult);
	}

	private static void _lambda$getDeviceFillLightModeState$218(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Bare listener, so timeouts are not retried.
		deviceInterface.getDeviceFillLightModeState(device, channel, listener);
	}

	private void _lambda$getDeviceGeneralSettingInfo$163(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// General settings read through checkCgiRet.
		deviceInterface.getDeviceGeneralSettingInfo(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceGeneralSettingInfo$164(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Per-channel general settings through checkCgiRet.
		deviceInterface.getDeviceGeneralSettingInfo(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceLightInfo$122(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Light info with checkRet handling.
		deviceInterface.getDeviceLightInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceNetWorkCloud$132(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Cloud network info with checkRet handling.
		deviceInterface.getDeviceNetWorkCloud(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceNetWorkCloudQrcode$134(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Cloud network QR code with checkRet handling.
		deviceInterface.getDeviceNetWorkCloudQrcode(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceRecordConfigInfo$182(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Record config through checkCgiRet.
		deviceInterface.getDeviceRecordConfigInfo(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceRecordConfigInfoEx$183(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Extended record config through checkCgiRet.
		deviceInterface.getDeviceRecordConfigInfoEx(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceSmartSwitchInfo$126(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Smart switch info with checkRet handling.
		deviceInterface.getDeviceSmartSwitchInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceTimeTitle$26(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Time title info with checkRet handling.
		deviceInterface.getDeviceTimeTitle(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getEnhancePtzRangeState$171(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// PTZ range state with checkRet handling.
		deviceInterface.getEnhancePtzRangeState(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFaceFileUrl$158(String faceId, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Face file URL with checkRet handling.
		deviceInterface.getFaceFileUrl(device, faceId, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFaceUnlockInfo$155(String userId, String faceId, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Face unlock info with checkRet handling.
		deviceInterface.getFaceUnlockInfo(device, userId, faceId, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFishEyeVSUAlarmProgram$14(int channel, int mode, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Fish-eye alarm program with checkRet handling, while the fish-eye video-lost read below
		// uses checkCgiRet.
		deviceInterface.getFishEyeVSUAlarmProgram(device, channel, mode, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFishEyeVideoLostOrVideoShelterInfo$198(int channel, int mode, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Fish-eye video-lost read through checkCgiRet.
		deviceInterface.getFishEyeVideoLostOrVideoShelterInfo(device, channel, mode,
				checkCgiRet(device, listener, retryCallBack));
	}

	// Only a non-zero code is reported, as a failure
	private static void _lambda$getFormatProgress$33(QvProgressCallBack progressCallBack, int code) {
		if (code != 0) {
			progressCallBack.onFail(code);
		}
	}

	private void _lambda$getFpsEx$50(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// FPS read with checkRet handling.
		deviceInterface.getFpsEx(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFpsRangeInfo$188(String codec, String resolution, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// FPS range through checkCgiRet.
		deviceInterface.getFpsRangeInfo(device, codec, resolution, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getHardwareInfo$105(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Hardware info with checkRet handling.
		deviceInterface.getHardwareInfo(device, checkRet(listener, retryCallBack));
	}

	private static void _lambda$getHdrConfig$224(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Bare listener, so timeouts are not retried.
		deviceInterface.getHdrConfig(device, listener);
	}

	private static void _lambda$getIsSupportAlarmVoiceInfo$215(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Bare listener, so timeouts are not retried.
		deviceInterface.getIsSupportAlarmVoiceInfo(device, channel, listener);
	}

	private static void _lambda$getIsSupportFillLightModeInfo$220(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Bare listener, so timeouts are not retried.
		deviceInterface.getIsSupportFillLightModeInfo(device, channel, listener);
	}

	private void _lambda$getLockConfigInfo$152(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Lock config with checkRet handling.
		deviceInterface.getLockConfigInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getNetworkConfig$82(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Network config with checkRet handling.
		deviceInterface.getNetworkConfig(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getPIRConfig$106(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// PIR config with checkRet handling.
		deviceInterface.getPIRConfig(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getPTZPreset$62(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Preset list with checkRet handling.
		deviceInterface.getPTZPreset(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getPrivatePassword$173(String account, String verifyCode, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Private password read with checkRet handling.
		deviceInterface.getPrivatePassword(device, account, verifyCode, checkRet(listener, retryCallBack));
	}

	private void _lambda$getPushMessageInfo$207(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Push message info with checkRet handling.
		deviceInterface.getPushMessageInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getRecord$24(boolean flag, QvSearchParam param, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Logs the main and sub stream counts on success and forwards the result either way.
		// checkRet wraps this logging listener, so an attempt that is retried logs nothing.
		deviceInterface.getRecord(device, flag, param, checkRet(new LoadListener<QvSearchMedia>() {
			@Override
			public void onResult(QvResult<QvSearchMedia> result) {
				if (result.retSuccess()) {
					LogUtil.i("find record list, main stream count: " + result.getResult().getMainStreamCount()
							+ " ,sub stream count: " + result.getResult().getSubStreamCount());
				}
				listener.onResult(result);
			}
		}, retryCallBack));
	}

	private void _lambda$getRecordFileUrl$151(QvMediaFile file, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Record file URL with checkRet handling.
		deviceInterface.getRecordFileUrl(device, file, checkRet(listener, retryCallBack));
	}

	private void _lambda$getRecordSearch$133(String date, int channel, String startTime, String endTime,
			LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// String-based record search with checkRet handling.
		deviceInterface.getRecordSearch(device, date, channel, startTime, endTime, checkRet(listener, retryCallBack));
	}

	private void _lambda$getResetInfo$139(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Reset info with checkRet handling, after a lookup by id.
		deviceInterface.getResetInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getResetInfo$140(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		// Same request as _lambda$getResetInfo$139, reached through checkDirectDevice.
		deviceInterface.getResetInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getShareNvrAlarmInputInfo$204(int channel, int alarmInput, boolean flag,
			LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getShareNvrAlarmInputInfo(device, channel, alarmInput, flag,
				checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getSmartLightInfo$137(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Smart light list with checkRet handling.
		deviceInterface.getSmartLightInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getSmartLightInfo$59(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// Per-channel smart light with checkRet handling.
		deviceInterface.getSmartLightInfo(device, channel, checkRet(listener, retryCallBack));
	}

    private static void _lambda$getSoundLightConfig$209(int flag, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.getSoundLightConfig(currentDevice, flag, listener);
    }

    private static void _lambda$getSoundLightConfig$210(int channel, int flag, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.getSoundLightConfig(currentDevice, channel, flag, listener);
    }

    private void _lambda$getStorageInfo$187(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Storage info through checkCgiRet.
        deviceAPI.getStorageInfo(currentDevice, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getSystemAudioAbility$192(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Audio ability through checkCgiRet.
        deviceAPI.getSystemAudioAbility(currentDevice, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getSystemAudioAbility$193(int channel, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Per-channel audio ability through checkCgiRet.
        deviceAPI.getSystemAudioAbility(currentDevice, channel, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getSystemInfo$161(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // System info through checkCgiRet.
        deviceAPI.getSystemInfo(currentDevice, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getSystemInfo$162(int channel, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Per-channel system info through checkCgiRet.
        deviceAPI.getSystemInfo(currentDevice, channel, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getTempPwdUnlockInfo$111(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Temporary password list with checkRet handling.
        deviceAPI.getTempPwdUnlockInfo(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUnlockQrCodeInfo$108(String type, String beginTime, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // QR code info with checkRet handling.
        deviceAPI.getUnlockQrCodeInfo(currentDevice, type, beginTime, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeProcess$42(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Single upgrade progress read with checkRet handling.
        deviceAPI.getUpgradeProcess(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeProcess$45(int slot, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Slot-based progress read with checkRet handling.
        deviceAPI.getUpgradeProcess(currentDevice, slot, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeStatus$43(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Upgrade status with checkRet handling.
        deviceAPI.getUpgradeStatus(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeStatus$46(int buffer, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Upgrade status with checkRet handling.
        deviceAPI.getUpgradeStatus(currentDevice, buffer, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeVersion$44(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Latest version with checkRet handling.
        deviceAPI.getUpgradeVersion(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeVersion$47(int buffer, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Latest version with checkRet handling.
        deviceAPI.getUpgradeVersion(currentDevice, buffer, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVSUAlarmProgram$13(int function, int indexes, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // VSU alarm program with checkRet handling.
        deviceAPI.getVSUAlarmProgram(currentDevice, function, indexes, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVideoConfigurationFpsInfo$195(QvChannelFpsInfo.Content allType, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // FPS info through checkCgiRet.
        deviceAPI.getVideoConfigurationFPSInfo(currentDevice, allType, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getVideoConfigurationFpsInfo$196(int index, QvChannelFpsInfo.Content allType, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Per-index FPS info through checkCgiRet.
        deviceAPI.getVideoConfigurationFPSInfo(currentDevice, index, allType, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getVideoConfigurationInfo$189(Boolean type, String attribute, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Video configuration through checkCgiRet.
        deviceAPI.getVideoConfigurationInfo(currentDevice, type, attribute, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getVideoLostOrVideoShelterInfo$197(int index, int target, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Video-lost or shelter read through checkCgiRet.
        deviceAPI.getVideoLostOrVideoShelterInfo(currentDevice, index, target, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getVoiceFileUrl$150(QvDeviceVoiceInfo.File file, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Voice file URL with checkRet handling.
        deviceAPI.getVoiceFileUrl(currentDevice, file, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVoiceInfo$145(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Voice info with checkRet handling.
        deviceAPI.getVoiceInfo(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVolumeInfo$141(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Volume info with checkRet handling.
        deviceAPI.getVolumeInfo(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVsuNetworkConfig$83(String type, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // VSU network config with checkRet handling.
        deviceAPI.getVsuNetworkConfig(currentDevice, type, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVsuNetworkConfig$84(String type, int slot, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Slot-based VSU network config with checkRet handling.
        deviceAPI.getVsuNetworkConfig(currentDevice, type, slot, checkRet(listener, retryCallBack));
    }

    private void _lambda$getWifiList$103(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Wi-Fi list with checkRet handling.
        deviceAPI.getWifiList(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getfishEyeAlarmMotionDetectionV$176(int alarmEvent, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Fish-eye motion detection through checkCgiRet.
        deviceAPI.getfishEyeAlarmMotionDetectionV(currentDevice, alarmEvent, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private static void _lambda$modifyAuthCode$51(String authCode, QvDeviceBean currentBean){
        // Sets the new auth code on the stored bean that updateDeviceBeanInfo passes in.
        currentBean.setAuthCode(authCode);
    }

    private static void _lambda$modifyAuthCode$54(String authCode, QvDeviceBean currentBean){
        // Same bean update as _lambda$modifyAuthCode$51, for the overload with a type.
        currentBean.setAuthCode(authCode);
    }

    private void _lambda$modifyDeviceRoomLightName$124(List roomLightNameList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Room light names with checkRet handling.
        deviceAPI.modifyDeviceRoomLightName(currentDevice, roomLightNameList, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifyDeviceRoomName$123(List roomNameList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Room names with checkRet handling.
        deviceAPI.modifyDeviceRoomName(currentDevice, roomNameList, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifyFaceUnlockInfo$156(QvDeviceFaceUnlockListInfo.Facepics content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Face entry change with checkRet handling.
        deviceAPI.modifyFaceUnlockInfo(currentDevice, content, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifySmartSwitchName$127(QvDeviceModifySmartSwitchName name, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Smart switch rename with checkRet handling.
        deviceAPI.modifySmartSwitchName(currentDevice, name, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifyUnlockPassword$66(String oldUnlockPwd, String newUnlockPwd, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // The -3 to -10010 mapping runs inside checkRet.
        deviceAPI.modifyUnlockPassword(currentDevice, oldUnlockPwd, newUnlockPwd, checkRet(
                (SimpleLoadListener) status -> _lambda$modifyUnlockPassword$65(listener, status),
                retryCallBack
        ));
    }

    private void _lambda$modifyUnlockQrCodeName$113(QvDeviceModifyUnlockQrCodeName unlockQrCodeName, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // QR code rename with checkRet handling.
        deviceAPI.modifyUnlockQrCodeName(currentDevice, unlockQrCodeName, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifyVoiceInfoName$148(List list, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Voice rename with checkRet handling.
        deviceAPI.modifyVoiceInfoName(currentDevice, list, checkRet(listener, retryCallBack));
    }

    private static void _lambda$queryDeviceFisheyeState$216(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.getDeviceFisheyeState(currentDevice, listener);
    }

    private void _lambda$setAlarmChannel$17(String alarmType, String alarmChannelIdSubBit, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Alarm channel write with checkRet handling.
        deviceAPI.setAlarmChannel(currentDevice, alarmType, alarmChannelIdSubBit, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmDetailConfig$144(QvAlarmConfig content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Alarm config write with checkRet handling.
        deviceAPI.setAlarmConfig(currentDevice, content, checkRet(listener, retryCallBack));
    }

    private static void _lambda$setAlarmDisarm$222(SetAlarmDisarmRequest alarmDisarmRequest, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.setAlarmDisarm(currentDevice, alarmDisarmRequest, listener);
    }

    private void _lambda$setAlarmEventList$98(int eventType, List enable, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Alarm event write with checkRet handling.
        deviceAPI.setAlarmEventList(currentDevice, eventType, enable, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmInputInfo$205(QvAlarmInputInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Alarm input write through checkCgiRet.
        deviceAPI.setAlarmInputInfo(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setAlarmInputInfo$206(int eventType, QvAlarmInputInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Typed alarm input write through checkCgiRet.
        deviceAPI.setAlarmInputInfo(currentDevice, eventType, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionContentSupportMutex$179(QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Mutex motion content write through checkCgiRet.
        deviceAPI.setAlarmMotionDetectionContentSupportMutex(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionV$177(QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Motion detection write through checkCgiRet.
        deviceAPI.setAlarmMotionDetectionV(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionV$178(int index, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Per-index motion detection write through checkCgiRet.
        deviceAPI.setAlarmMotionDetectionV(currentDevice, index, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setAlarmOutConfig$79(int ioOut, QvAlarmOut content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Alarm output write with checkRet handling.
        deviceAPI.setAlarmOutConfig(currentDevice, ioOut, content, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmProgram$19(List alarmProrgamInfo, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Alarm program write with checkRet handling.
        deviceAPI.setAlarmProgram(currentDevice,alarmProrgamInfo, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmProgramEx$22(QvAlarmConfig info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Extended alarm program write with checkRet handling.
        deviceAPI.setAlarmProgramEx(currentDevice, info, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmStatus$117(int pushState, String pushType, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Alarm status write with checkRet handling.
        deviceAPI.setAlarmStatus(currentDevice, pushState, pushType, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmVideoLostV$181(QvAlarmVideoLostVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Video-lost write through checkCgiRet.
        deviceAPI.setAlarmVideoLostV(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private static void _lambda$setAlarmVoiceConfig$214(QvAlarmVoiceInfo content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.setAlarmVoiceConfig(currentDevice, content, listener);
    }

    private void _lambda$setBabysitterState$170(QvBabysitterState babysitterState, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Babysitter state write with checkRet handling.
        deviceAPI.setBabysitterState(currentDevice, babysitterState, checkRet(listener, retryCallBack));
    }

    private void _lambda$setCardFormat$29(String action, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Card format action with checkRet handling.
        deviceAPI.setCardFormat(currentDevice, action, checkRet(listener, retryCallBack));
    }

    private void _lambda$setCryDetection$94(boolean sensitivity, int action, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Cry detection write with checkRet handling.
        deviceAPI.setCryDetection(currentDevice, sensitivity, action, checkRet(listener, retryCallBack));
    }

    private void _lambda$setCryingDetection$23(boolean enable, int alarm_type, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Crying detection write with checkRet handling.
        deviceAPI.setCryingDetection(currentDevice, enable, alarm_type, checkRet(listener, retryCallBack));
    }

    private static void _lambda$setDeviceFillLightModeState$219(DeviceFillLightModeRequest deviceFillLightModeRequest,SimpleLoadListener listener,QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.setDeviceFillLightModeState(currentDevice, deviceFillLightModeRequest, listener);
    }

    private static void _lambda$setDeviceFisheyeState$217(int installMode, String displayMode, String screenSplitNum, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.setDeviceFisheyeState(currentDevice, installMode, displayMode, screenSplitNum, listener);
    }

    private void _lambda$setDeviceGeneralSettingInfo$165(QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // General settings write through checkCgiRet.
        deviceAPI.setDeviceGeneralSettingInfo(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setDeviceGeneralSettingInfo$166(int channel, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Per-channel general settings write through checkCgiRet.
        deviceAPI.setDeviceGeneralSettingInfo(currentDevice, channel, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setDeviceReboot$70(String uid, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // resetPort in _lambda$setDeviceReboot$69 runs only after checkRet has decided that no
        // retry is needed.
        deviceAPI.deviceReboot(currentDevice, checkRet(
                (SimpleLoadListener) nRet -> _lambda$setDeviceReboot$69(uid, listener, nRet),
                retryCallBack
        ));
    }

    private void _lambda$setDeviceRecordConfigInfo$184(QvDeviceRecordConfigInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Record config write through checkCgiRet.
        deviceAPI.setDeviceRecordConfigInfo(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setDeviceVsuRecordConfigInfo$185(List infoList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // VSU record config write through checkCgiRet.
        deviceAPI.setDeviceVsuRecordConfigInfo(currentDevice, infoList, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setDeviceVsuRecordConfigInfo$186(int index, List infoList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Per-index VSU record config write through checkCgiRet.
        deviceAPI.setDeviceVsuRecordConfigInfo(currentDevice, index, infoList, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setEnhancePtzRangeState$172(QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // PTZ range write with checkRet handling.
        deviceAPI.setEnhancePtzRangeState(currentDevice, qvEnhancePtzRangeState, checkRet(listener, retryCallBack));
    }

    private void _lambda$setF1State$119(String f1State, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // F1 state write with checkRet handling.
        deviceAPI.setF1State(currentDevice, f1State, checkRet(listener, retryCallBack));
    }

    private void _lambda$setFps$48(QvDeviceFpsInfo info, int channel, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // FPS write with checkRet handling.
        deviceAPI.setFps(currentDevice, info, channel, checkRet(listener, retryCallBack));
    }

    private void _lambda$setFpsEx$49(int flag, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Extended FPS write with checkRet handling.
        deviceAPI.setFpsEx(currentDevice, flag, checkRet(listener, retryCallBack));
    }

    private static void _lambda$setHdrConfig$225(int hdrConfig, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // Bare listener, so timeouts are not retried.
        deviceAPI.setHdrConfig(currentDevice, hdrConfig, listener);
    }

    private void _lambda$setHumanDetection$96(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Human detection write with checkRet handling.
        qdi.setHumanDetection(device, config, checkRet(listener, cr));
    }

    private void _lambda$setHumanTrace$95(boolean enabled, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Human trace write with checkRet handling.
        qdi.setHumanTrace(device, enabled, checkRet(listener, cr));
    }

    private void _lambda$setInfraredLight$125(int state, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Infrared light write with checkRet handling.
        qdi.setInfraredLight(device, state, checkRet(listener, cr));
    }

    private void _lambda$setLightStatus$116(int lightStatus, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Light status write with checkRet handling.
        qdi.setLightStatus(device, lightStatus, checkRet(listener, cr));
    }

    private void _lambda$setLockConfigInfo$153(List lockConfigInfos, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Lock config write with checkRet handling.
        qdi.setLockConfigInfo(device, lockConfigInfos, checkRet(listener, cr));
    }

    private void _lambda$setMotionDetection$8(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Motion detection write with checkRet handling.
        qdi.setMotionDetection(device, config, checkRet(listener, cr));
    }

    private void _lambda$setMoveDetectionInfo$93(boolean enabled, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Move detection write with checkRet handling.
        qdi.setMoveDetectionInfo(device, enabled, checkRet(listener, cr));
    }

    private void _lambda$setNetworkConfig$85(String deviceId, SimpleLoadListener listener, int code) {
        // Each network-config variant ends in networkConfigResult with the device id, so a success
        // may be reported after the five second timer.
        networkConfigResult(deviceId, listener, code);
    }

    // The device result is handed on to networkConfigResult instead of straight to the caller
    private void _lambda$setNetworkConfig$86(QvNetworkConfigInfo networkConfigInfo, String deviceId,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setNetworkConfig(device, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfig$85(deviceId, listener, code), cr));
    }

    private void _lambda$setNetworkConfigEx$87(String deviceId, SimpleLoadListener listener, int code) {
        // Same hand-off to networkConfigResult for the Ex variant.
        networkConfigResult(deviceId, listener, code);
    }

    private void _lambda$setNetworkConfigEx$88(QvNetworkConfigInfo networkConfigInfo, String deviceId,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // checkRet decides on retries first; only the final code goes to networkConfigResult.
        qdi.setNetworkConfigEx(device, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfigEx$87(deviceId, listener, code), cr));
    }

    private void _lambda$setNetworkConfiguration$89(String deviceId, SimpleLoadListener listener, int code) {
        // Same hand-off to networkConfigResult.
        networkConfigResult(deviceId, listener, code);
    }

    private void _lambda$setNetworkConfiguration$90(int passageWay, QvNetworkConfigInfo networkConfigInfo,
            String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack cr) {
        // checkRet decides on retries first; only the final code goes to networkConfigResult.
        qdi.setNetworkConfiguration(device, passageWay, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfiguration$89(deviceId, listener, code), cr));
    }

    private void _lambda$setNetworkConfiguration$91(String deviceId, SimpleLoadListener listener, int code) {
        // Same hand-off to networkConfigResult.
        networkConfigResult(deviceId, listener, code);
    }

    private void _lambda$setNetworkConfiguration$92(int ethType, int passageWay, QvNetworkConfigInfo networkConfigInfo,
            String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack cr) {
        // Four-argument network write; checkRet runs before networkConfigResult.
        qdi.setNetworkConfiguration(device, ethType, passageWay, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfiguration$91(deviceId, listener, code), cr));
    }

    private void _lambda$setPIRConfig$107(QvDevicePIRConfigInfo config, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // PIR config write with checkRet handling.
        qdi.setPIRConfig(device, config, checkRet(listener, cr));
    }

    private void _lambda$setPTZPreset$64(String name, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Preset write with checkRet handling.
        qdi.setPTZPreset(device, name, checkRet(listener, cr));
    }

    private void _lambda$setPrivatePassword$174(String newPwd, String oldPwd, String confirmPwd,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Private password write with checkRet handling.
        qdi.setPrivatePassword(device, newPwd, oldPwd, confirmPwd, checkRet(listener, cr));
    }

    private void _lambda$setPtzTourStart$200(int id, int type, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Tour start through checkCgiRet.
        qdi.setPtzTourStart(device, id, type, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setPtzTourStop$199(int id, int type, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Tour stop through checkCgiRet.
        qdi.setPtzTourStop(device, id, type, checkCgiRet(device, listener, cr));
    }

    /**
     * Wrapped in checkRet like the other setters, so an IoT device whose port is not known yet
     * (-10025) is retried on the port path.
     */
    private void _lambda$setPushMessageInfo$208(QvAlarmQueryThirdPushInfo pushInfo, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setPushMessageInfo(device, pushInfo, checkRet(listener, cr));
    }

    private void _lambda$setScreenFlipState$3(int channel, int screenFlip, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Channel flip write with checkRet handling.
        qdi.setScreenFlipState(device, channel, screenFlip, checkRet(listener, cr));
    }

    private void _lambda$setScreenFlipState$4(int screenFlip, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Flip write with checkRet handling.
        qdi.setScreenFlipState(device, screenFlip, checkRet(listener, cr));
    }

    private void _lambda$setSmartLightInfo$138(List smartLights, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Smart light list write with checkRet handling.
        qdi.setSmartLightInfo(device, smartLights, checkRet(listener, cr));
    }

    private void _lambda$setSmartLightInfo$58(String name, int colorTemperature, int brightness, long moonlight,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Smart light write with checkRet handling.
        qdi.setSmartLightInfo(device, name, colorTemperature, brightness, moonlight, checkRet(listener, cr));
    }

    private void _lambda$setSmartLightMode$57(int lightId, int presetId, int presetType, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Smart light mode write with checkRet handling.
        qdi.setSmartLightMode(device, lightId, presetId, presetType, checkRet(listener, cr));
    }

    private static void _lambda$setSoundLightConfig$211(QvDeviceSoundLightControlInfo param, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Bare listener, so timeouts are not retried.
        qdi.setSoundLightConfig(device, param, listener);
    }

    private static void _lambda$setSoundLightConfig$212(int channelId, QvDeviceSoundLightControlInfo param,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Bare listener, so timeouts are not retried.
        qdi.setSoundLightConfig(device, channelId, param, listener);
    }

    private void _lambda$setSubDeviceName$136(String subDeviceId, String name, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Sub-device rename with checkRet handling.
        qdi.setSubDeviceName(device, subDeviceId, name, checkRet(listener, cr));
    }

    private void _lambda$setSummerTime$9(boolean useSummerTime, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Summer time write with checkRet handling.
        qdi.setSummerTime(device, useSummerTime, checkRet(listener, cr));
    }

    private void _lambda$setTimeZone$5(String timeZone, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Time zone write with checkRet handling.
        qdi.setTimeZone(device, timeZone, checkRet(listener, cr));
    }

    private void _lambda$setVSUAlarmProgram$20(List programSet, int presetId, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // VSU alarm program write with checkRet handling.
        qdi.setVSUAlarmProgram(device, programSet, presetId, checkRet(listener, cr));
    }

    private void _lambda$setVSUAlarmProgram$21(int channel, List programSet, int presetId, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Per-channel VSU alarm program write with checkRet handling.
        qdi.setVSUAlarmProgram(device, channel, programSet, presetId, checkRet(listener, cr));
    }

    private void _lambda$setVideoConfigurationInfo$190(QvVideoConfigInfo.Channel channel, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Video configuration write through checkCgiRet.
        qdi.setVideoConfigurationInfo(device, channel, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoConfigurationInfo$191(int streamId, QvVideoConfigInfo.Channel channel,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Per-stream video configuration write through checkCgiRet.
        qdi.setVideoConfigurationInfo(device, streamId, channel, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoLostOrVideoShelterInfo$201(int alarmTriggerId, QvAlarmVideoLostInfo config,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Video-lost or shelter write through checkCgiRet.
        qdi.setVideoLostOrVideoShelterInfo(device, alarmTriggerId, config, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoLostOrVideoShelterInfo$202(int alarmTriggerId, int channelNo,
            QvAlarmVideoLostInfo config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack cr) {
        // Per-channel video-lost or shelter write through checkCgiRet.
        qdi.setVideoLostOrVideoShelterInfo(device, alarmTriggerId, channelNo, config, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoProgram$27(int alarmTrigger, List programSet, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Video program write with checkRet handling.
        qdi.setVideoProgram(device, alarmTrigger, programSet, checkRet(listener, cr));
    }

    private void _lambda$setVideoProgramIot$28(VideoProgramContent content, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // IoT video program write with checkRet handling.
        qdi.setVideoProgramIot(device, content, checkRet(listener, cr));
    }

    private void _lambda$setVideoSwitchState$2(int state, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Video switch write with checkRet handling.
        qdi.setVideoSwitchState(device, state, checkRet(listener, cr));
    }

    private void _lambda$setVoiceInfo$146(int voiceVolume, int voiceId, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Voice write with checkRet handling.
        qdi.setVoiceInfo(device, voiceVolume, voiceId, checkRet(listener, cr));
    }

    private void _lambda$setVolumeInfo$142(QvDeviceVolumeInfo info, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Volume write with checkRet handling.
        qdi.setVolumeInfo(device, info, checkRet(listener, cr));
    }

    private void _lambda$setWifiInfo$102(String ssid, String pwd, String encrypt, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // checkRet runs first; the reset in _lambda$setWifiInfo$101 follows only a final 0.
        qdi.setWifiInfo(device, ssid, pwd,
                checkRet((SimpleLoadListener) code -> _lambda$setWifiInfo$101(encrypt, listener, code), cr));
    }

    private void _lambda$smartSwitchControl$128(QvDeviceSmartSwitchControl control, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Smart switch control with checkRet handling.
        qdi.smartSwitchControl(device, control, checkRet(listener, cr));
    }

    private void _lambda$uploadFaceUnlockFile$154(String name, String faceUnlockUserType,
            QvDeviceCreateUnlockFaceInfo info, String fileName, File faceFile, LoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Face upload with checkRet handling; the file is handed over as given.
        qdi.uploadFaceUnlockFile(device, name, faceUnlockUserType, info, fileName, faceFile, checkRet(listener, cr));
    }

    public void addOrDeleteRoom(String deviceId, boolean addOrDelete, String name, int position, SimpleLoadListener listener) {
        // addOrDelete, name and position map to the helper's addFlag, roomNo and recordId.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addOrDeleteRoom$131(addOrDelete, name, position, listener, qdi, device, cr));
    }

    public void addPTZPreset(String deviceId, String name, SimpleLoadListener listener) {
        // Runs addPTZPresetEx and keeps only the code.
        addPTZPresetEx(deviceId, name, result -> _lambda$addPTZPreset$60(listener, result));
    }

    public void addPTZPresetEx(String deviceId, String name, LoadListener<String> listener) {
        // The String payload of the preset add reaches the caller through checkRet.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addPTZPresetEx$61(name, listener, qdi, device, cr));
    }

    /**
     * 添加预设点
     * @param deviceId 设备id
     * @param presetId 预设点id
     * @param presetType 预设点类型
     * @param listener 回调
     */
    public void addPreset(String deviceId, int presetId, int presetType, SimpleLoadListener listener) {
        // presetId and presetType fill the helper's channel and presetId slots in that order, and
        // replies use checkCgiRet.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addPreset$73(presetId, presetType, listener, qdi, device, cr));
    }

    public void addSmartSwitch(String deviceId, int switchType, SimpleLoadListener listener) {
        // switchType is sent as the type of the new switch.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addSmartSwitch$129(switchType, listener, qdi, device, cr));
    }

    public void addVoiceFile(String deviceId, String fileName, File voiceFile, SimpleLoadListener listener) {
        // fileName and voiceFile are forwarded as given.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addVoiceFile$149(fileName, voiceFile, listener, qdi, device, cr));
    }

    public void bindChannelDevice(String deviceId, String bindDeviceId, String name, SimpleLoadListener listener) {
        // bindDeviceId and name arrive as insideChannelId and outsideChannelId, and a -9 reply is
        // reported as -10045.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$bindChannelDevice$160(bindDeviceId, name, listener, qdi, device, cr));
    }

    public void callElevator(String deviceId, int floorNumber, SimpleLoadListener listener) {
        // floorNumber is sent as the floor.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$callElevator$115(floorNumber, listener, qdi, device, cr));
    }

    public void checkDeviceConnectable(String deviceId, int type, String value, SimpleLoadListener listener) {
        // Goes straight to QvDeviceApi, with no device lookup and no retry.
        getDeviceApi().checkDeviceConnectable(deviceId, type, value, listener);
    }

    public <T> void checkDeviceWithCache(String deviceId, boolean flag, int type, LoadListener<T> listener,
            CheckCallBack callBack) {
        // flag and type reach dealWithCheckDeviceResult as isStreamPort and retryCount.
        getDeviceWithCache(deviceId,
                result -> _lambda$checkDeviceWithCache$228(flag, type, listener, callBack, result));
    }

    public void clean() {
        // Delegates cleanup to QvDevicePreConnectHelper.
        QvDevicePreConnectHelper.getInstance().clean();
    }

    public void closeDefenseZoneAlarmTriggered(String deviceId, String zoneId, SimpleLoadListener listener) {
        // zoneId is encoded before sending, and -3 and -8 are remapped.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$closeDefenseZoneAlarmTriggered$68(zoneId, listener, qdi, device, cr));
    }

    public void configWifiByAp(String deviceId, String ssid, String pwd, String securityType, SimpleLoadListener listener) {
        // Delegates to configWifiByApEx, with the device's id as its extra parameter. Its result is
        // adapted for the SimpleLoadListener by _lambda$configWifiByAp$0.
        configWifiByApEx(ssid, pwd, securityType, deviceId, result -> _lambda$configWifiByAp$0(listener, result));
    }

    public void createTempPwdUnlockInfo(String deviceId, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        // The String payload reaches the caller through checkRet.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$createTempPwdUnlockInfo$110(info, listener, qdi, device, cr));
    }

    public String decryptForVSURetrieve(String data, int length, String key) {
        // Passes data, length and key unchanged to the JNI routine and returns its string.
        return QvJniUntil.sslAes256DecryptForVSU(data, length, key);
    }

    public void deleteFaceUnlockInfo(String deviceId, List<String> deleteIds, SimpleLoadListener listener) {
        // Face deletion by id list.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteFaceUnlockInfo$157(deleteIds, listener, qdi, device, cr));
    }

    public void deletePTZPreset(String deviceId, List<String> positionNames, SimpleLoadListener listener) {
        // Preset deletion by name list.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deletePTZPreset$63(positionNames, listener, qdi, device, cr));
    }

    /**
     * 删除预设点
     * @param deviceId 设备id
     * @param presetId 预设点id
     * @param presetType 预设点类型
     * @param listener 回调
     */
    public void deletePreset(String deviceId, int presetId, int presetType, SimpleLoadListener listener) {
        // presetId and presetType fill the helper's channel and presetId slots, and replies use
        // checkCgiRet.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deletePreset$74(presetId, presetType, listener, qdi, device, cr));
    }

    public void deleteSmartSwitch(String deviceId, int switchId, int switchType, SimpleLoadListener listener) {
        // switchId and switchType arrive as the helper's channel and switchId.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteSmartSwitch$130(switchId, switchType, listener, qdi, device, cr));
    }

    public void deleteTempPwdUnlockInfo(String deviceId, List<String> deleteIds, SimpleLoadListener listener) {
        // Temporary password deletion by id list.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteTempPwdUnlockInfo$112(deleteIds, listener, qdi, device, cr));
    }

    public void deleteUnlockQrCodes(String deviceId, List<String> qrCodeIds, SimpleLoadListener listener) {
        // QR code deletion by id list.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteUnlockQrCodes$114(qrCodeIds, listener, qdi, device, cr));
    }

    public void deleteVoiceInfo(String deviceId, List<QvDeviceVoiceInfo.File> voiceFiles, SimpleLoadListener listener) {
        // Voice file deletion by file list.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteVoiceInfo$147(voiceFiles, listener, qdi, device, cr));
    }

    public void deviceSetLedState(String deviceId, boolean enabled, SimpleLoadListener listener) {
        // LED state on or off.
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deviceSetLedState$71(enabled, listener, qdi, device, cr));
    }

    public void deviceUnlock(String deviceId, int operate, int addr, String pswd, SimpleLoadListener call) {
        // operate, addr and pswd map to unlockType, channel and password.
        checkDevice(deviceId, call,
                (qdi, device, cr) -> _lambda$deviceUnlock$118(operate, addr, pswd, call, qdi, device, cr));
    }

    public void deviceUnlockOnlyShortcut(String deviceId, int pswOrlistIdOrindex, int ultType, String ultName, SimpleLoadListener onResultListener) {
        // Uses checkDeviceWithCache with the CGI path and a retry budget of 1, so it can work from
        // the cached password, data key, auth code and ability when the device is not in the
        // direct list.
        checkDeviceWithCache(deviceId, false, 1, result -> _lambda$deviceUnlockOnlyShortcut$120(onResultListener, result), (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$deviceUnlockOnlyShortcut$121(pswOrlistIdOrindex, ultType, ultName, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void formatDeviceStorage(String deviceId, int storageType, QvProgressCallBack callback) {
        // Failures before the start reach onFail through _lambda$formatDeviceStorage$30. After a
        // start reply of 0, polling reports progress, success or failure to the same callback,
        // with storageType passed on as its type.
        checkDevice(deviceId, (LoadListener<Object>) result -> _lambda$formatDeviceStorage$30(callback, result), (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$formatDeviceStorage$32(storageType, deviceId, callback, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmDetailConfig(String deviceId, int ultType, LoadListener<QvAlarmConfig> onResultListener) {
        // ultType is passed as the channel.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmDetailConfig$143(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmDisarm(String deviceId, LoadListener<GetAlarmDisarmContent> onResultListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmDisarm$223(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmDisarmNumber(String deviceId, LoadListener<GetAlarmDisarmChannelContent> onResultListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmDisarmNumber$221(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmInputInfo(String deviceId, int ultType, LoadListener<List<QvAlarmInputInfo>> onResultListener) {
        // ultType is passed as the channel, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmInputInfo$203(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmMotionDetectionV(String deviceId, int ultType, LoadListener<QvAlarmMotionDetectionVInfo> onResultListener) {
        // ultType is passed as the channel, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmMotionDetectionV$175(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmProgram(String deviceId, LoadListener<List<QvDeviceAlarmProgramInfo>> onResultListener) {
        // Alarm program list with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmProgram$12(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmProgramEx(String deviceId, LoadListener<QvAlarmConfig> onResultListener) {
        // Extended alarm program with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmProgramEx$18(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmRecord(String deviceId, QvSearchParam param, LoadListener<QvSearchMedia> onResultListener) {
        // Passes null as the stream flag, so the device's stored protocol chooses between the
        // stream and CGI port.
        checkDevice(deviceId, null, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmRecord$25(param, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmVideoLostV(String deviceId, int chn, LoadListener<QvAlarmVideoLostVInfo> onResultListener) {
        // chn is passed as the channel, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmVideoLostV$180(chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmVoiceConfig(String deviceId, int alarmType, LoadListener<QvDeviceAlarmVoiceInfo> onResultListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmVoiceConfig$213(alarmType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAllChannelType(String deviceId, LoadListener<List<QvDevice.Channel>> onResultListener) {
        // Channel type list with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAllChannelType$80(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAttachmentInfo(String deviceId, LoadListener<QvDeviceAttachmentInfo> onResultListener) {
        // Attachment info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAttachmentInfo$104(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getBabysitterState(String deviceId, LoadListener<QvBabysitterState> onResultListener) {
        // Babysitter state with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getBabysitterState$169(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getChannelNumNew(QvDevice device, LoadListener<Integer> loadListener) {
        // Uses checkPort on the caller's device, skipping the lookup by id.
        checkPort(device, loadListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getChannelNumNew$77(loadListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getChannelType(String deviceId, int ultType, LoadListener<Integer> onResultListener) {
        // ultType is passed as the channel.
        checkDevice(deviceId, onResultListener, ((qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getChannelType$81(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness)));
    }

    public void getDeviceAbility(String deviceId, LoadListener<DeviceSystemAudioResp> loadListener) {
        // Ability read through checkCgiRet.
        checkDevice(deviceId, loadListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAbility$194(loadListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceAbilityInfo(String deviceId, LoadListener<QvDeviceAbilityInfo> onResultListener) {
        // Ability info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAbilityInfo$135(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceAllInfo(String deviceId, LoadListener<QvDeviceAllInfo> onResultListener) {
        // deviceId is passed on so that a successful reply can update the ability and fish-eye
        // caches keyed by it.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAllInfo$11(onResultListener, deviceId, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceAllInfoIot(String deviceId, LoadListener<DeviceAllInfoResp> onResultListener) {
        // Bare method reference, so the IoT result has no retry handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAllInfoIot$10(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceFillLightModeState(String deviceId, int chn, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> onResultListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceFillLightModeState$218(chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceLightInfo(String deviceId, LoadListener<QvDeviceLightInfo> onResultListener) {
        // Light info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceLightInfo$122(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceNetWorkCloud(String deviceId, LoadListener<String> onResultListener) {
        // Cloud network info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceNetWorkCloud$132(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceNetWorkCloudQrcode(String deviceId, LoadListener<String> onResultListener) {
        // Cloud network QR code with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceNetWorkCloudQrcode$134(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceRecordConfigInfo(String deviceId, int ultType, LoadListener<QvDeviceRecordConfigInfo> onResultListener) {
        // ultType is passed as the channel, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceRecordConfigInfo$182(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceRecordConfigInfoEx(String deviceId, int ultType, LoadListener<QvDeviceRecordConfigInfo> onResultListener) {
        // ultType is passed as the channel, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceRecordConfigInfoEx$183(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceSmartSwitchInfo(String deviceId, LoadListener<QvDeviceSmartSwitchInfo> onResultListener) {
        // Smart switch info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceSmartSwitchInfo$126(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceTimeTitle(String deviceId, LoadListener<List<QvDeviceTimeTitleInfo>> onResultListener) {
        // Time title list with checkRet handling.
        checkDevice(deviceId, onResultListener, ((qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceTimeTitle$26(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness)));
    }

    public void getEnhancePtzRangeState(String deviceId, LoadListener<QvEnhancePtzRangeState> onResultListener) {
        // PTZ range state with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getEnhancePtzRangeState$171(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFaceFileUrl(String deviceId, String faceId, LoadListener<String> onResultListener) {
        // faceId selects the file.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFaceFileUrl$158(faceId, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFaceUnlockInfo(String deviceId, String namePattern, String idPattern, LoadListener<QvDeviceFaceUnlockListInfo> onResultListener) {
        // namePattern and idPattern arrive as the helper's userId and faceId.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFaceUnlockInfo$155(namePattern, idPattern, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFishEyeVSUAlarmProgram(String deviceId, int chn, int deviceType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> onResultListener) {
        // chn and deviceType fill the helper's channel and mode.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFishEyeVSUAlarmProgram$14(chn, deviceType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFishEyeVideoLostOrVideoShelterInfo(String deviceId, int alarmType, int chn, LoadListener<QvAlarmVideoLostInfo> onResultListener) {
        // alarmType and chn fill the helper's channel and mode, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$198(alarmType, chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFpsEx(String deviceId, LoadListener<Integer> onResultListener) {
        // FPS read with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFpsEx$50(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFpsRangeInfo(String deviceId, String resolution, String videoBitPsType, LoadListener<FpsRangeInfo> onResultListener) {
        // resolution and videoBitPsType arrive as the helper's codec and resolution, and replies
        // use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFpsRangeInfo$188(resolution, videoBitPsType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getHardwareInfo(String deviceId, LoadListener<QvDeviceHardwareInfo> onResultListener) {
        // Hardware info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getHardwareInfo$105(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getHdrConfig(String deviceId, LoadListener<HdrConfig> onResultListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getHdrConfig$224(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getIsSupportAlarmVoiceInfo(String deviceId, int ultType, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> onResultListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getIsSupportAlarmVoiceInfo$215(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getIsSupportFillLightModeInfo(String deviceId, int chn, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> onResultListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getIsSupportFillLightModeInfo$220(chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getLockConfigInfo(String deviceId, LoadListener<List<QvDeviceLockInfo>> onResultListener) {
        // Lock config list with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getLockConfigInfo$152(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getNetworkConfig(String deviceId, LoadListener<QvNetworkConfigInfo> onResultListener) {
        // Network config with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getNetworkConfig$82(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getPIRConfig(String deviceId, LoadListener<QvDevicePIRConfigInfo> onResultListener) {
        // PIR config with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPIRConfig$106(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getPTZPreset(String deviceId, LoadListener<List<QvPTZPresetInfo>> onResultListener) {
        // Preset list with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPTZPreset$62(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getPrivatePassword(String deviceId, String namePattern, String passwordPattern, LoadListener<QvPrivatePasswordInfo> onResultListener) {
        // namePattern and passwordPattern arrive as account and verifyCode.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPrivatePassword$173(namePattern, passwordPattern, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getPushMessageInfo(String deviceId, LoadListener<QvAlarmQueryThirdPushInfo> onResultListener) {
        // Push message info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPushMessageInfo$207(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getRecordFileUrl(String deviceId, QvMediaFile file, LoadListener<String> onResultListener) {
        // The media file selects which URL is returned.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getRecordFileUrl$151(file, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getShareNvrAlarmInputInfo(String deviceId, int stream, int ultType, boolean isOrderByChn, LoadListener<List<QvAlarmInputInfo>> onResultListener) {
        // stream, ultType and isOrderByChn fill channel, alarmInput and flag, and replies use
        // checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getShareNvrAlarmInputInfo$204(stream, ultType, isOrderByChn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getStorageInfo(String deviceId, LoadListener<QvDeviceStorageInfo> onResultListener) {
        // Storage info through checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getStorageInfo$187(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getTempPwdUnlockInfo(String deviceId, LoadListener<QvDeviceTempPwdUnlockInfo> onResultListener) {
        // Temporary password list with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getTempPwdUnlockInfo$111(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVSUAlarmProgram(String deviceId, int videoSource, int alarmType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> onResultListener) {
        // videoSource and alarmType fill the helper's function and indexes.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVSUAlarmProgram$13(videoSource, alarmType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVideoConfigurationInfo(String deviceId, Boolean isOrderByChn, String resolution, LoadListener<QvVideoConfigInfo> onResultListener) {
        // isOrderByChn and resolution fill type and attribute, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVideoConfigurationInfo$189(isOrderByChn, resolution, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVideoLostOrVideoShelterInfo(String deviceId, int chn, int ultType, LoadListener<QvAlarmVideoLostInfo> onResultListener) {
        // chn and ultType fill index and target, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVideoLostOrVideoShelterInfo$197(chn, ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVoiceFileUrl(String deviceId, QvDeviceVoiceInfo.File file, LoadListener<String> onResultListener) {
        // The voice file selects which URL is returned.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVoiceFileUrl$150(file, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVoiceInfo(String deviceId, LoadListener<QvDeviceVoiceInfo> onResultListener) {
        // Voice info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVoiceInfo$145(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVolumeInfo(String deviceId, LoadListener<QvDeviceVolumeInfo> onResultListener) {
        // Volume info with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVolumeInfo$141(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getWifiList(String deviceId, LoadListener<List<QvDeviceWifiInfo>> onResultListener) {
        // Wi-Fi list with checkRet handling.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getWifiList$103(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getfishEyeAlarmMotionDetectionV(String deviceId, int ultType, LoadListener<QvAlarmMotionDetectionVInfo> onResultListener) {
        // ultType is passed as the alarm event, and replies use checkCgiRet.
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getfishEyeAlarmMotionDetectionV$176(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public String makeSecurityCode(int ultType, String sn, String name) {
        // Synchronous JNI call with no device check and no listener.
        return QvJniUntil.MakeSecurityCode(ultType, sn, name);
    }

    public void setVideoSwitchState(String deviceKey, int isOpen, SimpleLoadListener loadListener) {
        // isOpen is sent as the switch state.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setVideoSwitchState$2(isOpen, loadListener, iot, device, checkCallBack));
    }

    /**
     * 设置时区
     */
    public void setTimeZone(String deviceKey, String timeZone, SimpleLoadListener listener) {
        // Time zone string sent as given, with checkRet handling.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setTimeZone$5(timeZone, listener, iot, device, checkCallBack));
    }

    /**
     * 校时
     */
    public void timeSync(String deviceKey, boolean is24H, SimpleLoadListener listener) {
        // the flag is not forwarded to the device call
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$timeSync$7(listener, iot, device, checkCallBack));
    }

    public void setPTZPreset(String deviceKey, String presetNum, SimpleLoadListener loadListener) {
        // presetNum is sent as the preset name.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setPTZPreset$64(presetNum, loadListener, iot, device, checkCallBack));
    }

    /**
     * set device DST (daylight savings time)
     */
    public void setSummerTime(String deviceKey, boolean isDST, SimpleLoadListener listener) {
        // isDST is sent as the summer-time flag.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setSummerTime$9(isDST, listener, iot, device, checkCallBack));
    }

    /**
     * set smart light mode
     */
    public void setSmartLightMode(String deviceKey, int id, int status, int report, SimpleLoadListener listener) {
        // id, status and report map to lightId, presetId and presetType.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setSmartLightMode$57(id,
                status, report, listener, iot, device, checkCallBack));
    }

    /**
     * set fps ex
     */
    public void setFpsEx(String deviceKey, int fps, SimpleLoadListener listener) {
        // fps is sent as the flag.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setFpsEx$49(fps, listener, iot, device, checkCallBack));
    }

    /**
     * set SD card format
     */
    public void setCardFormat(String deviceKey, String token, SimpleLoadListener listener) {
        // token is sent as the format action.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setCardFormat$29(token, listener, iot, device, checkCallBack));
    }

    /**
     * @param count             模板数量
     * @param timeTemplateList  模板信息
     * @param listener          回调
     */
    public void setVideoProgram(String deviceKey, int count, List<QvDeviceVideoProgramInfo> timeTemplateList, SimpleLoadListener listener) {
        // count is sent as alarmTrigger together with the template list.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setVideoProgram$27(count, timeTemplateList, listener, iot, device, checkCallBack));
    }

    /**
     * @param content          模板信息
     * @param listener          回调
     */
    public void setVideoProgramIot(String deviceKey, VideoProgramContent content, SimpleLoadListener listener) {
        // IoT template content with checkRet handling.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setVideoProgramIot$28(content, listener, iot, device, checkCallBack));
    }

    /**
     * set cry alarm detection
     * @param isOpen 是否开启
     * @param channelId 通道
     * @param listener 回调
     */
    public void setCryingDetection(String deviceKey, boolean isOpen, int channelId, SimpleLoadListener listener) {
        // isOpen and channelId fill enable and alarm_type.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setCryingDetection$23(isOpen, channelId, listener, iot, device, checkCallBack));
    }

    public void setAlarmProgram(String token, List<QvDeviceAlarmProgramInfo> list, SimpleLoadListener listener) {
        // Alarm program list write.
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setAlarmProgram$19(list, listener, iot, device, checkCallBack));
    }

    public void setAlarmProgramEx(String token, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        // Extended alarm program write.
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setAlarmProgramEx$22(qvAlarmConfig, listener, iot, device, checkCallBack));
    }

    public void setNetworkConfig(String deviceKey, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // deviceKey also goes to networkConfigResult, so a success may be reported after the
        // timer.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setNetworkConfig$86(networkConfigInfo, deviceKey, listener, iot, device, checkCallBack));
    }

    public void setNetworkConfigEx(String deviceKey, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // Same reporting as setNetworkConfig for the Ex request.
        checkDevice(deviceKey, listener, ((iot, device, checkCallBack) -> _lambda$setNetworkConfigEx$88(networkConfigInfo, deviceKey, listener, iot, device, checkCallBack)));
    }

    public void setMoveDetectionInfo(String deviceKey, boolean enable, SimpleLoadListener listener) {
        // Move detection flag with checkRet handling.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setMoveDetectionInfo$93(enable, listener, iot, device, checkCallBack));
    }

    public void setHumanTrace(String deviceKey, boolean isOpen, SimpleLoadListener listener) {
        // Human trace flag with checkRet handling.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setHumanTrace$95(isOpen, listener, iot, device, checkCallBack));
    }

    public void setAlarmEventList(String sid, int type, List<QvAlarmEvent> pushTime, SimpleLoadListener listener) {
        // type and pushTime fill eventType and enable.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setAlarmEventList$98(type, pushTime, listener, iot, device, checkCallBack));
    }

    public void setPrivatePassword(String token, String userName, String curPwd, String newPwd, SimpleLoadListener listener) {
        // userName, curPwd and newPwd fill the helper's newPwd, oldPwd and confirmPwd slots in
        // that order.
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setPrivatePassword$174(userName, curPwd, newPwd, listener, iot, device, checkCallBack));
    }

    public void setEnhancePtzRangeState(String token, QvEnhancePtzRangeState enable, SimpleLoadListener listener) {
        // PTZ range state write.
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setEnhancePtzRangeState$172(enable, listener, iot, device, checkCallBack));
    }

    public void setBabysitterState(String token, QvBabysitterState enable, SimpleLoadListener listener) {
        // Babysitter state write.
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setBabysitterState$170(enable, listener, iot, device, checkCallBack));
    }

    public void setAlarmVoiceConfig(String token, QvAlarmVoiceInfo qvAlarmVoiceInfo, SimpleLoadListener listener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setAlarmVoiceConfig$214(qvAlarmVoiceInfo, listener, iot, device, checkCallBack));
    }

    public void setDeviceReboot(String deviceKey, SimpleLoadListener listener) {
        // The cached ports are reset whatever the reboot reply.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceReboot$70(deviceKey, listener, iot, device, checkCallBack));
    }

    public void setDeviceUnbindState(QvDevice qvDevice, DeviceUnBindRequest DeviceUnBindRequest, SimpleLoadListener listener) {
        // Skips the device check and calls QvDeviceApi directly with the caller's QvDevice.
        getDeviceApi().setDeviceUnBindState(qvDevice, DeviceUnBindRequest, listener);
    }

    public void setPushMessageInfo(String deviceKey, QvAlarmQueryThirdPushInfo qvAlarmQueryPushInfo, SimpleLoadListener listener) {
        // Push settings write with checkRet handling.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setPushMessageInfo$208(qvAlarmQueryPushInfo, listener, iot, device, checkCallBack));
    }

    public void setDeviceFisheyeState(String deviceKey, int visionModelType, String deviceId, String distortionCorrection, SimpleLoadListener listener) {
        // visionModelType, deviceId and distortionCorrection go to installMode, displayMode and
        // screenSplitNum through a bare listener.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceFisheyeState$217(visionModelType, deviceId,
                distortionCorrection, listener, iot, device, checkCallBack));
    }

    public void queryDeviceFisheyeState(String deviceKey, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> loadListener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$queryDeviceFisheyeState$216(loadListener, iot, device, checkCallBack));
    }

    public void setAlarmDisarm(String deviceKey, SetAlarmDisarmRequest alarmDisarmRequest, SimpleLoadListener listener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setAlarmDisarm$222(alarmDisarmRequest, listener, iot, device, checkCallBack));
    }

    public void setHdrConfig(String deviceKey, int enabled, SimpleLoadListener listener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setHdrConfig$225(enabled, listener, iot, device, checkCallBack));
    }

    public void setDeviceFillLightModeState(String deviceKey, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        // Bare listener, so timeouts are not retried.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceFillLightModeState$219(deviceFillLightModeRequest, listener, iot, device, checkCallBack));
    }
    /**
     * 开启视频通道的预置点巡航
     *
     * @param channelId     通道id
     * @param presetPointId 预置点id
     */
    public void setPtzTourStart(String sid, int channelId, int presetPointId, SimpleLoadListener listener) {
        // channelId and presetPointId fill id and type, and replies use checkCgiRet.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setPtzTourStart$200(channelId, presetPointId, listener, iot, device, checkCallBack));
    }

    /**
     * 停止视频通道的预置点巡航
     *
     * @param channelId     通道id
     * @param presetPointId 预置点id
     */
    public void setPtzTourStop(String sid, int channelId, int presetPointId, SimpleLoadListener listener) {
        // Same slots as setPtzTourStart, through checkCgiRet.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setPtzTourStop$199(channelId, presetPointId, listener, iot, device, checkCallBack));
    }

    public void setInfraredLight(String deviceKey, int statusValue, SimpleLoadListener listener) {
        // statusValue is sent as the infrared state.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setInfraredLight$125(statusValue, listener, iot, device, checkCallBack));
    }

    public void modifyDeviceRoomLightName(String deviceKey, List<QvDeviceModifyRoomLightName> roomLightName, SimpleLoadListener listener) {
        // Room light names with checkRet handling.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$modifyDeviceRoomLightName$124(roomLightName, listener, iot, device, checkCallBack));
    }

    public void setLightStatus(String deviceKey, int roomLightStatus, SimpleLoadListener loadListener) {
        // Room light status with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setLightStatus$116(roomLightStatus, loadListener, iot, device, checkCallBack));
    }

    public void setAlarmStatus(String deviceKey, int alarmTypeId, String state, SimpleLoadListener loadListener) {
        // alarmTypeId and state fill pushState and pushType.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setAlarmStatus$117(alarmTypeId, state, loadListener, iot, device, checkCallBack));
    }

    public void setWifiInfo(String deviceKey, String name, String password, SimpleLoadListener listener) {
        // deviceKey rides along so that the cached ports are reset after a successful change.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setWifiInfo$102(name, password, deviceKey, listener, iot, device, checkCallBack));
    }

    public void setCryDetection(String deviceKey, boolean isOpen, int channelId, SimpleLoadListener listener) {
        // isOpen and channelId fill sensitivity and action.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setCryDetection$94(isOpen, channelId, listener, iot, device, checkCallBack));
    }

    public void setF1State(String deviceKey, String state, SimpleLoadListener loadListener) {
        // F1 state string with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setF1State$119(state, loadListener, iot, device, checkCallBack));
    }

    /**
     * 设置指定通道ID的告警配置
     * @param sid       sid
     * @param chId      通道Id
     * @param confString 告警配置
     * @param listener   回调
     */
    public void setAlarmChannel(String sid, String chId, String confString, SimpleLoadListener listener) {
        // chId and confString fill alarmType and alarmChannelIdSubBit.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setAlarmChannel$17(chId, confString, listener, iot, device, checkCallBack));
    }

    /**
     * 设置告警配置
     * @param sid       sid
     * @param qvAlarmConfig  告警配置
     * @param listener   回调
     */
    public void setAlarmDetailConfig(String sid, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        // Alarm config write with checkRet handling.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setAlarmDetailConfig$144(qvAlarmConfig, listener, iot, device, checkCallBack));
    }

    public void setVoiceInfo(String deviceKey, int index, int voice, SimpleLoadListener loadListener) {
        // index and voice fill voiceVolume and voiceId.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setVoiceInfo$146(index, voice, loadListener, iot, device, checkCallBack));
    }

    public void setVolumeInfo(String deviceKey, QvDeviceVolumeInfo deviceVolumeInfo, SimpleLoadListener loadListener) {
        // Volume info write with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setVolumeInfo$142(deviceVolumeInfo, loadListener, iot, device, checkCallBack));
    }

    public void smartSwitchControl(String deviceKey, QvDeviceSmartSwitchControl deviceSmartSwitchControl, SimpleLoadListener loadListener) {
        // Switch control with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$smartSwitchControl$128(deviceSmartSwitchControl, loadListener, iot, device, checkCallBack));
    }

    public void setSubDeviceName(String deviceKey, String id, String name, SimpleLoadListener loadListener) {
        // id and name are forwarded as the sub-device id and its name.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setSubDeviceName$136(id, name, loadListener, iot, device, checkCallBack));
    }

    public void uploadFaceUnlockFile(String deviceKey, String tag, String name, QvDeviceCreateUnlockFaceInfo unlockFaceInfo, String imageType, File file, LoadListener<String> loadListener) {
        // tag, name, unlockFaceInfo, imageType and file map to the helper's name,
        // faceUnlockUserType, info, fileName and faceFile.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$uploadFaceUnlockFile$154(tag, name, unlockFaceInfo, imageType, file, loadListener, iot, device, checkCallBack));
    }

    public void setLockConfigInfo(String deviceKey, List<QvDeviceLockInfo> QvDeviceLockInfoList, SimpleLoadListener loadListener) {
        // Lock config list write with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setLockConfigInfo$153(QvDeviceLockInfoList, loadListener, iot, device, checkCallBack));
    }

    public void modifyUnlockPassword(String deviceKey, String oldPassword, String newPassword, SimpleLoadListener loadListener) {
        // A -3 reply is reported as -10010.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyUnlockPassword$66(oldPassword, newPassword, loadListener, iot, device, checkCallBack));
    }

    public void modifyFaceUnlockInfo(String deviceKey, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener loadListener) {
        // Face entry change with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyFaceUnlockInfo$156(facepics, loadListener, iot, device, checkCallBack));
    }

    public void modifyUnlockQrCodeName(String deviceKey, QvDeviceModifyUnlockQrCodeName qrCodeName, SimpleLoadListener loadListener) {
        // QR code rename with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyUnlockQrCodeName$113(qrCodeName, loadListener, iot, device, checkCallBack));
    }

    public void modifyVoiceInfoName(String deviceKey, List<QvDeviceVoiceInfo.File> fileList, SimpleLoadListener loadListener) {
        // Voice file rename with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyVoiceInfoName$148(fileList, loadListener, iot, device, checkCallBack));
    }

    public void modifySmartSwitchName(String deviceKey, QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener loadListener) {
        // Smart switch rename with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifySmartSwitchName$127(smartSwitchName, loadListener, iot, device, checkCallBack));
    }

    public void modifyDeviceRoomName(String deviceKey, List<QvDeviceModifyRoomName> roomNameList, SimpleLoadListener loadListener) {
        // Room rename with checkRet handling.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyDeviceRoomName$123(roomNameList, loadListener, iot, device, checkCallBack));
    }

    public int queryDeviceStreamPort(@NonNull QvDevice qvDevice) {
        // Blocking like queryDevicePort, so it should not run on the main thread.
        return queryDevicePort(qvDevice, true);
    }

    public int queryDeviceCgiPort(@NonNull QvDevice qvDevice) {
        // Blocking like queryDevicePort, so it should not run on the main thread.
        return queryDevicePort(qvDevice, false);
    }

    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        // Device scan through QvDeviceApi, without any lookup.
        getDeviceApi().scanDevices(listener);
    }

    public void setPIRConfig(String deviceKey, QvDevicePIRConfigInfo configInfo, SimpleLoadListener listener) {
        // PIR config write with checkRet handling.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setPIRConfig$107(configInfo, listener, iot, device, checkCallBack));
    }

    public void setAlarmMotionDetectionContentSupportMutex(String destDevice, QvAlarmMotionDetectionVInfo qvAlarmConfig, SimpleLoadListener listener) {
        // Mutex motion content write through checkCgiRet.
        checkDevice(destDevice, listener, (iot, device, checkCallBack) -> _lambda$setAlarmMotionDetectionContentSupportMutex$179(qvAlarmConfig, listener, iot, device, checkCallBack));
    }

    public void setDeviceRecordConfigInfo(String deviceKey, QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo, SimpleLoadListener listener) {
        // Record config write through checkCgiRet.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceRecordConfigInfo$184(qvDeviceRecordConfigInfo, listener, iot, device, checkCallBack));
    }

    public void setAlarmVideoLostV(String deviceKey, QvAlarmVideoLostVInfo qvAlarmVideoLostVInfo, SimpleLoadListener listener) {
        // Video-lost write through checkCgiRet.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setAlarmVideoLostV$181(qvAlarmVideoLostVInfo, listener, iot, device, checkCallBack));
    }
}
