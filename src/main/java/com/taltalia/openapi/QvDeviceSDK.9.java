package com.taltalia.openapi;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

/**
 * Every public method here is a device-facing entry point. All but setDeviceUnbindState,
 * scanDevices and the two port queries follow one shape: the call goes through checkDevice, and
 * the real work sits in a lambda that runs only if checkDevice invokes it with iot, device and
 * checkCallBack.
 */
public class QvDeviceSDK extends QvBaseSDK {

    public void setVideoSwitchState(String deviceKey, int isOpen, SimpleLoadListener loadListener) {
        // Because the lambda captures isOpen and loadListener, values are read from the arguments
        // at call time. A caller that changes them afterwards does not affect a pending request.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setVideoSwitchState$2(isOpen, loadListener, iot, device, checkCallBack));
    }

    /**
     * 设置时区
     */
    public void setTimeZone(String deviceKey, String timeZone, SimpleLoadListener listener) {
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
        // presetNum is a String here, while the tour methods take int ids; no conversion happens
        // in this method.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setPTZPreset$64(presetNum, loadListener, iot, device, checkCallBack));
    }

    /**
     * set device DST (daylight savings time)
     */
    public void setSummerTime(String deviceKey, boolean isDST, SimpleLoadListener listener) {
        // isDST is captured as a boolean and forwarded unchanged.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setSummerTime$9(isDST, listener, iot, device, checkCallBack));
    }

    /**
     * set smart light mode
     */
    public void setSmartLightMode(String deviceKey, int id, int status, int report, SimpleLoadListener listener) {
        // All three ints are forwarded unchanged; no range check happens at this level.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setSmartLightMode$57(id,
                status, report, listener, iot, device, checkCallBack));
    }

    /**
     * set fps ex
     */
    public void setFpsEx(String deviceKey, int fps, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setFpsEx$49(fps, listener, iot, device, checkCallBack));
    }

    /**
     * set SD card format
     */
    public void setCardFormat(String deviceKey, String token, SimpleLoadListener listener) {
        // The token travels in the lambda, separate from deviceKey, which alone goes to
        // checkDevice.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setCardFormat$29(token, listener, iot, device, checkCallBack));
    }

    /**
     * @param count             模板数量
     * @param timeTemplateList  模板信息
     * @param listener          回调
     */
    public void setVideoProgram(String deviceKey, int count, List<QvDeviceVideoProgramInfo> timeTemplateList, SimpleLoadListener listener) {
        // count is passed separately from timeTemplateList, and nothing here ties it to the list
        // size. A mismatch reaches the device call unchanged.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setVideoProgram$27(count, timeTemplateList, listener, iot, device, checkCallBack));
    }

    /**
     * @param content          模板信息
     * @param listener          回调
     */
    public void setVideoProgramIot(String deviceKey, VideoProgramContent content, SimpleLoadListener listener) {
        // Takes one VideoProgramContent instead of a count plus list; it is a distinct lambda from
        // setVideoProgram, not a wrapper around it.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setVideoProgramIot$28(content, listener, iot, device, checkCallBack));
    }

    /**
     * set cry alarm detection
     * @param isOpen 是否开启
     * @param channelId 通道
     * @param listener 回调
     */
    public void setCryingDetection(String deviceKey, boolean isOpen, int channelId, SimpleLoadListener listener) {
        // setCryDetection takes the same three inputs but runs a different lambda, so changing one
        // of the two does not change the other.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setCryingDetection$23(isOpen, channelId, listener, iot, device, checkCallBack));
    }

    /**
     * The first argument fills the same slot that deviceKey fills elsewhere; the name token does
     * not change how checkDevice receives it. The same holds for sid and destDevice below.
     */
    public void setAlarmProgram(String token, List<QvDeviceAlarmProgramInfo> list, SimpleLoadListener listener) {
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setAlarmProgram$19(list, listener, iot, device, checkCallBack));
    }

    public void setAlarmProgramEx(String token, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setAlarmProgramEx$22(qvAlarmConfig, listener, iot, device, checkCallBack));
    }

    public void setNetworkConfig(String deviceKey, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // deviceKey is forwarded into the lambda as well as to checkDevice, so the lambda body
        // gets the key alongside the resolved device. setNetworkConfigEx, setWifiInfo and
        // setDeviceReboot do the same.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setNetworkConfig$86(networkConfigInfo, deviceKey, listener, iot, device, checkCallBack));
    }

    public void setNetworkConfigEx(String deviceKey, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // Same arguments as setNetworkConfig, but it runs a separate lambda, so the two paths can
        // differ in what they send.
        checkDevice(deviceKey, listener, ((iot, device, checkCallBack) -> _lambda$setNetworkConfigEx$88(networkConfigInfo, deviceKey, listener, iot, device, checkCallBack)));
    }

    public void setMoveDetectionInfo(String deviceKey, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setMoveDetectionInfo$93(enable, listener, iot, device, checkCallBack));
    }

    public void setHumanTrace(String deviceKey, boolean isOpen, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setHumanTrace$95(isOpen, listener, iot, device, checkCallBack));
    }

    public void setAlarmEventList(String sid, int type, List<QvAlarmEvent> pushTime, SimpleLoadListener listener) {
        // pushTime is passed as the caller's list; an empty or null list is not rejected here.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setAlarmEventList$98(type, pushTime, listener, iot, device, checkCallBack));
    }

    public void setPrivatePassword(String token, String userName, String curPwd, String newPwd, SimpleLoadListener listener) {
        // Both passwords travel as plain String arguments into the lambda; nothing here compares
        // curPwd with newPwd or checks either for empty.
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setPrivatePassword$174(userName, curPwd, newPwd, listener, iot, device, checkCallBack));
    }

    public void setEnhancePtzRangeState(String token, QvEnhancePtzRangeState enable, SimpleLoadListener listener) {
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setEnhancePtzRangeState$172(enable, listener, iot, device, checkCallBack));
    }

    public void setBabysitterState(String token, QvBabysitterState enable, SimpleLoadListener listener) {
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setBabysitterState$170(enable, listener, iot, device, checkCallBack));
    }

    public void setAlarmVoiceConfig(String token, QvAlarmVoiceInfo qvAlarmVoiceInfo, SimpleLoadListener listener) {
        checkDevice(token, listener, (iot, device, checkCallBack) -> _lambda$setAlarmVoiceConfig$214(qvAlarmVoiceInfo, listener, iot, device, checkCallBack));
    }

    public void setDeviceReboot(String deviceKey, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceReboot$70(deviceKey, listener, iot, device, checkCallBack));
    }

    public void setDeviceUnbindState(QvDevice qvDevice, DeviceUnBindRequest DeviceUnBindRequest, SimpleLoadListener listener) {
        // Unlike the setters, this one skips checkDevice and hands the QvDevice straight to the
        // device API. No device-key lookup happens, and the caller must supply the device object
        // itself.
        getDeviceApi().setDeviceUnBindState(qvDevice, DeviceUnBindRequest, listener);
    }

    public void setPushMessageInfo(String deviceKey, QvAlarmQueryThirdPushInfo qvAlarmQueryPushInfo, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setPushMessageInfo$208(qvAlarmQueryPushInfo, listener, iot, device, checkCallBack));
    }

    public void setDeviceFisheyeState(String deviceKey, int visionModelType, String deviceId, String distortionCorrection, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceFisheyeState$217(visionModelType, deviceId,
                distortionCorrection, listener, iot, device, checkCallBack));
    }

    public void queryDeviceFisheyeState(String deviceKey, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> loadListener) {
        // The result arrives typed as a single Channel entry of the fisheye response, not the
        // whole response body.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$queryDeviceFisheyeState$216(loadListener, iot, device, checkCallBack));
    }

    public void setAlarmDisarm(String deviceKey, SetAlarmDisarmRequest alarmDisarmRequest, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setAlarmDisarm$222(alarmDisarmRequest, listener, iot, device, checkCallBack));
    }

    public void setHdrConfig(String deviceKey, int enabled, SimpleLoadListener listener) {
        // enabled is an int rather than a boolean, so any value reaches the device call as given.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setHdrConfig$225(enabled, listener, iot, device, checkCallBack));
    }

    public void setDeviceFillLightModeState(String deviceKey, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceFillLightModeState$219(deviceFillLightModeRequest, listener, iot, device, checkCallBack));
    }
    /**
     * 开启视频通道的预置点巡航
     *
     * @param channelId     通道id
     * @param presetPointId 预置点id
     */
    public void setPtzTourStart(String sid, int channelId, int presetPointId, SimpleLoadListener listener) {
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setPtzTourStart$200(channelId, presetPointId, listener, iot, device, checkCallBack));
    }

    /**
     * 停止视频通道的预置点巡航
     *
     * @param channelId     通道id
     * @param presetPointId 预置点id
     */
    public void setPtzTourStop(String sid, int channelId, int presetPointId, SimpleLoadListener listener) {
        // Stopping a tour also takes presetPointId, and it is forwarded just as in
        // setPtzTourStart.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setPtzTourStop$199(channelId, presetPointId, listener, iot, device, checkCallBack));
    }

    public void setInfraredLight(String deviceKey, int statusValue, SimpleLoadListener listener) {
        // statusValue is forwarded without validation; the accepted values are decided past this
        // point.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setInfraredLight$125(statusValue, listener, iot, device, checkCallBack));
    }

    public void modifyDeviceRoomLightName(String deviceKey, List<QvDeviceModifyRoomLightName> roomLightName, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$modifyDeviceRoomLightName$124(roomLightName, listener, iot, device, checkCallBack));
    }

    public void setLightStatus(String deviceKey, int roomLightStatus, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setLightStatus$116(roomLightStatus, loadListener, iot, device, checkCallBack));
    }

    /**
     * alarmTypeId and state go through as given; state is a String, not a flag.
     */
    public void setAlarmStatus(String deviceKey, int alarmTypeId, String state, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setAlarmStatus$117(alarmTypeId, state, loadListener, iot, device, checkCallBack));
    }

    public void setWifiInfo(String deviceKey, String name, String password, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setWifiInfo$102(name, password, deviceKey, listener, iot, device, checkCallBack));
    }

    public void setCryDetection(String deviceKey, boolean isOpen, int channelId, SimpleLoadListener listener) {
        // Twin of setCryingDetection with identical parameters; the two must be kept apart
        // deliberately.
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setCryDetection$94(isOpen, channelId, listener, iot, device, checkCallBack));
    }

    public void setF1State(String deviceKey, String state, SimpleLoadListener loadListener) {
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
        // chId is a String here, unlike the int channelId used by the crying and tour methods;
        // confString is passed through without parsing.
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setAlarmChannel$17(chId, confString, listener, iot, device, checkCallBack));
    }

    /**
     * 设置告警配置
     * @param sid       sid
     * @param qvAlarmConfig  告警配置
     * @param listener   回调
     */
    public void setAlarmDetailConfig(String sid, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        checkDevice(sid, listener, (iot, device, checkCallBack) -> _lambda$setAlarmDetailConfig$144(qvAlarmConfig, listener, iot, device, checkCallBack));
    }

    public void setVoiceInfo(String deviceKey, int index, int voice, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setVoiceInfo$146(index, voice, loadListener, iot, device, checkCallBack));
    }

    public void setVolumeInfo(String deviceKey, QvDeviceVolumeInfo deviceVolumeInfo, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setVolumeInfo$142(deviceVolumeInfo, loadListener, iot, device, checkCallBack));
    }

    public void smartSwitchControl(String deviceKey, QvDeviceSmartSwitchControl deviceSmartSwitchControl, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$smartSwitchControl$128(deviceSmartSwitchControl, loadListener, iot, device, checkCallBack));
    }

    public void setSubDeviceName(String deviceKey, String id, String name, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setSubDeviceName$136(id, name, loadListener, iot, device, checkCallBack));
    }

    public void uploadFaceUnlockFile(String deviceKey, String tag, String name, QvDeviceCreateUnlockFaceInfo unlockFaceInfo, String imageType, File file, LoadListener<String> loadListener) {
        // Unlike the other setters, the listener is typed LoadListener<String>, so success yields
        // a string value rather than a bare completion. file is forwarded as given, with no
        // existence check here.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$uploadFaceUnlockFile$154(tag, name, unlockFaceInfo, imageType, file, loadListener, iot, device, checkCallBack));
    }

    public void setLockConfigInfo(String deviceKey, List<QvDeviceLockInfo> QvDeviceLockInfoList, SimpleLoadListener loadListener) {
        // The list goes through as given; a null or empty list is not rejected at this level.
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$setLockConfigInfo$153(QvDeviceLockInfoList, loadListener, iot, device, checkCallBack));
    }

    public void modifyUnlockPassword(String deviceKey, String oldPassword, String newPassword, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyUnlockPassword$66(oldPassword, newPassword, loadListener, iot, device, checkCallBack));
    }

    public void modifyFaceUnlockInfo(String deviceKey, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyFaceUnlockInfo$156(facepics, loadListener, iot, device, checkCallBack));
    }

    public void modifyUnlockQrCodeName(String deviceKey, QvDeviceModifyUnlockQrCodeName qrCodeName, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyUnlockQrCodeName$113(qrCodeName, loadListener, iot, device, checkCallBack));
    }

    public void modifyVoiceInfoName(String deviceKey, List<QvDeviceVoiceInfo.File> fileList, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyVoiceInfoName$148(fileList, loadListener, iot, device, checkCallBack));
    }

    public void modifySmartSwitchName(String deviceKey, QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifySmartSwitchName$127(smartSwitchName, loadListener, iot, device, checkCallBack));
    }

    public void modifyDeviceRoomName(String deviceKey, List<QvDeviceModifyRoomName> roomNameList, SimpleLoadListener loadListener) {
        checkDevice(deviceKey, loadListener, (iot, device, checkCallBack) -> _lambda$modifyDeviceRoomName$123(roomNameList, loadListener, iot, device, checkCallBack));
    }

    /**
     * The annotation documents a contract only; nothing in this method checks for null before
     * passing qvDevice on.
     */
    public int queryDeviceStreamPort(@NonNull QvDevice qvDevice) {
        // The stream port and the CGI port share one lookup; true selects the stream port.
        return queryDevicePort(qvDevice, true);
    }

    public int queryDeviceCgiPort(@NonNull QvDevice qvDevice) {
        // false selects the CGI port; keep this in step with queryDeviceStreamPort if the flag's
        // meaning ever changes.
        return queryDevicePort(qvDevice, false);
    }

    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        // Scanning works on no particular device, so there is no key to check and the call goes
        // straight to the device API.
        getDeviceApi().scanDevices(listener);
    }

    public void setPIRConfig(String deviceKey, QvDevicePIRConfigInfo configInfo, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setPIRConfig$107(configInfo, listener, iot, device, checkCallBack));
    }

    public void setAlarmMotionDetectionContentSupportMutex(String destDevice, QvAlarmMotionDetectionVInfo qvAlarmConfig, SimpleLoadListener listener) {
        checkDevice(destDevice, listener, (iot, device, checkCallBack) -> _lambda$setAlarmMotionDetectionContentSupportMutex$179(qvAlarmConfig, listener, iot, device, checkCallBack));
    }

    public void setDeviceRecordConfigInfo(String deviceKey, QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setDeviceRecordConfigInfo$184(qvDeviceRecordConfigInfo, listener, iot, device, checkCallBack));
    }

    public void setAlarmVideoLostV(String deviceKey, QvAlarmVideoLostVInfo qvAlarmVideoLostVInfo, SimpleLoadListener listener) {
        checkDevice(deviceKey, listener, (iot, device, checkCallBack) -> _lambda$setAlarmVideoLostV$181(qvAlarmVideoLostVInfo, listener, iot, device, checkCallBack));
    }

    /**
     * Lazy holder: the JVM initialises this nested class once, on its first use, under its
     * class-init lock. So instance is built at most once, even with concurrent callers.
     */
    private static class SingletonHolder {
        /**
         * Built with the no-argument constructor, so any setup it needs must come from QvBaseSDK
         * or later calls, not constructor arguments.
         */
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }
}
