package com.taltalia.openapi;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import java.util.List;

/**
 * Device-level SDK entry points. Each private body below runs one device request. Its leading
 * parameters are values taken from the calling method. The trailing QvDeviceInterface, QvDevice
 * and OnRetryCallBack are supplied when the body runs. Most bodies route the reply through
 * checkRet or checkCgiRet so that the retry callback is involved.
 */
public class QvDeviceSDK extends QvBaseSDK {

	/**
	 * Adapts a full QvResult to a SimpleLoadListener by passing on only the code. Any payload in
	 * the result is dropped, so callers of configWifiByAp learn success or failure but nothing
	 * else.
	 */
	private static void _lambda$configWifiByAp$0(SimpleLoadListener listener, QvResult result) {
		listener.onResult(result.getCode());
	}

	/**
	 * Reply is routed through checkRet with the retry callback from the caller, so a result can
	 * lead to a retry instead of going straight to the listener.
	 */
	private void _lambda$createTempPwdUnlockInfo$110(QvDeviceCreateTempPwdUnlockInfo info, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.createTempPwdUnlockInfo(device, info, checkRet(listener, retryCallBack));
	}

	private void _lambda$createUnlockQrCodeInfo$109(String userId, String userName, QvDeviceCreateUnlockQrCodeInfo info,
			LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.createUnlockQrCodeInfo(device, userId, userName, info, checkRet(listener, retryCallBack));
	}

	/**
	 * The list is forwarded as is, with no check for empty or null here. Any such handling belongs
	 * to deleteFaceUnlockInfo.
	 */
	private void _lambda$deleteFaceUnlockInfo$157(List list, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deleteFaceUnlockInfo(device, list, checkRet(listener, retryCallBack));
	}

	/**
	 * The preset list is passed through unchanged. The listener only learns the result code of the
	 * whole delete, not a per-item outcome.
	 */
	private void _lambda$deletePTZPreset$63(List list, SimpleLoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deletePTZPreset(device, list, checkRet(listener, retryCallBack));
	}

	/**
	 * The argument order is channel then switchId, both passed through unchanged. Swapping the two
	 * ints would still compile.
	 */
	private void _lambda$deleteSmartSwitch$130(int channel, int switchId, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deleteSmartSwitch(device, channel, switchId, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteTempPwdUnlockInfo$112(List list, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deleteTempPwdUnlockInfo(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteUnlockQrCodes$114(List list, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deleteUnlockQrCodes(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deleteVoiceInfo$147(List list, SimpleLoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deleteVoiceInfo(device, list, checkRet(listener, retryCallBack));
	}

	private void _lambda$deviceSetLedState$71(boolean enable, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deviceSetLedState(device, enable, checkRet(listener, retryCallBack));
	}

	/**
	 * The password travels with the unlock request without any change or check in this method.
	 */
	private void _lambda$deviceUnlock$118(int unlockType, int channel, String password, SimpleLoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deviceUnlock(device, unlockType, channel, password, checkRet(listener, retryCallBack));
	}

	/**
	 * Same adaptation as for configWifiByAp: only result.getCode() reaches the SimpleLoadListener.
	 */
	private static void _lambda$deviceUnlockOnlyShortcut$120(SimpleLoadListener listener, QvResult result) {
		listener.onResult(result.getCode());
	}

	/**
	 * This shortcut variant sends exactly the same deviceUnlock request, with the same arguments
	 * and checkRet wrapping, as _lambda$deviceUnlock$118.
	 */
	private void _lambda$deviceUnlockOnlyShortcut$121(int unlockType, int channel, String password,
			SimpleLoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.deviceUnlock(device, unlockType, channel, password, checkRet(listener, retryCallBack));
	}

	private void _lambda$formatDeviceStorage$32(int diskId, String uid, QvProgressCallBack progressCallBack,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// The cast is required because checkRet is called with both LoadListener and
		// SimpleLoadListener arguments in this class, so a bare lambda would not say which
		// listener type it implements. The completion code goes to _lambda$formatDeviceStorage$31
		// together with uid, diskId and progressCallBack, so the format call itself reports only
		// through progressCallBack and never through a LoadListener.
		deviceInterface.formatDeviceStorage(device, diskId,
				checkRet((SimpleLoadListener) code -> _lambda$formatDeviceStorage$31(uid, diskId, progressCallBack, code),
						retryCallBack));
	}

	private void _lambda$getAlarmChannel$15(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmChannel(device, checkRet(listener, retryCallBack));
	}

	/**
	 * Per-channel form of getAlarmChannel. The form without a channel, in
	 * _lambda$getAlarmChannel$15, sends no channel at all.
	 */
	private void _lambda$getAlarmChannel$16(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmChannel(device, channel, checkRet(listener, retryCallBack));
	}

	/**
	 * The detail config is fetched with the interface's getAlarmConfig call for the given channel.
	 */
	private void _lambda$getAlarmDetailConfig$143(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmConfig(device, channel, checkRet(listener, retryCallBack));
	}

	/**
	 * This body and the other static ones here hand the listener to the interface directly, with
	 * no checkRet or checkCgiRet around it. Results therefore arrive unfiltered, and retryCallBack
	 * plays no part. Not touching checkRet is what lets these methods be static.
	 */
	private static void _lambda$getAlarmDisarm$223(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmDisarm(device, listener);
	}

	private static void _lambda$getAlarmDisarmNumber$221(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmDisarmNumber(device, listener);
	}

	/**
	 * checkCgiRet, unlike checkRet, is also given the device. Requests in this group pass it the
	 * same device they were sent to.
	 */
	private void _lambda$getAlarmEventList$97(int channel, boolean flag, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmEventList(device, channel, flag, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmInputInfo$203(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmInputInfo(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmMotionDetectionV$175(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmMotionDetectionV(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmOutConfig$78(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmOutConfig(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getAlarmProgram$12(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmProgram(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAlarmProgramEx$18(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmProgramEx(device, checkRet(listener, retryCallBack));
	}

	/**
	 * The search parameters go to the interface unchanged. Unlike getRecord, this path adds no
	 * logging around the reply.
	 */
	private void _lambda$getAlarmRecord$25(QvSearchParam param, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmRecord(device, param, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAlarmVideoLostV$180(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmVideoLostV(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private static void _lambda$getAlarmVoiceConfig$213(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAlarmVoiceConfig(device, channel, listener);
	}

	private void _lambda$getAllChannelType$80(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAllChannelType(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getAttachmentInfo$104(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getAttachmentInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getBabysitterState$169(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getBabysitterState(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getChannelNum$75(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getChannelNum(device, checkCgiRet(device, listener, retryCallBack));
	}

	/**
	 * This body makes the same getChannelNum request and checkCgiRet wrapping as
	 * _lambda$getChannelNum$75.
	 */
	private void _lambda$getChannelNum$76(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getChannelNum(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getChannelNumNew$77(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getChannelNumNew(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getChannelType$81(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getChannelType(device, channel, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceAbility$194(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceAbility(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceAbilityInfo$135(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceAbilityInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceAlarmEventList$167(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceAlarmEventList(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceAlarmEventList$168(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceAlarmEventList(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private static void _lambda$getDeviceAllInfoIot$10(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// The method reference adapts listener to whatever callback type getDeviceAllInfoIot
		// expects. As in the other static bodies, the result bypasses checkRet.
		deviceInterface.getDeviceAllInfoIot(device, listener::onResult);
	}

	private static void _lambda$getDeviceFillLightModeState$218(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceFillLightModeState(device, channel, listener);
	}

	private void _lambda$getDeviceGeneralSettingInfo$163(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceGeneralSettingInfo(device, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceGeneralSettingInfo$164(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceGeneralSettingInfo(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceLightInfo$122(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceLightInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceNetWorkCloud$132(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceNetWorkCloud(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceNetWorkCloudQrcode$134(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceNetWorkCloudQrcode(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceRecordConfigInfo$182(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceRecordConfigInfo(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceRecordConfigInfoEx$183(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceRecordConfigInfoEx(device, channel, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getDeviceSmartSwitchInfo$126(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceSmartSwitchInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getDeviceTimeTitle$26(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getDeviceTimeTitle(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getEnhancePtzRangeState$171(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getEnhancePtzRangeState(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFaceFileUrl$158(String faceId, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getFaceFileUrl(device, faceId, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFaceUnlockInfo$155(String userId, String faceId, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getFaceUnlockInfo(device, userId, faceId, checkRet(listener, retryCallBack));
	}

	/**
	 * Both channel and mode are passed through in this order. Nothing here checks their ranges.
	 */
	private void _lambda$getFishEyeVSUAlarmProgram$14(int channel, int mode, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getFishEyeVSUAlarmProgram(device, channel, mode, checkRet(listener, retryCallBack));
	}

	private void _lambda$getFishEyeVideoLostOrVideoShelterInfo$198(int channel, int mode, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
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
		deviceInterface.getFpsEx(device, checkRet(listener, retryCallBack));
	}

	/**
	 * codec and resolution are passed as strings, uninterpreted, in that order.
	 */
	private void _lambda$getFpsRangeInfo$188(String codec, String resolution, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getFpsRangeInfo(device, codec, resolution, checkCgiRet(device, listener, retryCallBack));
	}

	private void _lambda$getHardwareInfo$105(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getHardwareInfo(device, checkRet(listener, retryCallBack));
	}

	private static void _lambda$getHdrConfig$224(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getHdrConfig(device, listener);
	}

	private static void _lambda$getIsSupportAlarmVoiceInfo$215(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getIsSupportAlarmVoiceInfo(device, channel, listener);
	}

	private static void _lambda$getIsSupportFillLightModeInfo$220(int channel, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getIsSupportFillLightModeInfo(device, channel, listener);
	}

	private void _lambda$getLockConfigInfo$152(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getLockConfigInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getNetworkConfig$82(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getNetworkConfig(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getPIRConfig$106(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getPIRConfig(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getPTZPreset$62(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getPTZPreset(device, checkRet(listener, retryCallBack));
	}

	/**
	 * The account and verification code go to the interface unchanged. The reply goes through
	 * checkRet like the other requests.
	 */
	private void _lambda$getPrivatePassword$173(String account, String verifyCode, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getPrivatePassword(device, account, verifyCode, checkRet(listener, retryCallBack));
	}

	private static void _lambda$getPushMessageInfo$207(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getPushMessageInfo(device, listener);
	}

	/**
	 * flag and param are passed through to getRecord unchanged. Only the listener is wrapped.
	 */
	private void _lambda$getRecord$24(boolean flag, QvSearchParam param, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		// The anonymous listener only adds logging. The same QvResult is forwarded unchanged on
		// both success and failure, so the caller's listener still sees every outcome.
		deviceInterface.getRecord(device, flag, param, checkRet(new LoadListener<QvSearchMedia>() {
			@Override
			public void onResult(QvResult<QvSearchMedia> result) {
				// getResult() is read only after retSuccess(). A failed result is forwarded
				// without its payload being touched.
				if (result.retSuccess()) {
					LogUtil.i("find record list, main stream count: " + result.getResult().getMainStreamCount()
							+ " ,sub stream count: " + result.getResult().getSubStreamCount());
				}
				// This call comes after the log line, so the counts are written before the caller
				// reacts to the result.
				listener.onResult(result);
			}
		}, retryCallBack));
	}

	private void _lambda$getRecordFileUrl$151(QvMediaFile file, LoadListener listener,
			QvDeviceInterface deviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getRecordFileUrl(device, file, checkRet(listener, retryCallBack));
	}

	/**
	 * date, startTime and endTime are forwarded as strings. No format or ordering between start
	 * and end is enforced here.
	 */
	private void _lambda$getRecordSearch$133(String date, int channel, String startTime, String endTime,
			LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getRecordSearch(device, date, channel, startTime, endTime, checkRet(listener, retryCallBack));
	}

	private void _lambda$getResetInfo$139(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getResetInfo(device, checkRet(listener, retryCallBack));
	}

	/**
	 * Same request and wrapping as _lambda$getResetInfo$139.
	 */
	private void _lambda$getResetInfo$140(LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getResetInfo(device, checkRet(listener, retryCallBack));
	}

	/**
	 * channel, alarmInput and flag are forwarded in this order. Two of them are ints, so swapping
	 * them would still compile.
	 */
	private void _lambda$getShareNvrAlarmInputInfo$204(int channel, int alarmInput, boolean flag,
			LoadListener listener, QvDeviceInterface deviceInterface, QvDevice device,
			CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getShareNvrAlarmInputInfo(device, channel, alarmInput, flag,
				checkCgiRet(device, listener, retryCallBack));
	}

	/**
	 * With no channel argument this sends the device-wide form. _lambda$getSmartLightInfo$59 sends
	 * the per-channel form.
	 */
	private void _lambda$getSmartLightInfo$137(LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getSmartLightInfo(device, checkRet(listener, retryCallBack));
	}

	private void _lambda$getSmartLightInfo$59(int channel, LoadListener listener, QvDeviceInterface deviceInterface,
			QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		deviceInterface.getSmartLightInfo(device, channel, checkRet(listener, retryCallBack));
	}
}
