package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;

import java.util.List;

/**
 * Device operations, written as helpers that take the target device, the device API and a retry
 * callback, and forward one request to QvDeviceInterface. Each helper picks one result path:
 * checkRet(listener, retryCallBack), checkCgiRet(currentDevice, listener, retryCallBack), or the
 * bare listener. Moving a helper to a different path changes which result check and retry handling
 * it gets.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Static helpers cannot reach the instance methods checkRet or checkCgiRet. The listener
     * therefore goes to deviceAPI as is, and retryCallBack is accepted but never used.
     * getSoundLightConfig results reach the caller without the base-class check or any retry.
     */
    private static void _lambda$getSoundLightConfig$209(int flag, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getSoundLightConfig(currentDevice, flag, listener);
    }

    /**
     * Channel overload of the helper above. channel goes before flag, and the listener is still
     * passed unwrapped.
     */
    private static void _lambda$getSoundLightConfig$210(int channel, int flag, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getSoundLightConfig(currentDevice, channel, flag, listener);
    }

    /**
     * The CGI-style wrapper is the only one of the two that receives currentDevice. Helpers using
     * it must keep passing the same device that the request targets.
     */
    private void _lambda$getStorageInfo$187(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getStorageInfo(currentDevice, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getSystemAudioAbility$192(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getSystemAudioAbility(currentDevice, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * Per-channel form of getSystemAudioAbility. It keeps the same checkCgiRet path as the form
     * without a channel, so both report results the same way.
     */
    private void _lambda$getSystemAudioAbility$193(int channel, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getSystemAudioAbility(currentDevice, channel, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getSystemInfo$161(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getSystemInfo(currentDevice, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getSystemInfo$162(int channel, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getSystemInfo(currentDevice, channel, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * From here the helpers use checkRet, which is given no device. Keep each helper on the
     * wrapper it already uses unless the device side of the call changes as well.
     */
    private void _lambda$getTempPwdUnlockInfo$111(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getTempPwdUnlockInfo(currentDevice, checkRet(listener, retryCallBack));
    }

    /**
     * type and beginTime are passed through in this order with no parsing, so a null or badly
     * formatted value reaches the device API as is.
     */
    private void _lambda$getUnlockQrCodeInfo$108(String type, String beginTime, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getUnlockQrCodeInfo(currentDevice, type, beginTime, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeProcess$42(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getUpgradeProcess(currentDevice, checkRet(listener, retryCallBack));
    }

    /**
     * The upgrade helpers come in pairs. The second form of each adds one int (named slot or
     * buffer here) and places it right after currentDevice.
     */
    private void _lambda$getUpgradeProcess$45(int slot, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getUpgradeProcess(currentDevice, slot, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeStatus$43(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getUpgradeStatus(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeStatus$46(int buffer, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getUpgradeStatus(currentDevice, buffer, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeVersion$44(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getUpgradeVersion(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getUpgradeVersion$47(int buffer, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getUpgradeVersion(currentDevice, buffer, checkRet(listener, retryCallBack));
    }

    /**
     * function comes before indexes. Both are plain ints with no range check at this level.
     */
    private void _lambda$getVSUAlarmProgram$13(int function, int indexes, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVSUAlarmProgram(currentDevice, function, indexes, checkRet(listener, retryCallBack));
    }

    /**
     * allType is the same object for both overloads. The indexed form places index before it.
     */
    private void _lambda$getVideoConfigurationFpsInfo$195(QvChannelFpsInfo.Content allType, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVideoConfigurationFPSInfo(currentDevice, allType, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getVideoConfigurationFpsInfo$196(int index, QvChannelFpsInfo.Content allType, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVideoConfigurationFPSInfo(currentDevice, index, allType, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * type is a boxed Boolean, so null can reach getVideoConfigurationInfo unchanged.
     */
    private void _lambda$getVideoConfigurationInfo$189(Boolean type, String attribute, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVideoConfigurationInfo(currentDevice, type, attribute, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * index and target are forwarded in this order. Swapping them still compiles, because both are
     * int.
     */
    private void _lambda$getVideoLostOrVideoShelterInfo$197(int index, int target, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVideoLostOrVideoShelterInfo(currentDevice, index, target, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$getVoiceFileUrl$150(QvDeviceVoiceInfo.File file, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVoiceFileUrl(currentDevice, file, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVoiceInfo$145(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVoiceInfo(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVolumeInfo$141(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVolumeInfo(currentDevice, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVsuNetworkConfig$83(String type, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVsuNetworkConfig(currentDevice, type, checkRet(listener, retryCallBack));
    }

    private void _lambda$getVsuNetworkConfig$84(String type, int slot, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getVsuNetworkConfig(currentDevice, type, slot, checkRet(listener, retryCallBack));
    }

    private void _lambda$getWifiList$103(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getWifiList(currentDevice, checkRet(listener, retryCallBack));
    }

    /**
     * Note the lower-case "get" prefix on getfishEyeAlarmMotionDetectionV. The call name must
     * match QvDeviceInterface exactly.
     */
    private void _lambda$getfishEyeAlarmMotionDetectionV$176(int alarmEvent, LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getfishEyeAlarmMotionDetectionV(currentDevice, alarmEvent, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * Unlike the other helpers, this one makes no device call. It only writes authCode into the
     * stored bean passed in. A null authCode is stored as null.
     */
    private static void _lambda$modifyAuthCode$51(String authCode, QvDeviceBean currentBean){
        currentBean.setAuthCode(authCode);
    }

    /**
     * Same body as the helper above. Both overwrite any earlier auth code on the bean.
     */
    private static void _lambda$modifyAuthCode$54(String authCode, QvDeviceBean currentBean){
        currentBean.setAuthCode(authCode);
    }

    /**
     * The name list is a raw List, so element types are not checked here. An empty list is
     * forwarded as is.
     */
    private void _lambda$modifyDeviceRoomLightName$124(List roomLightNameList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.modifyDeviceRoomLightName(currentDevice, roomLightNameList, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifyDeviceRoomName$123(List roomNameList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.modifyDeviceRoomName(currentDevice, roomNameList, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifyFaceUnlockInfo$156(QvDeviceFaceUnlockListInfo.Facepics content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.modifyFaceUnlockInfo(currentDevice, content, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifySmartSwitchName$127(QvDeviceModifySmartSwitchName name, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.modifySmartSwitchName(currentDevice, name, checkRet(listener, retryCallBack));
    }

    /**
     * The caller's listener is never given to checkRet directly.
     */
    private void _lambda$modifyUnlockPassword$66(String oldUnlockPwd, String newUnlockPwd, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // The wrapper runs _lambda$modifyUnlockPassword$65 with the original listener and the
        // returned status. The caller is reached only through that helper, so every outcome passes
        // through it first.
        deviceAPI.modifyUnlockPassword(currentDevice, oldUnlockPwd, newUnlockPwd, checkRet(
                (SimpleLoadListener) status -> _lambda$modifyUnlockPassword$65(listener, status),
                retryCallBack
        ));
    }

    private void _lambda$modifyUnlockQrCodeName$113(QvDeviceModifyUnlockQrCodeName unlockQrCodeName, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.modifyUnlockQrCodeName(currentDevice, unlockQrCodeName, checkRet(listener, retryCallBack));
    }

    private void _lambda$modifyVoiceInfoName$148(List list, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.modifyVoiceInfoName(currentDevice, list, checkRet(listener, retryCallBack));
    }

    /**
     * Static helper, so the fisheye state query returns straight to the listener. retryCallBack is
     * ignored.
     */
    private static void _lambda$queryDeviceFisheyeState$216(LoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.getDeviceFisheyeState(currentDevice, listener);
    }

    /**
     * alarmChannelIdSubBit is forwarded as a String without validation. Its format is whatever
     * setAlarmChannel expects.
     */
    private void _lambda$setAlarmChannel$17(String alarmType, String alarmChannelIdSubBit, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmChannel(currentDevice, alarmType, alarmChannelIdSubBit, checkRet(listener, retryCallBack));
    }

    /**
     * The helper is named setAlarmDetailConfig, but the device call is setAlarmConfig. Searches by
     * name will not link the two.
     */
    private void _lambda$setAlarmDetailConfig$144(QvAlarmConfig content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmConfig(currentDevice, content, checkRet(listener, retryCallBack));
    }

    /**
     * Static helper, so disarm results skip checkRet and retries. The request object is forwarded
     * as built by the caller.
     */
    private static void _lambda$setAlarmDisarm$222(SetAlarmDisarmRequest alarmDisarmRequest, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmDisarm(currentDevice, alarmDisarmRequest, listener);
    }

    /**
     * enable is a raw List of per-event values. Neither its length nor its contents are checked
     * against eventType here.
     */
    private void _lambda$setAlarmEventList$98(int eventType, List enable, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmEventList(currentDevice, eventType, enable, checkRet(listener, retryCallBack));
    }

    /**
     * The alarm input helpers use the CGI wrapper, so the same device must be given both to the
     * call and to checkCgiRet.
     */
    private void _lambda$setAlarmInputInfo$205(QvAlarmInputInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmInputInfo(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * eventType comes before info, matching the order setAlarmInputInfo expects.
     */
    private void _lambda$setAlarmInputInfo$206(int eventType, QvAlarmInputInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmInputInfo(currentDevice, eventType, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * This is a separate device call from setAlarmMotionDetectionV below, although both take the
     * same info type.
     */
    private void _lambda$setAlarmMotionDetectionContentSupportMutex$179(QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmMotionDetectionContentSupportMutex(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionV$177(QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmMotionDetectionV(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionV$178(int index, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmMotionDetectionV(currentDevice, index, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * ioOut picks the output the content applies to. It is not range-checked here.
     */
    private void _lambda$setAlarmOutConfig$79(int ioOut, QvAlarmOut content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmOutConfig(currentDevice, ioOut, content, checkRet(listener, retryCallBack));
    }

    /**
     * alarmProrgamInfo is a raw List, keeping its name as spelled. It is forwarded whole,
     * including when empty.
     */
    private void _lambda$setAlarmProgram$19(List alarmProrgamInfo, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmProgram(currentDevice,alarmProrgamInfo, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmProgramEx$22(QvAlarmConfig info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmProgramEx(currentDevice, info, checkRet(listener, retryCallBack));
    }

    /**
     * pushState is an int and pushType a String. Both are forwarded unchanged.
     */
    private void _lambda$setAlarmStatus$117(int pushState, String pushType, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmStatus(currentDevice, pushState, pushType, checkRet(listener, retryCallBack));
    }

    private void _lambda$setAlarmVideoLostV$181(QvAlarmVideoLostVInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmVideoLostV(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * Static helper: the alarm voice config result goes to the bare listener with no retry.
     */
    private static void _lambda$setAlarmVoiceConfig$214(QvAlarmVoiceInfo content, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setAlarmVoiceConfig(currentDevice, content, listener);
    }

    private void _lambda$setBabysitterState$170(QvBabysitterState babysitterState, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setBabysitterState(currentDevice, babysitterState, checkRet(listener, retryCallBack));
    }

    /**
     * action is a free-form String sent to setCardFormat. Nothing here restricts its values.
     */
    private void _lambda$setCardFormat$29(String action, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setCardFormat(currentDevice, action, checkRet(listener, retryCallBack));
    }

    /**
     * The boolean here is named sensitivity and the int action. They are passed in that order,
     * unlike setCryingDetection below, which takes enable and alarm_type.
     */
    private void _lambda$setCryDetection$94(boolean sensitivity, int action, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setCryDetection(currentDevice, sensitivity, action, checkRet(listener, retryCallBack));
    }

    private void _lambda$setCryingDetection$23(boolean enable, int alarm_type, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setCryingDetection(currentDevice, enable, alarm_type, checkRet(listener, retryCallBack));
    }

    /**
     * Static helper, so fill-light mode results bypass checkRet and retryCallBack.
     */
    private static void _lambda$setDeviceFillLightModeState$219(DeviceFillLightModeRequest deviceFillLightModeRequest,SimpleLoadListener listener,QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setDeviceFillLightModeState(currentDevice, deviceFillLightModeRequest, listener);
    }

    /**
     * installMode is an int, while displayMode and screenSplitNum are Strings. All three go out
     * unchecked, in this order.
     */
    private static void _lambda$setDeviceFisheyeState$217(int installMode, String displayMode, String screenSplitNum, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setDeviceFisheyeState(currentDevice, installMode, displayMode, screenSplitNum, listener);
    }

    private void _lambda$setDeviceGeneralSettingInfo$165(QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setDeviceGeneralSettingInfo(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setDeviceGeneralSettingInfo$166(int channel, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setDeviceGeneralSettingInfo(currentDevice, channel, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * uid is not sent with the reboot request. It is only carried into the result handler.
     */
    private void _lambda$setDeviceReboot$70(String uid, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        // On a result, _lambda$setDeviceReboot$69 receives uid, the caller's listener and nRet.
        // The caller learns the outcome only through that helper.
        deviceAPI.deviceReboot(currentDevice, checkRet(
                (SimpleLoadListener) nRet -> _lambda$setDeviceReboot$69(uid, listener, nRet),
                retryCallBack
        ));
    }

    private void _lambda$setDeviceRecordConfigInfo$184(QvDeviceRecordConfigInfo info, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setDeviceRecordConfigInfo(currentDevice, info, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * infoList is a raw List, sent whole to setDeviceVsuRecordConfigInfo through the CGI wrapper.
     */
    private void _lambda$setDeviceVsuRecordConfigInfo$185(List infoList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setDeviceVsuRecordConfigInfo(currentDevice, infoList, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    /**
     * index comes before infoList in the indexed form.
     */
    private void _lambda$setDeviceVsuRecordConfigInfo$186(int index, List infoList, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setDeviceVsuRecordConfigInfo(currentDevice, index, infoList, checkCgiRet(currentDevice, listener, retryCallBack));
    }

    private void _lambda$setEnhancePtzRangeState$172(QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setEnhancePtzRangeState(currentDevice, qvEnhancePtzRangeState, checkRet(listener, retryCallBack));
    }

    /**
     * f1State is sent as a String, with no check of its value here.
     */
    private void _lambda$setF1State$119(String f1State, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setF1State(currentDevice, f1State, checkRet(listener, retryCallBack));
    }

    /**
     * Here info comes before channel, the reverse of the other overloads, which put the index
     * first. Keep this order when calling setFps.
     */
    private void _lambda$setFps$48(QvDeviceFpsInfo info, int channel, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setFps(currentDevice, info, channel, checkRet(listener, retryCallBack));
    }

    /**
     * setFpsEx takes only a flag and no info object.
     */
    private void _lambda$setFpsEx$49(int flag, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setFpsEx(currentDevice, flag, checkRet(listener, retryCallBack));
    }

    /**
     * Static helper: the HDR setting goes to the device with the bare listener and no retry
     * handling.
     */
    private static void _lambda$setHdrConfig$225(int hdrConfig, SimpleLoadListener listener, QvDeviceInterface deviceAPI,
                QvDevice currentDevice, CheckCallBack.OnRetryCallBack retryCallBack){
        deviceAPI.setHdrConfig(currentDevice, hdrConfig, listener);
    }

}
