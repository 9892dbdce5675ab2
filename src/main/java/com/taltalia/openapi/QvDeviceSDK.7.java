package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import java.io.File;
import java.util.List;

/**
 * Each public call resolves deviceId through checkDevice and then runs a private helper that calls
 * the matching QvDeviceInterface method. Most helpers wrap the listener as checkRet(listener, cr),
 * so the retry callback cr travels with the result.
 */
public class QvDeviceSDK extends QvBaseSDK {

    private void _lambda$setHumanDetection$96(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setHumanDetection(device, config, checkRet(listener, cr));
    }

    private void _lambda$setHumanTrace$95(boolean enabled, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setHumanTrace(device, enabled, checkRet(listener, cr));
    }

    private void _lambda$setInfraredLight$125(int state, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setInfraredLight(device, state, checkRet(listener, cr));
    }

    private void _lambda$setLightStatus$116(int lightStatus, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setLightStatus(device, lightStatus, checkRet(listener, cr));
    }

    private void _lambda$setLockConfigInfo$153(List lockConfigInfos, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setLockConfigInfo(device, lockConfigInfos, checkRet(listener, cr));
    }

    private void _lambda$setMotionDetection$8(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setMotionDetection(device, config, checkRet(listener, cr));
    }

    private void _lambda$setMoveDetectionInfo$93(boolean enabled, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setMoveDetectionInfo(device, enabled, checkRet(listener, cr));
    }

    /**
     * Bridge for setNetworkConfig results. The device's code is passed with deviceId to
     * networkConfigResult, and the caller's listener is reached only through that call.
     */
    private void _lambda$setNetworkConfig$85(String deviceId, SimpleLoadListener listener, int code) {
        networkConfigResult(deviceId, listener, code);
    }

    // The device result is handed on to networkConfigResult instead of straight to the caller
    private void _lambda$setNetworkConfig$86(QvNetworkConfigInfo networkConfigInfo, String deviceId,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // passageWay-free form of the network setters. The wrapped listener is the bridge lambda,
        // not the caller's listener.
        qdi.setNetworkConfig(device, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfig$85(deviceId, listener, code), cr));
    }

    /**
     * Bridge for setNetworkConfigEx results. It mirrors the setNetworkConfig bridge and forwards
     * deviceId, listener and code unchanged.
     */
    private void _lambda$setNetworkConfigEx$87(String deviceId, SimpleLoadListener listener, int code) {
        networkConfigResult(deviceId, listener, code);
    }

    /**
     * Same routing as setNetworkConfig. The checked result code goes to networkConfigResult with
     * deviceId, never directly to the listener.
     */
    private void _lambda$setNetworkConfigEx$88(QvNetworkConfigInfo networkConfigInfo, String deviceId,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setNetworkConfigEx(device, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfigEx$87(deviceId, listener, code), cr));
    }

    private void _lambda$setNetworkConfiguration$89(String deviceId, SimpleLoadListener listener, int code) {
        networkConfigResult(deviceId, listener, code);
    }

    /**
     * Overload that adds passageWay. Its results take the same networkConfigResult path as the
     * other network setters.
     */
    private void _lambda$setNetworkConfiguration$90(int passageWay, QvNetworkConfigInfo networkConfigInfo,
            String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack cr) {
        qdi.setNetworkConfiguration(device, passageWay, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfiguration$89(deviceId, listener, code), cr));
    }

    private void _lambda$setNetworkConfiguration$91(String deviceId, SimpleLoadListener listener, int code) {
        networkConfigResult(deviceId, listener, code);
    }

    /**
     * Adds ethType ahead of passageWay, compared with the overload above. The result code is still
     * routed through networkConfigResult with deviceId.
     */
    private void _lambda$setNetworkConfiguration$92(int ethType, int passageWay, QvNetworkConfigInfo networkConfigInfo,
            String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack cr) {
        qdi.setNetworkConfiguration(device, ethType, passageWay, networkConfigInfo,
                checkRet((SimpleLoadListener) code -> _lambda$setNetworkConfiguration$91(deviceId, listener, code), cr));
    }

    private void _lambda$setPIRConfig$107(QvDevicePIRConfigInfo config, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setPIRConfig(device, config, checkRet(listener, cr));
    }

    private void _lambda$setPTZPreset$64(String name, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setPTZPreset(device, name, checkRet(listener, cr));
    }

    private void _lambda$setPrivatePassword$174(String newPwd, String oldPwd, String confirmPwd,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setPrivatePassword(device, newPwd, oldPwd, confirmPwd, checkRet(listener, cr));
    }

    private void _lambda$setPtzTourStart$200(int id, int type, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Uses checkCgiRet, which also receives the device, instead of checkRet. PTZ tour start
        // and stop share this check.
        qdi.setPtzTourStart(device, id, type, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setPtzTourStop$199(int id, int type, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Same checkCgiRet path as setPtzTourStart, with identical id and type arguments.
        qdi.setPtzTourStop(device, id, type, checkCgiRet(device, listener, cr));
    }

    /**
     * The listener goes to the device call unwrapped, without checkRet. The retry callback cr is
     * not used here, unlike the checkRet-wrapped setters, and this helper is static since it
     * touches no instance state.
     */
    private static void _lambda$setPushMessageInfo$208(QvAlarmQueryThirdPushInfo pushInfo, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setPushMessageInfo(device, pushInfo, listener);
    }

    /**
     * Channel-specific overload. The one below sends only screenFlip, with no channel.
     */
    private void _lambda$setScreenFlipState$3(int channel, int screenFlip, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setScreenFlipState(device, channel, screenFlip, checkRet(listener, cr));
    }

    private void _lambda$setScreenFlipState$4(int screenFlip, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setScreenFlipState(device, screenFlip, checkRet(listener, cr));
    }

    private void _lambda$setSmartLightInfo$138(List smartLights, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setSmartLightInfo(device, smartLights, checkRet(listener, cr));
    }

    private void _lambda$setSmartLightInfo$58(String name, int colorTemperature, int brightness, long moonlight,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setSmartLightInfo(device, name, colorTemperature, brightness, moonlight, checkRet(listener, cr));
    }

    private void _lambda$setSmartLightMode$57(int lightId, int presetId, int presetType, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setSmartLightMode(device, lightId, presetId, presetType, checkRet(listener, cr));
    }

    /**
     * Like setPushMessageInfo, this passes the listener straight through, so cr is not used.
     */
    private static void _lambda$setSoundLightConfig$211(QvDeviceSoundLightControlInfo param, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setSoundLightConfig(device, param, listener);
    }

    /**
     * Channel-specific overload of the one above. The listener is again passed unwrapped and cr is
     * unused.
     */
    private static void _lambda$setSoundLightConfig$212(int channelId, QvDeviceSoundLightControlInfo param,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setSoundLightConfig(device, channelId, param, listener);
    }

    private void _lambda$setSubDeviceName$136(String subDeviceId, String name, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setSubDeviceName(device, subDeviceId, name, checkRet(listener, cr));
    }

    private void _lambda$setSummerTime$9(boolean useSummerTime, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setSummerTime(device, useSummerTime, checkRet(listener, cr));
    }

    private void _lambda$setTimeZone$5(String timeZone, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setTimeZone(device, timeZone, checkRet(listener, cr));
    }

    private void _lambda$setVSUAlarmProgram$20(List programSet, int presetId, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setVSUAlarmProgram(device, programSet, presetId, checkRet(listener, cr));
    }

    /**
     * Channel-specific overload of setVSUAlarmProgram. programSet and presetId are passed in the
     * same order.
     */
    private void _lambda$setVSUAlarmProgram$21(int channel, List programSet, int presetId, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setVSUAlarmProgram(device, channel, programSet, presetId, checkRet(listener, cr));
    }

    private void _lambda$setVideoConfigurationInfo$190(QvVideoConfigInfo.Channel channel, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Video configuration results are checked with checkCgiRet(device, ...), not checkRet.
        qdi.setVideoConfigurationInfo(device, channel, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoConfigurationInfo$191(int streamId, QvVideoConfigInfo.Channel channel,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // Overload that adds streamId. It uses the same checkCgiRet check as the overload above.
        qdi.setVideoConfigurationInfo(device, streamId, channel, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoLostOrVideoShelterInfo$201(int alarmTriggerId, QvAlarmVideoLostInfo config,
            SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        // alarmTriggerId is passed through unchanged. The result goes through checkCgiRet with the
        // device.
        qdi.setVideoLostOrVideoShelterInfo(device, alarmTriggerId, config, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoLostOrVideoShelterInfo$202(int alarmTriggerId, int channelNo,
            QvAlarmVideoLostInfo config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
            CheckCallBack.OnRetryCallBack cr) {
        // Channel-specific overload. channelNo follows alarmTriggerId, and the checkCgiRet
        // handling is the same.
        qdi.setVideoLostOrVideoShelterInfo(device, alarmTriggerId, channelNo, config, checkCgiRet(device, listener, cr));
    }

    private void _lambda$setVideoProgram$27(int alarmTrigger, List programSet, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setVideoProgram(device, alarmTrigger, programSet, checkRet(listener, cr));
    }

    private void _lambda$setVideoProgramIot$28(VideoProgramContent content, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setVideoProgramIot(device, content, checkRet(listener, cr));
    }

    private void _lambda$setVideoSwitchState$2(int state, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setVideoSwitchState(device, state, checkRet(listener, cr));
    }

    private void _lambda$setVoiceInfo$146(int voiceVolume, int voiceId, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setVoiceInfo(device, voiceVolume, voiceId, checkRet(listener, cr));
    }

    private void _lambda$setVolumeInfo$142(QvDeviceVolumeInfo info, SimpleLoadListener listener, QvDeviceInterface qdi,
            QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setVolumeInfo(device, info, checkRet(listener, cr));
    }

    /**
     * encrypt is not sent to the device with ssid and pwd. It only reaches the result callback,
     * together with the caller's listener.
     */
    private void _lambda$setWifiInfo$102(String ssid, String pwd, String encrypt, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.setWifiInfo(device, ssid, pwd,
                checkRet((SimpleLoadListener) code -> _lambda$setWifiInfo$101(encrypt, listener, code), cr));
    }

    private void _lambda$smartSwitchControl$128(QvDeviceSmartSwitchControl control, SimpleLoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.smartSwitchControl(device, control, checkRet(listener, cr));
    }

    /**
     * Takes the generic LoadListener rather than SimpleLoadListener, yet is still wrapped with
     * checkRet so cr accompanies the upload result.
     */
    private void _lambda$uploadFaceUnlockFile$154(String name, String faceUnlockUserType,
            QvDeviceCreateUnlockFaceInfo info, String fileName, File faceFile, LoadListener listener,
            QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack cr) {
        qdi.uploadFaceUnlockFile(device, name, faceUnlockUserType, info, fileName, faceFile, checkRet(listener, cr));
    }

    public void addOrDeleteRoom(String deviceId, boolean addOrDelete, String name, int position, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addOrDeleteRoom$131(addOrDelete, name, position, listener, qdi, device, cr));
    }

    public void addPTZPreset(String deviceId, String name, SimpleLoadListener listener) {
        // Delegates to addPTZPresetEx. Its String result is adapted for the SimpleLoadListener by
        // _lambda$addPTZPreset$60.
        addPTZPresetEx(deviceId, name, result -> _lambda$addPTZPreset$60(listener, result));
    }

    /**
     * Variant that reports a String result through LoadListener<String>. The same listener is also
     * given to checkDevice.
     */
    public void addPTZPresetEx(String deviceId, String name, LoadListener<String> listener) {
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
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addPreset$73(presetId, presetType, listener, qdi, device, cr));
    }

    public void addSmartSwitch(String deviceId, int switchType, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addSmartSwitch$129(switchType, listener, qdi, device, cr));
    }

    public void addVoiceFile(String deviceId, String fileName, File voiceFile, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$addVoiceFile$149(fileName, voiceFile, listener, qdi, device, cr));
    }

    public void bindChannelDevice(String deviceId, String bindDeviceId, String name, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$bindChannelDevice$160(bindDeviceId, name, listener, qdi, device, cr));
    }

    public void callElevator(String deviceId, int floorNumber, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$callElevator$115(floorNumber, listener, qdi, device, cr));
    }

    /**
     * Unlike the other device calls, this skips checkDevice and hands the raw deviceId straight to
     * the device API.
     */
    public void checkDeviceConnectable(String deviceId, int type, String value, SimpleLoadListener listener) {
        getDeviceApi().checkDeviceConnectable(deviceId, type, value, listener);
    }

    /**
     * The device is looked up through the cache first. flag, type, listener and callBack are used
     * only after that lookup returns a result.
     */
    public <T> void checkDeviceWithCache(String deviceId, boolean flag, int type, LoadListener<T> listener,
            CheckCallBack callBack) {
        getDeviceWithCache(deviceId,
                result -> _lambda$checkDeviceWithCache$228(flag, type, listener, callBack, result));
    }

    /**
     * Clears state held by the QvDevicePreConnectHelper singleton. That instance is shared by
     * every caller of getInstance, not only this SDK object.
     */
    public void clean() {
        QvDevicePreConnectHelper.getInstance().clean();
    }

    public void closeDefenseZoneAlarmTriggered(String deviceId, String zoneId, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$closeDefenseZoneAlarmTriggered$68(zoneId, listener, qdi, device, cr));
    }

    public void configWifiByAp(String deviceId, String ssid, String pwd, String securityType, SimpleLoadListener listener) {
        // Delegates to configWifiByApEx. Its result is adapted for the SimpleLoadListener by
        // _lambda$configWifiByAp$0.
        configWifiByApEx(deviceId, ssid, pwd, securityType, result -> _lambda$configWifiByAp$0(listener, result));
    }

    /**
     * The created unlock info is reported as a String through LoadListener<String>. The same
     * listener also goes to checkDevice.
     */
    public void createTempPwdUnlockInfo(String deviceId, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$createTempPwdUnlockInfo$110(info, listener, qdi, device, cr));
    }

    /**
     * Passes data, length and key unchanged to native code and returns whatever string it
     * produces.
     */
    public String decryptForVSURetrieve(String data, int length, String key) {
        return QvJniUntil.sslAes256DecryptForVSU(data, length, key);
    }

    public void deleteFaceUnlockInfo(String deviceId, List<String> deleteIds, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteFaceUnlockInfo$157(deleteIds, listener, qdi, device, cr));
    }

    public void deletePTZPreset(String deviceId, List<String> positionNames, SimpleLoadListener listener) {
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
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deletePreset$74(presetId, presetType, listener, qdi, device, cr));
    }

    public void deleteSmartSwitch(String deviceId, int switchId, int switchType, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteSmartSwitch$130(switchId, switchType, listener, qdi, device, cr));
    }

    public void deleteTempPwdUnlockInfo(String deviceId, List<String> deleteIds, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteTempPwdUnlockInfo$112(deleteIds, listener, qdi, device, cr));
    }

    public void deleteUnlockQrCodes(String deviceId, List<String> qrCodeIds, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteUnlockQrCodes$114(qrCodeIds, listener, qdi, device, cr));
    }

    public void deleteVoiceInfo(String deviceId, List<QvDeviceVoiceInfo.File> voiceFiles, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deleteVoiceInfo$147(voiceFiles, listener, qdi, device, cr));
    }

    public void deviceSetLedState(String deviceId, boolean enabled, SimpleLoadListener listener) {
        checkDevice(deviceId, listener,
                (qdi, device, cr) -> _lambda$deviceSetLedState$71(enabled, listener, qdi, device, cr));
    }

    /**
     * The listener here is named call. It serves both checkDevice and the unlock result.
     */
    public void deviceUnlock(String deviceId, int operate, int addr, String pswd, SimpleLoadListener call) {
        checkDevice(deviceId, call,
                (qdi, device, cr) -> _lambda$deviceUnlock$118(operate, addr, pswd, call, qdi, device, cr));
    }
}
