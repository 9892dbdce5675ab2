package com.taltalia.openapi;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import java.util.List;

/**
 * Device facade over QvBaseSDK. Every public method except makeSecurityCode returns void, so
 * results reach callers only through the listener or callback they pass in. Each call hands
 * checkDevice, checkDeviceWithCache or checkPort a check-failure route plus a three-argument body
 * that receives qvJniDevice, qvDeviceInfo and qvJniDeviceBusiness. In most methods the same
 * listener object goes both to the check and into the body, so a failed check and the operation
 * itself report to one listener.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * This is the only method that uses checkDeviceWithCache. Its failure route is a separate
     * wrapper, _lambda$deviceUnlockOnlyShortcut$120, rather than the listener itself. The literals
     * false and 1 are forwarded exactly as written. pswOrlistIdOrindex is a single int passed on
     * unchanged, next to ultType and ultName. Keep those three in this order when editing the body
     * call.
     */
    public void deviceUnlockOnlyShortcut(String deviceId, int pswOrlistIdOrindex, int ultType, String ultName, SimpleLoadListener onResultListener) {
        checkDeviceWithCache(deviceId, false, 1, result -> _lambda$deviceUnlockOnlyShortcut$120(onResultListener, result), (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$deviceUnlockOnlyShortcut$121(pswOrlistIdOrindex, ultType, ultName, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * The callback is a QvProgressCallBack, not the LoadListener the other methods take. It
     * therefore reaches checkDevice through the wrapper _lambda$formatDeviceStorage$30. The
     * explicit LoadListener<Object> cast gives that wrapper its target type; without it the
     * overload of checkDevice cannot be picked from the lambda alone. deviceId is also captured
     * into the body, which few methods here do.
     */
    public void formatDeviceStorage(String deviceId, int storageType, QvProgressCallBack callback) {
        checkDevice(deviceId, (LoadListener<Object>) result -> _lambda$formatDeviceStorage$30(callback, result), (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$formatDeviceStorage$32(storageType, deviceId, callback, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Yields the same QvAlarmConfig type as getAlarmProgramEx, but this one is keyed by ultType
     * and the other takes no type argument.
     */
    public void getAlarmDetailConfig(String deviceId, int ultType, LoadListener<QvAlarmConfig> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmDetailConfig$143(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmDisarm(String deviceId, LoadListener<GetAlarmDisarmContent> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmDisarm$223(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmDisarmNumber(String deviceId, LoadListener<GetAlarmDisarmChannelContent> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmDisarmNumber$221(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmInputInfo(String deviceId, int ultType, LoadListener<List<QvAlarmInputInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmInputInfo$203(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmMotionDetectionV(String deviceId, int ultType, LoadListener<QvAlarmMotionDetectionVInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmMotionDetectionV$175(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmProgram(String deviceId, LoadListener<List<QvDeviceAlarmProgramInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmProgram$12(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmProgramEx(String deviceId, LoadListener<QvAlarmConfig> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmProgramEx$18(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * The only call that uses the four-argument checkDevice form, passing null in the extra slot.
     * Keep the null unless that overload's contract is checked.
     */
    public void getAlarmRecord(String deviceId, QvSearchParam param, LoadListener<QvSearchMedia> onResultListener) {
        checkDevice(deviceId, null, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmRecord$25(param, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmVideoLostV(String deviceId, int chn, LoadListener<QvAlarmVideoLostVInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmVideoLostV$180(chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAlarmVoiceConfig(String deviceId, int alarmType, LoadListener<QvDeviceAlarmVoiceInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAlarmVoiceConfig$213(alarmType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAllChannelType(String deviceId, LoadListener<List<QvDevice.Channel>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAllChannelType$80(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getAttachmentInfo(String deviceId, LoadListener<QvDeviceAttachmentInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getAttachmentInfo$104(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getBabysitterState(String deviceId, LoadListener<QvBabysitterState> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getBabysitterState$169(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Takes a QvDevice instead of a device id and goes through checkPort rather than checkDevice.
     * Callers need the device object, not just its id.
     */
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> loadListener) {
        checkPort(device, loadListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getChannelNumNew$77(loadListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getChannelType(String deviceId, int ultType, LoadListener<Integer> onResultListener) {
        checkDevice(deviceId, onResultListener, ((qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getChannelType$81(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness)));
    }

    /**
     * Yields DeviceSystemAudioResp, not QvDeviceAbilityInfo. For the latter, use
     * getDeviceAbilityInfo.
     */
    public void getDeviceAbility(String deviceId, LoadListener<DeviceSystemAudioResp> loadListener) {
        checkDevice(deviceId, loadListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAbility$194(loadListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceAbilityInfo(String deviceId, LoadListener<QvDeviceAbilityInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAbilityInfo$135(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * deviceId is captured into the body as well as the listener. getDeviceAllInfoIot below does
     * not capture it and yields DeviceAllInfoResp instead of QvDeviceAllInfo.
     */
    public void getDeviceAllInfo(String deviceId, LoadListener<QvDeviceAllInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAllInfo$11(onResultListener, deviceId, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceAllInfoIot(String deviceId, LoadListener<DeviceAllInfoResp> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceAllInfoIot$10(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceFillLightModeState(String deviceId, int chn, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceFillLightModeState$218(chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceLightInfo(String deviceId, LoadListener<QvDeviceLightInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceLightInfo$122(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceNetWorkCloud(String deviceId, LoadListener<String> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceNetWorkCloud$132(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceNetWorkCloudQrcode(String deviceId, LoadListener<String> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceNetWorkCloudQrcode$134(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Same signature and result type as getDeviceRecordConfigInfoEx. The two differ only in the
     * body they delegate to.
     */
    public void getDeviceRecordConfigInfo(String deviceId, int ultType, LoadListener<QvDeviceRecordConfigInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceRecordConfigInfo$182(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceRecordConfigInfoEx(String deviceId, int ultType, LoadListener<QvDeviceRecordConfigInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceRecordConfigInfoEx$183(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceSmartSwitchInfo(String deviceId, LoadListener<QvDeviceSmartSwitchInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceSmartSwitchInfo$126(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getDeviceTimeTitle(String deviceId, LoadListener<List<QvDeviceTimeTitleInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, ((qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getDeviceTimeTitle$26(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness)));
    }

    public void getEnhancePtzRangeState(String deviceId, LoadListener<QvEnhancePtzRangeState> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getEnhancePtzRangeState$171(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFaceFileUrl(String deviceId, String faceId, LoadListener<String> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFaceFileUrl$158(faceId, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFaceUnlockInfo(String deviceId, String namePattern, String idPattern, LoadListener<QvDeviceFaceUnlockListInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFaceUnlockInfo$155(namePattern, idPattern, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Takes (chn, deviceType), whereas getVSUAlarmProgram takes (videoSource, alarmType). Both
     * return List<QvDeviceVSUAlarmProgramInfo>, but the two int arguments are not interchangeable
     * between them.
     */
    public void getFishEyeVSUAlarmProgram(String deviceId, int chn, int deviceType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFishEyeVSUAlarmProgram$14(chn, deviceType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Parameter order is (alarmType, chn), the reverse of getVideoLostOrVideoShelterInfo. Both
     * ints are forwarded in declaration order.
     */
    public void getFishEyeVideoLostOrVideoShelterInfo(String deviceId, int alarmType, int chn, LoadListener<QvAlarmVideoLostInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$198(alarmType, chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getFpsEx(String deviceId, LoadListener<Integer> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFpsEx$50(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * resolution and videoBitPsType are plain strings forwarded unchanged, in that order.
     */
    public void getFpsRangeInfo(String deviceId, String resolution, String videoBitPsType, LoadListener<FpsRangeInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getFpsRangeInfo$188(resolution, videoBitPsType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getHardwareInfo(String deviceId, LoadListener<QvDeviceHardwareInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getHardwareInfo$105(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getHdrConfig(String deviceId, LoadListener<HdrConfig> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getHdrConfig$224(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Keyed by ultType and yields only the Ability part of DeviceIsSupportAlarmVoiceResp.
     */
    public void getIsSupportAlarmVoiceInfo(String deviceId, int ultType, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getIsSupportAlarmVoiceInfo$215(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Keyed by channel and yields only one Channel entry of DeviceIsSupportFillLightModeResp,
     * matching getDeviceFillLightModeState.
     */
    public void getIsSupportFillLightModeInfo(String deviceId, int chn, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getIsSupportFillLightModeInfo$220(chn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getLockConfigInfo(String deviceId, LoadListener<List<QvDeviceLockInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getLockConfigInfo$152(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getNetworkConfig(String deviceId, LoadListener<QvNetworkConfigInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getNetworkConfig$82(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getPIRConfig(String deviceId, LoadListener<QvDevicePIRConfigInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPIRConfig$106(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getPTZPreset(String deviceId, LoadListener<List<QvPTZPresetInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPTZPreset$62(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * namePattern and passwordPattern are forwarded to the body in that order. getFaceUnlockInfo
     * has the same two-pattern shape with namePattern and idPattern.
     */
    public void getPrivatePassword(String deviceId, String namePattern, String passwordPattern, LoadListener<QvPrivatePasswordInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPrivatePassword$173(namePattern, passwordPattern, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getPushMessageInfo(String deviceId, LoadListener<QvAlarmQueryThirdPushInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getPushMessageInfo$207(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * The QvMediaFile is passed to the body as given, and the URL comes back as a String through
     * the listener.
     */
    public void getRecordFileUrl(String deviceId, QvMediaFile file, LoadListener<String> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getRecordFileUrl$151(file, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * stream, ultType and isOrderByChn are forwarded in this order. The result type is the same
     * List<QvAlarmInputInfo> as getAlarmInputInfo, which takes only ultType.
     */
    public void getShareNvrAlarmInputInfo(String deviceId, int stream, int ultType, boolean isOrderByChn, LoadListener<List<QvAlarmInputInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getShareNvrAlarmInputInfo$204(stream, ultType, isOrderByChn, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getStorageInfo(String deviceId, LoadListener<QvDeviceStorageInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getStorageInfo$187(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getTempPwdUnlockInfo(String deviceId, LoadListener<QvDeviceTempPwdUnlockInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getTempPwdUnlockInfo$111(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVSUAlarmProgram(String deviceId, int videoSource, int alarmType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVSUAlarmProgram$13(videoSource, alarmType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * isOrderByChn is a boxed Boolean here, so null can be passed and is forwarded as is.
     * getShareNvrAlarmInputInfo uses a primitive boolean for the same name.
     */
    public void getVideoConfigurationInfo(String deviceId, Boolean isOrderByChn, String resolution, LoadListener<QvVideoConfigInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVideoConfigurationInfo$189(isOrderByChn, resolution, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Parameter order is (chn, ultType). The fish-eye variant below takes (alarmType, chn)
     * instead, so the channel sits in a different position; swapping the two ints compiles without
     * error.
     */
    public void getVideoLostOrVideoShelterInfo(String deviceId, int chn, int ultType, LoadListener<QvAlarmVideoLostInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVideoLostOrVideoShelterInfo$197(chn, ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * Takes a QvDeviceVoiceInfo.File, which is the nested type from getVoiceInfo's result, so a
     * file listed there can be fed back here.
     */
    public void getVoiceFileUrl(String deviceId, QvDeviceVoiceInfo.File file, LoadListener<String> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVoiceFileUrl$150(file, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVoiceInfo(String deviceId, LoadListener<QvDeviceVoiceInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVoiceInfo$145(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getVolumeInfo(String deviceId, LoadListener<QvDeviceVolumeInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getVolumeInfo$141(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    public void getWifiList(String deviceId, LoadListener<List<QvDeviceWifiInfo>> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getWifiList$103(onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * The name starts with a lower-case "fish", unlike getFishEyeVSUAlarmProgram. Callers depend
     * on this exact spelling.
     */
    public void getfishEyeAlarmMotionDetectionV(String deviceId, int ultType, LoadListener<QvAlarmMotionDetectionVInfo> onResultListener) {
        checkDevice(deviceId, onResultListener, (qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness) -> _lambda$getfishEyeAlarmMotionDetectionV$176(ultType, onResultListener, qvJniDevice, qvDeviceInfo, qvJniDeviceBusiness));
    }

    /**
     * The only synchronous member. It returns straight from QvJniUntil.MakeSecurityCode and
     * performs no device lookup, so it works without a known deviceId. The arguments go through in
     * the order ultType, sn, name.
     */
    public String makeSecurityCode(int ultType, String sn, String name) {
        return QvJniUntil.MakeSecurityCode(ultType, sn, name);
    }

}
