package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * Facade over the device API implementations. Every device call goes through checkDevice or
 * checkPort, which resolve the device and the QvDeviceInterface to use before the operation runs.
 */
public class QvDeviceSDK extends QvBaseSDK {

    public void configWifiByApEx(String wifiName, String wifiPsw, String wifiType, String netCode, int wifiMode, LoadListener<QvSetWifiRetInfo> listener){
        // Mode 3 goes straight to QvDeviceLtApi with no LAN search reset. Every other mode value
        // takes the else branch.
        if(wifiMode == 3){//lt模组情况
            QvDeviceLtApi.getInstance().configWifiByApEx(wifiName,wifiPsw,wifiType,netCode,listener);
        }else{
            // The LAN search reset runs before the AP configuration is sent, so it always happens
            // even if the configuration later fails.
            QvOnlineDeviceHelper.getInstance().lanSearchReset();
            // getDeviceApi() with no device argument is used here, so no per-device old-API choice
            // applies to this call.
            getDeviceApi().configWifiByAp(wifiName,wifiPsw,wifiType,netCode,dataResult ->{
                _lambda$configWifiByApEx$1(listener, dataResult);
            });
        }
    }

    /**
     * Holder-class idiom: the instance is created when getInstance first touches SingletonHolder,
     * and JVM class initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private final static QvDeviceSDK instance = new QvDeviceSDK();
    }

    public static QvDeviceSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The same listener is given both to checkDevice and to the operation, so it may receive the
     * check's failure instead of the operation's own result.
     */
    public void createUnlockQrCodeInfo(String umid, String password, String name, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$createUnlockQrCodeInfo$109(password, name, info, listener, api, device, callBack);
        });
    }

    public void modifyAuthCode(String umid, String authCode, String newAuthCode, int groupId, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$modifyAuthCode$56(authCode, newAuthCode, listener, groupId, api, device, callBack);
        });
    }

    public void getUnlockQrCodeInfo(String umid, String password, String unlockQrCodeId, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getUnlockQrCodeInfo$108(password, unlockQrCodeId, listener, api, device, callBack);
        });
    }

    /**
     * Takes an already built QvDevice and goes through checkPort, unlike the id-based calls that
     * go through checkDevice.
     */
    public void getChannelNum(QvDevice qvDevice, LoadListener<Integer> listener) {
        checkPort(qvDevice, listener, (api, device, callBack) -> {
            _lambda$getChannelNum$76(listener, api, device, callBack);
        });
    }

    public void getAlarmEventList(String umid, int channelNo , boolean isSupportPIR, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getAlarmEventList$97(channelNo, isSupportPIR, listener, api, device, callBack);
        });
    }

    public void getAlarmOutConfig(String umid, int channelNo, LoadListener<List<QvAlarmOut>> listener) {
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getAlarmOutConfig$78(channelNo, listener, api, device, callBack);
        });
    }

    public void getVsuNetworkConfig(String umid, String retType, int channelNo, LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(umid, listener, (api, device, callBack) -> {
            _lambda$getVsuNetworkConfig$84(retType, channelNo, listener, api, device, callBack);
        });
    }

    public void setAlarmOutConfig(String recName, int channelNo, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setAlarmOutConfig$79(channelNo, alarmOut, listener, api, device, callBack);
        });
    }

    public void setNetworkConfiguration(String recName, int retType, int channelNo, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            // recName is passed into the operation as well as used for the device lookup.
            _lambda$setNetworkConfiguration$92(retType, channelNo, networkConfigInfo, recName, listener, api, device, callBack);
        });
    }

    public void setVSUAlarmProgram(String recName, int schedule, List<QvDeviceVSUAlarmProgramInfo> configInfos, int retType, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setVSUAlarmProgram$21(schedule, configInfos, retType, listener, api, device, callBack);
        });
    }

    public void getResetInfo(String umid, String authCode, LoadListener<QvResetInfo> listener) {
        checkDirectDevice(umid, authCode, listener, (api, device, callBack) -> {
            _lambda$getResetInfo$140(listener, api, device, callBack);
        });
    }

    public void getSmartLightInfo(String recName, LoadListener<List<QvSmartLightInfo>> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getSmartLightInfo$137(listener, api, device, callBack);
        });
    }

    public void setSmartLightInfo(String recName, List<QvSmartLightInfo> infoList, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setSmartLightInfo$138(infoList, listener, api, device, callBack);
        });
    }


    public void getDeviceGeneralSettingInfo(String recName, int retType, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getDeviceGeneralSettingInfo$164(retType, listener, api, device, callBack);
        });
    }

    public void setDeviceGeneralSettingInfo(String recName, int retType, QvDeviceGeneralSettingInfo infoList, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setDeviceGeneralSettingInfo$166(retType, infoList, listener, api, device, callBack);
        });
    }

    /**
     * 錄像查詢
     */
    public void getRecordSearch(String recName, String queryTime, int channelNo, String streamNo, String amType, LoadListener<String> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getRecordSearch$133(queryTime, channelNo, streamNo, amType, listener, api, device, callBack);
        });
    }

    public void getSystemAudioAbility(String recName,int retType, LoadListener<Integer> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getSystemAudioAbility$193(retType, listener, api, device, callBack);
        });
    }

    public void getVideoConfigurationFpsInfo(String recName, int channelNo, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getVideoConfigurationFpsInfo$196(channelNo, content, listener, api, device, callBack);
        });
    }

    public void getAlarmChannel(String recName, int type, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getAlarmChannel$16(type, listener, api, device, callBack);
        });
    }

    public void setAlarmMotionDetectionV(String recName, int vType, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setAlarmMotionDetectionV$178(vType, alarmMotionDetectionVInfo, listener, api, device, callBack);
        });
    }

    public void getDeviceAlarmEventList(String recName, int retType, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getDeviceAlarmEventList$168(retType, listener, api, device, callBack);
        });
    }

    public void setDeviceVsuRecordConfigInfo(String devId, int channelNo,List<QvDeviceRecordConfigInfo> recordConfigInfoList, SimpleLoadListener listener) {
        checkDevice(devId, listener, (api, device, callBack) -> {
            _lambda$setDeviceVsuRecordConfigInfo$186(channelNo, recordConfigInfoList, listener, api, device, callBack);
        });
    }

    private void startUpgrade(String devId, long len, QvObservable observable, QvProgressCallBack progressCallBack) {
        // startUpgrade has no caller listener. A failure code from the check is routed to the
        // observable and progress callback through _lambda$startUpgrade$39.
        checkDevice(devId, (SimpleLoadListener) code -> _lambda$startUpgrade$39(observable, progressCallBack, code),
                (api, device, callBack) -> {
            _lambda$startUpgrade$41(observable, len, progressCallBack, devId, api, device, callBack);
        });
    }

    public void setScreenFlipState(String recName, int type, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setScreenFlipState$4(type, listener, api, device, callBack);
        });
    }

    public void setMotionDetection(String recName, QvAlarmConfig config, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setMotionDetection$8(config, listener, api, device, callBack);
        });
    }

    public void setHumanDetection(String recName, QvAlarmConfig config, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setHumanDetection$96(config, listener, api, device, callBack);
        });
    }

    public void setSoundLightConfig(String recName, int retType, QvDeviceSoundLightControlInfo config, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setSoundLightConfig$212(retType, config, listener, api, device, callBack);
        });
    }

    public void getSoundLightConfig(String recName, int retType, int type, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getSoundLightConfig$210(retType, type, listener, api, device, callBack);
        });
    }

    /**
     * Overload without retType. It uses a different operation lambda from the retType overload
     * below.
     */
    public void getUpgradeProcess(String recName, LoadListener<Integer> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeProcess$42(listener, api, device, callBack);
        });
    }

    public void getUpgradeProcess(String recName, int retType, LoadListener<Integer> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeProcess$45(retType, listener, api, device, callBack);
        });
    }

    public void getUpgradeVersion(String recName, int retType,LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeVersion$47(retType, listener, api, device, callBack);
        });
    }

    public void getUpgradeStatus(String recName, int retType,LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$getUpgradeStatus$46(retType, listener, api, device, callBack);
        });
    }

    public void setVideoLostOrVideoShelterInfo(String recName, int retType,int streamId, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setVideoLostOrVideoShelterInfo$202(retType, streamId, qvAlarmVideoLostInfo, listener, api, device, callBack);
        });
    }

    public void setVideoConfigurationInfo(String recName, int channel,QvVideoConfigInfo.Channel configChannel, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setVideoConfigurationInfo$191(channel, configChannel, listener, api, device, callBack);
        });
    }

    public void setAlarmInputInfo(String recName, int deviceType, QvAlarmInputInfo inputInfo, SimpleLoadListener listener) {
        checkDevice(recName, listener, (api, device, callBack) -> {
            _lambda$setAlarmInputInfo$206(deviceType, inputInfo, listener, api, device, callBack);
        });
    }

    public void getSystemInfo(String deviceId, int retType, LoadListener<QvSystemInfo> listener) {
        checkDevice(deviceId, listener, (api, device, callBack) -> {
            _lambda$getSystemInfo$162(retType, listener, api, device, callBack);
        });
    }

    /**
     * apiType 0 is neither 1 nor 2, so the choice falls to the device's isUseOldApi flag.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device) {
        return getDeviceApi(device, 0);
    }

    //1: LT模组接口, 2: IoT控制接口, 其他按设备选择新旧接口
    public QvDeviceInterface getDeviceApi(QvDevice device, int apiType) {
        if (apiType != 1) {
            if (apiType != 2) {
                // A null device always gets QvDeviceApi. Any apiType other than 1 or 2, including
                // negatives, reaches this branch.
                if (device != null && device.isUseOldApi()) {
                    return QvDeviceOldApi.getInstance();
                }
                return QvDeviceApi.getInstance();
            }
            return QvDeviceIotControlApi.getInstance();
        }
        return QvDeviceLtApi.getInstance();
    }

    /**
     * Shorthand for UDP (isTcp FALSE) with a fixed apiType of 1.
     */
    public <T> void checkDevice(String deviceId, LoadListener<T> listener, CheckCallBack callBack) {
        checkDevice(deviceId, Boolean.FALSE, listener, callBack);
    }

    public <T> void checkDevice(String deviceId, Boolean isTcp, LoadListener<T> listener, CheckCallBack callBack) {
        checkDevice(deviceId, isTcp, 1, listener, callBack);
    }

    //isTcp为null时按设备协议判断
    public <T> void checkDevice(String deviceId, Boolean isTcp, int apiType, LoadListener<T> listener, CheckCallBack callBack) {
        // Only a protocol value of exactly 1 yields TCP. Any other value from
        // QvVariates.getDeviceProtocol yields false.
        checkDevice(deviceId, isTcp == null ? QvVariates.getDeviceProtocol(deviceId) == 1 : isTcp.booleanValue(), apiType, listener, callBack);
    }

    public <T> void checkDevice(String deviceId, boolean isTcp, int apiType, LoadListener<T> listener, CheckCallBack callBack) {
        // The lookup result, success or failure, is handled by dealWithCheckDeviceResult with the
        // chosen isTcp and apiType.
        checkDevice(deviceId, result -> _lambda$checkDevice$227(isTcp, apiType, listener, callBack, result));
    }

    //查询透传能力，成功则切换为旧接口
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack,
                                    CheckCallBack.OnRetryCallBack retryCallback) {
        // Results are delivered on the Android main thread, so the listener and the check callback
        // run there.
        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<String>>() {
            @Override
            public void onNext(@NonNull QvResult<String> result) {
                if (result.retSuccess()) {
                    // The flag must be set before getDeviceApi(device) is called below. Otherwise
                    // that call would return QvDeviceApi instead of QvDeviceOldApi.
                    device.setUseOldApi(true);
                    device.setTransparentBasedata(result.getResult());
                    callBack.onCheck(QvDeviceSDK.this.getDeviceApi(device), device, retryCallback);
                } else {
                    // On a failed query only the code is forwarded. callBack is not invoked and
                    // the device keeps its current API choice.
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(@NonNull Throwable e) {
                // Stream errors go to dealWithError with the same listener, so the caller still
                // gets a result.
                QvDeviceSDK.this.dealWithError(e, listener);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {}
        });
    }

    /**
     * Builds a throwaway QvDevice from the umid and authCode with the fixed username "adminapp2".
     * It is not looked up by id, and it always uses apiType 1.
     */
    public <T> void checkDirectDevice(String umid, String authCode, boolean isTcp, LoadListener<T> listener, CheckCallBack callBack) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setUsername("adminapp2");
        device.setAuthCode(authCode);
        checkPort(device, isTcp, 1, listener, callBack);
    }

    private void callRetry(CheckCallBack.OnRetryCallBack callBack) {
        // The retry is delayed through RxJavaUtils.WaitEx2 with 100 and then reported as code
        // -10025.
        RxJavaUtils.WaitEx2(100L, () -> _lambda$callRetry$237(callBack));
    }

    //仍有重试次数且错误码属于可重试的情况
    private boolean checkCgiRetIsNeedRetry(CheckCallBack.OnRetryCallBack callBack, int code) {
        // A null callback never retries. The count must still be positive, and only -1, -10007,
        // -10011 and -10025 qualify. For example, count 0 with code -1 returns false.
        return callBack != null && callBack.getCount() > 0 && (code == -1 || code == -10007 || code == -10011 || code == -10025);
    }

    private void _lambda$addOrDeleteRoom$131(boolean addFlag, String roomNo, int recordId, SimpleLoadListener listener,
                                              QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The listener is wrapped by checkRet together with the retry callback rather than passed
        // to the api directly. The same pattern is used in the lambdas below.
        api.addOrDeleteRoom(device, addFlag, roomNo, recordId, checkRet(listener, callBack));
    }

    private static void _lambda$addPTZPreset$60(SimpleLoadListener listener, QvResult result) {
        // Only the result code reaches the listener. Any payload in the QvResult is dropped.
        listener.onResult(result.getCode());
    }

    private void _lambda$addPTZPresetEx$61(String presetName, LoadListener listener, QvDeviceInterface api, QvDevice device,
                                            CheckCallBack.OnRetryCallBack callBack) {
        api.addPTZPreset(device, presetName, checkRet(listener, callBack));
    }

    private void _lambda$addSmartSwitch$129(int type, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
                                             CheckCallBack.OnRetryCallBack callBack) {
        api.addSmartSwitch(device, type, checkRet(listener, callBack));
    }

    private void _lambda$addVoiceFile$149(String map, File file, SimpleLoadListener listener, QvDeviceInterface api,
                                           QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.addVoiceFile(device, map, file, checkRet(listener, callBack));
    }

    private void _lambda$bindChannelDevice$160(String insideChannelId, String outsideChannelId, SimpleLoadListener listener,
                                                QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The caller's listener is wrapped, so the code first passes through
        // _lambda$bindChannelDevice$159 before checkRet sees it.
        api.bindChannelDevice(device, insideChannelId, outsideChannelId,
                checkRet((SimpleLoadListener) code -> _lambda$bindChannelDevice$159(listener, code), callBack));
    }

    private void _lambda$callElevator$115(int floor, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device,
                                           CheckCallBack.OnRetryCallBack callBack) {
        api.callElevator(device, floor, checkRet(listener, callBack));
    }

    private static void _lambda$callRetry$237(CheckCallBack.OnRetryCallBack callBack) {
        // -10025 is one of the codes checkCgiRetIsNeedRetry accepts, so a delayed retry can itself
        // be retried while the count allows it.
        callBack.onRetry(-10025);
    }

    private static void _lambda$checkDevice$226(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void _lambda$checkDevice$227(boolean isTcp, int apiType, LoadListener listener, CheckCallBack callBack, QvResult result) {
        // checkDevice and checkDeviceWithCache share this handler, so both apply identical result
        // handling.
        dealWithCheckDeviceResult(isTcp, apiType, listener, callBack, result);
    }

    private void _lambda$checkDeviceWithCache$228(boolean isTcp, int apiType, LoadListener listener, CheckCallBack callBack,
                                                   QvResult result) {
        dealWithCheckDeviceResult(isTcp, apiType, listener, callBack, result);
    }

    private void _lambda$checkUnlockPassword$100(String password, SimpleLoadListener listener, QvDeviceInterface api,
                                                  QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The plain password never reaches the api. Only the value from
        // QvEncrypt.EncodeDevicePassword is sent.
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(listener, callBack));
    }

    private void _lambda$closeDefenseZoneAlarmTriggered$68(String password, SimpleLoadListener listener,
                                                            QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The password is encoded the same way as in checkUnlockPassword. The result code passes
        // through _lambda$closeDefenseZoneAlarmTriggered$67 before reaching the caller's listener.
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) code -> _lambda$closeDefenseZoneAlarmTriggered$67(listener, code), callBack));
    }
}
