package com.taltalia.openapi;

import android.os.SystemClock;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QvDeviceSDK extends QvBaseSDK{
	private boolean isPlayVoice;

	public void configWifiByVoiceStop() {
		isPlayVoice = false;
		VoiceConfigUtil.Stop();
	}

	public void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getDeviceGeneralSettingInfo$163(listener, api, device, callBack));
	}

	public void setDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener){
		checkDevice(uid, listener, (api, device, callBack) -> _lambda$setDeviceGeneralSettingInfo$165(info, listener, api, device, callBack));
	}

	public void getSystemInfo(String uid, LoadListener<QvSystemInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getSystemInfo$161(listener, api, device, callBack));
	}

	public void getDeviceAlarmEventList(String uid, LoadListener<List<QvAlarmEvent>> listener){
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getDeviceAlarmEventList$167(listener, api, device, callBack));
	}

	public void getAlarmEventList(String uid, int channel, LoadListener<List<QvAlarmEvent>> listener){
		getAlarmEventList(uid, channel, true, listener);
	}

	public void getChannelNum(String uid,LoadListener<Integer> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getChannelNum$75(listener, api, device, callBack));
	}

	public void getUpgradeVersion(String uid, LoadListener<QvDeviceLatestVersionInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getUpgradeVersion$44(listener, api, device, callBack));
	}

	public void getUpgradeStatus(String uid, LoadListener<QvDeviceUpgradeStatusInfo> listener){
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getUpgradeStatus$43(listener, api, device, callBack));
	}

	public QvObservable startUpgrade(String uid, QvProgressCallBack listener){
		QvObservable qvObservable = new QvObservable();
		// The same QvObservable goes to both the result lambda and the check lambda, and is the
		// one returned to the caller.
		checkDevice(uid,(LoadListener<Object>) result -> _lambda$startUpgrade$36(qvObservable, listener, result),
				(api, device, callBack) -> _lambda$startUpgrade$38(qvObservable, uid, listener, api, device, callBack));
		return qvObservable;
	}

	public QvObservable getUpgradeProcess(String uid, QvProgressCallBack listener){
		QvObservable qvObservable = new QvObservable();
		// Passes the current wall-clock time in milliseconds, along with a fresh QvObservable, to
		// the four-argument startUpgrade.
		startUpgrade(uid,System.currentTimeMillis(),qvObservable,listener);
		return qvObservable;
	}

	public QvDeviceInterface getDeviceApi() {
		return getDeviceApi(null);
	}

	public void setScreenFlipState(String uid, int videoFlipMode, int eptzEnabled, SimpleLoadListener listener) {
		checkDevice(uid, listener, (api, device, callBack) -> _lambda$setScreenFlipState$3(videoFlipMode, eptzEnabled, listener, api, device, callBack));
	}

	/**
	 * 设置布防
	 *
	 * @param uid       设备序列号
	 */
	public void setMotionDetection(String uid, boolean enabled, int sensitivity, SimpleLoadListener listener) {
		setMotionDetection(uid, new QvAlarmConfig(enabled, sensitivity, null, null), listener);
	}

	/**
	 * 设置有无人布防
	 *
	 * @param uid       设备序列号
	 * @param enabled   状态
	 */
	public void setHumanDetection(String uid, boolean enabled, SimpleLoadListener listener) {
		setHumanDetection(uid, new QvAlarmConfig(enabled, null, null, null), listener);
	}

	public void getRecord(String uid, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener){
		QvDevice qvDevice = QvVariates.getDirectDevice(uid);
		// CGI is used when the device is not in the direct-device table, has protocol type 0, or
		// reports ability 89. Only otherwise is the stream path requested, hence the negation
		// passed to checkDevice.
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
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getRecordSearch$72(beginTime, idAndLuo, recType, page, listener, api, device, callBack));
	}

	public void modifyAuthCode(String uid, String oldUser, String newUser, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$modifyAuthCode$53(oldUser, newUser, listener, api, device, callBack));
	}

	public void setSmartLightInfo(String uid, String text, int nchn, int nmode, long timeout, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setSmartLightInfo$58(text, nchn, nmode, timeout, listener, api, device, callBack));
	}

	public void getSmartLightInfo(String uid, int nchn, LoadListener<QvDeviceSmartLightInfo> listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getSmartLightInfo$59(nchn, listener, api, device, callBack));
	}

	public void getVideoConfigurationFpsInfo(String uid, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getVideoConfigurationFpsInfo$195(content, listener, api, device, callBack));
	}

	public void setVideoConfigurationInfo(String uid, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener){
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setVideoConfigurationInfo$190(channel, listener, api, device, callBack));
	}

	public void getSystemAudioAbility(String uid, LoadListener<Integer> listener) {
		checkDevice(uid,listener,(api, device, callBack) -> _lambda$getSystemAudioAbility$192(listener, api, device, callBack));
	}

	public void setVSUAlarmProgram(String uid, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfo, int flag, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setVSUAlarmProgram$20(vsuAlarmProgramInfo, flag, listener, api, device, callBack));
	}

	/**
	 * @param uid 设备序列号
	 */
	public void getAlarmChannel(String uid, LoadListener<QvAlarmChannelInfo> listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getAlarmChannel$15(listener, api, device, callBack));
	}

	/**
	 * 设置告警配置信息
	 * @param uid 设备序列号
	 */
	public void setVideoLostOrVideoShelterInfo(String uid, int flag, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setVideoLostOrVideoShelterInfo$201(flag, info, listener, api, device, callBack));
	}

	/**
	 * 设置告警外部输入报警
	 */
	public void setAlarmInputInfo(String uid, QvAlarmInputInfo info, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setAlarmInputInfo$205(info, listener, api, device, callBack));
	}

	public void getSoundLightConfig(String uid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getSoundLightConfig$209(channel, listener, api, device, callBack));
	}

	public void setSoundLightConfig(String uid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setSoundLightConfig$211(info, listener, api, device, callBack));
	}

	/**
	 * 设置告警配置信息
	 * @param uid 设备序列号
	 */
	public void setAlarmMotionDetectionV(String uid, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setAlarmMotionDetectionV$177(info, listener, api, device, callBack));
	}

	/**
	 * 获取网络配置信息
	 */
	public void getVsuNetworkConfig(String uid, String type, LoadListener<List<QvNetworkConfigInfo>> listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getVsuNetworkConfig$83(type, listener, api, device, callBack));
	}

	/**
	 * 设置配置网络
	 */
	public void setNetworkConfiguration(String uid, int isSetAll, QvNetworkConfigInfo info, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setNetworkConfiguration$90(isSetAll, info, uid, listener, api, device, callBack));
	}

	/**
	 * 设置录像配置信息
	 */
	public void setDeviceVsuRecordConfigInfo(String uid, List<QvDeviceRecordConfigInfo> list, SimpleLoadListener listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$setDeviceVsuRecordConfigInfo$185(list, listener, api, device, callBack));
	}

	/**
	 * 获取报警输出
	 */
	@Deprecated
	public void getAlarmOutConfig(String uid, LoadListener<List<QvAlarmOut>> listener) {
		getAlarmOutConfig(uid, -1, listener);
	}

	/**
	 * 设置报警输出配置
	 */
	@Deprecated
	public void setAlarmOutConfig(String uid, QvAlarmOut alarmOutInfo, SimpleLoadListener listener) {
		setAlarmOutConfig(uid, -1, alarmOutInfo, listener);
	}

	/**
	 * 获取重置信息
	 */
	public void getResetInfo(String uid, LoadListener<QvResetInfo> listener) {
		checkDevice(uid, listener,(api, device, callBack) -> _lambda$getResetInfo$139(listener, api, device, callBack));
	}

	public void getUnlockQrCodeInfo(String uid, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
		getUnlockQrCodeInfo(uid, null, null, listener);
	}

	public void createUnlockQrCodeInfo(String uid, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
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
		int fps;
		// Quality 1 maps to 10 fps and 2 maps to 1 fps. Any other value, including 0 or a negative
		// one, maps to 20 fps.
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
		// A single channel entry is sent. The quality value is also handed to the check lambda
		// along with the built info.
		QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(-1, 1, fps);
		List<QvDeviceFpsInfo.Channel> channelList = new ArrayList<>(1);
		channelList.add(channel);
		info.setChannelList(channelList);
		checkDevice(uuid, listener, (api, device, callBack) -> _lambda$setFps$48(info, quality, listener, api, device, callBack));
	}

	public void networkConfigResult(String uid, SimpleLoadListener listener, int code) {
		// On success with auto LAN connect enabled, the cached port is reset and LAN search is set
		// to 5 before the result is sent.
		if (code == 0 && SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
			NetworkPortUtil.resetPort(uid);
			QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
			// The code reaches the listener 5 s later on RxJava's computation scheduler, not on
			// the caller's thread. The subscription is not kept, so it cannot be cancelled, and
			// timer errors are ignored.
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
			// Any other code, or auto LAN connect turned off, is reported at once on the calling
			// thread.
			listener.onResult(code);
		}
	}

	public void preConnect(String uid) {
		// Pre-connects with the value returned by SDKUtil.checkUidNeedSplit, not with the raw uid.
		String deviceSn = SDKUtil.checkUidNeedSplit(uid);
		QvDevicePreConnectHelper.getInstance().preConnect(deviceSn);
	}

	/**
	 * Resolves the port for a device. Local-mode devices return their stored stream or CGI port at
	 * once. Other devices poll the port cache, blocking the calling thread between attempts, so
	 * this belongs off the main thread. Returns -1 when no port turns up.
	 */
	public int queryDevicePort(@NonNull QvDevice qvDevice, boolean isStream) {
		if (qvDevice.isLocalMode()) {
			return isStream ? qvDevice.getPort() : qvDevice.getCgiPort();
		}
		Integer port = null;
		int retryCount;
		int delay = 300;
		QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(qvDevice.getUmid());
		// A device with no known online status is treated as P2P online and gets the longer retry
		// budget.
		boolean isP2pOnline = onlineStatus == null || onlineStatus.isP2pOnline();
		if (isP2pOnline) {
			// Example: with CONNECT_DEVICE_TIMEOUT of 10 this is 30 attempts and 29 sleeps of 300
			// ms, about 8.7 s of waiting. A value of 0 or less skips the loop and yields -1.
			retryCount = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
		} else {
			// Not P2P online: 9 attempts and 8 sleeps, about 2.4 s of waiting.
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
				// There is no sleep after the last attempt, so a final miss returns without an
				// extra 300 ms.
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
		String deviceAddress = null;
		int delay = 300;
		// Uses the same budget as the P2P case of queryDevicePort and also blocks the caller
		// between attempts. Returns null when every attempt fails.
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
	 * Not constructible from outside this class.
	 */
	private QvDeviceSDK() {}

	private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallback) {
		return result -> _lambda$checkRet$234(retryCallback, listener, result);
	}

	private <T> LoadListener<T> checkCgiRet(QvDevice device, LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallback) {
		return result -> _lambda$checkCgiRet$236(retryCallback, device, listener, result);
	}

	public void checkDevice(String uid, Boolean isStream, SimpleLoadListener listener, CheckCallBack callBack) {
		// Wraps the SimpleLoadListener as a LoadListener<Object> so the generic overload can
		// report to it.
		checkDevice(uid, isStream, (LoadListener<Object>) result -> _lambda$checkDevice$226(listener, result), callBack);
	}

	public <T> void checkPort(QvDevice device, boolean isStream, int retryCount, LoadListener<T> listener,
			CheckCallBack callBack) {
		// A device on the old API always takes the stream path, even when the caller asked for the
		// CGI port. This corrected flag is passed down on every retry, so a retry never switches
		// back.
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
				// Retries with one less in the budget and the corrected stream flag.
				QvDeviceSDK.this.checkPort(device, correctIsStreamPort, retryCount - 1, listener, callBack);
			}
		};
		// Local-mode devices skip port parsing. After the background step, stream calls go
		// straight to onCheck and CGI calls go through scheme and type checking. Errors on this
		// path are dropped, so the listener hears nothing if the step fails.
		if (device.isLocalMode()) {
			Observable.<Integer>create(emitter -> _lambda$checkPort$229(device, emitter)).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
				@Override
				public void onNext(@NonNull Integer integer) {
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
		// The remote lookup runs on the io scheduler, and every outcome below is delivered on the
		// main thread.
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
				// Any positive port is usable. Zero and negative values are result codes, parsed
				// below.
				if (correctIsStreamPort && port > 0) {
					callBack.onCheck(QvDeviceSDK.this.getDeviceApi(device), device, onRetryCallBack);
					return;
				}
				if (!correctIsStreamPort && port > 0) {
					QvDeviceSDK.this.checkCgiSchemeAndType(device, listener, callBack, onRetryCallBack);
					return;
				}
				NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(port);
				if (portInfo.isCanRetry()) {
					// A zero CGI port falls back to the old-API check. Any other retryable miss
					// reports -10008 when UST is connected and the device is not P2P online,
					// otherwise -10007.
					if (port == 0 && !correctIsStreamPort) {
						QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, onRetryCallBack, null);
					} else {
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
				// Any exception in the lookup is reported as -1.
				listener.onResult(new QvResult<>(-1));
			}

			@Override
			public void onComplete() { }

			@Override
			public void onSubscribe(@NonNull Disposable disposable) { }
		});
	}
}
