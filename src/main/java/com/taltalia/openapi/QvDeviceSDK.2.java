package com.taltalia.openapi;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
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

  public class QvDeviceSDK extends QvBaseSDK {
  private boolean isPlayVoice;

  /**
   * Format progress subscriber. The 30 000 ms window runs from the last emitted value, because
   * each retry passes currentTime on as its start time. For example, with the last value at t and
   * non-numeric errors at t+10 s and t+20 s, both are retried, while an error at t+31 s fails with
   * -103.
   */
  private void _lambda$getFormatProgress$35(int channelCount, long startTime, QvProgressCallBack callBack,
      String deviceId, QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    Observable.create((ObservableOnSubscribe<Integer>) emitter ->
            _lambda$getFormatProgress$34(deviceApi, device, channelCount, onRetryCallBack, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {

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
            // An error message that parses as an integer counts as a device error code and fails
            // at once, with no retry. A null or non-numeric message makes parseInt throw, and
            // control falls through to the timeout and retry path.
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

  private void _lambda$getRecordSearch$72(long timeStamp, int chlMask, int fileType, int startIndex,
      LoadListener loadListener, QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    deviceApi.getRecordSearch(device, timeStamp, chlMask, fileType, startIndex, checkCgiRet(device, loadListener, onRetryCallBack));
  }

  /**
   * On success the new code is stored on the device. In local mode the cached IP data keyed by the
   * IP and the old password is also dropped, and the stored bean is updated. The listener runs
   * last, so it sees the updated device. A code of -24 is reported as -10010.
   */
  private static void _lambda$modifyAuthCode$55(QvDevice device, String newCode, String password,
      SimpleLoadListener loadListener, int code) {
    if (code == -24) {
      code = -10010;
    } else if (code == 0) {
      device.setAuthCode(newCode);
      if (device.isLocalMode()) {
        QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(),
            QvEncrypt.EncodeDevicePassword(password));
        QvDeviceBean_Table.updateDeviceBeanInfo(device,
            qvDeviceBean -> _lambda$modifyAuthCode$54(newCode, qvDeviceBean));
      }
    }
    loadListener.onResult(code);
  }

  /**
   * An empty account id is sent as "0". Lt devices get the raw listener, so they skip checkRet,
   * the -24 remapping and the local cache and bean update.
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
   * Same result handling as the typed variant: -24 becomes -10010, and a 0 updates the auth code,
   * the cache and the bean.
   */
  private static void _lambda$modifyAuthCode$52(QvDevice device, String newCode, String password,
      SimpleLoadListener loadListener, int code) {
    if (code == -24) {
      code = -10010;
    } else if (code == 0) {
      device.setAuthCode(newCode);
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
   * Same as the typed variant without the type argument. Lt devices bypass checkRet and the result
   * handling.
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
   * -3 is reported as -10010; all other results pass through.
   */
  private static void _lambda$modifyUnlockPassword$65(SimpleLoadListener loadListener, int result) {
    if (result == -3) {
      loadListener.onResult(-10010);
    } else {
      loadListener.onResult(result);
    }
  }

  /**
   * The port is reset whatever the reboot result.
   */
  private static void _lambda$setDeviceReboot$69(String uid, SimpleLoadListener loadListener, int result) {
    NetworkPortUtil.resetPort(uid);
    loadListener.onResult(result);
  }

  /**
   * Unlike reboot, the port is reset only when the WiFi change succeeded.
   */
  private static void _lambda$setWifiInfo$101(String uid, SimpleLoadListener loadListener, int result) {
    if (result == 0) {
      NetworkPortUtil.resetPort(uid);
    }
    loadListener.onResult(result);
  }

  /**
   * Ignored once stopped. Only failures are forwarded; success produces no callback here.
   */
  private static void _lambda$startUpgrade$36(QvObservable observable, QvProgressCallBack callBack,
      QvResult result) {
    if (observable.isStop()) return;
    if (result.getCode() != 0) {
      callBack.onFail(result.getCode());
    }
  }

  /**
   * On success, polling starts with a fresh start time as the baseline for the 30 000 ms timeout.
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

  private void _lambda$startUpgrade$38(QvObservable observable, String path, QvProgressCallBack callBack,
      QvDeviceInterface deviceApi, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
    if (observable.isStop()) return;
    deviceApi.startUpgrade(device, checkRet((SimpleLoadListener) result ->
        _lambda$startUpgrade$37(observable, path, callBack, result), onRetryCallBack));
  }

  private static void _lambda$startUpgrade$39(QvObservable observable, QvProgressCallBack callBack,
      int code) {
    if (observable.isStop()) return;
    if (code != 0) {
      callBack.onFail(code);
    }
  }

  /**
   * Polling loop run on the io thread. Each pass sleeps 1000 ms before querying, so the first
   * progress value arrives no sooner than one second after subscribing. A thrown exception ends
   * the stream with that exception as its error. A progress of -10025 hands control to the retry
   * callback and completes without error, so the subscriber reports neither success nor failure.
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
   * Upgrade progress subscriber. Every error is retried through startUpgrade, including errors
   * that carry a device progress code. Only when more than 30 000 ms have passed since the last
   * progress value (or since startTime) does it give up with -1. Retries pass currentTime on as
   * the new start time, so the window runs from the last value seen, not from the first attempt.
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
            // Hands the subscription to observable, so a stop can dispose the polling.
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
   * A non-zero time zone result is passed on unchanged, and summer time is not set.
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
   * Both branches send the current time as XML. Without ability 15, only the plain time zone is
   * set. With it, the extended zone is set and summer time follows only if that call succeeds.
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

  private static ObservableSource<SystemNewAbilityInfoResp> _lambda$requestNewAbility$239(QvDevice device,
      DeviceApi deviceApi) throws Exception {
    return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
  }

  /**
   * Probes the new ability CGI with the device as it is. If the reply says the new encrypt
   * protocol is unsupported, the request is repeated once with a temporary QvDevice. A second
   * "unsupported" reply, any error code on the second reply, or a transport error on either
   * request falls back to checkUseOldApi. An error code on the first reply goes to loadListener
   * instead.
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
                          // The cgi type is recorded before the error code is checked, so it stays
                          // set even on the old API fallback.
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
                // The cgi type is recorded before the error code is checked, so it stays set even
                // when the error is reported.
                device.setCgiType(1);
                if (newSystemAbilityError == 0) {
                  if (device.isHsDevice()) {
                    String transparentNewAbility = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(
                        systemNewAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
                    device.setTransparentBasedata(transparentNewAbility);
                  }
                  callBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                } else {
                  loadListener.onResult(new QvResult<T>(newSystemAbilityError));
                }
              }
            } catch (Exception exception) {
              LogUtil.e("checkCgiType fail");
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
   * The LAN address comes from the online status. Only one port is set: the fixed 34567 when
   * checking the port, otherwise the reported local CGI port. Emits 0, then completes.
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

  /**
   * P2P goes through the loopback address, with the port from queryDevicePort. Only the port or
   * the CGI port is updated, depending on isCheckPort.
   */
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
    // Both the scheme and the type are needed before callBack runs. Devices that are neither HS
    // nor VSU, or that already have a scheme (not -1) and a type (not 0), go straight on. A known
    // scheme only needs the type check. An unknown scheme is set first. When a query fails,
    // dealWithError reports the error and callBack is never called.
    boolean isHgDeviceCheck = device.isHsDevice() || device.isVsuDevice();
    if (!isHgDeviceCheck || (device.getCgiScheme() != -1 && device.getCgiType() != 0)) {
      callBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
    } else if (device.getCgiScheme() != -1) {
      checkCgiType(device, checkCgiRet(device, listener, onRetryCallBack), callBack, onRetryCallBack);
    } else {
      QvDeviceAbility qvDeviceAbility = device.getQvDeviceAbility();
      Boolean isSupportHttps = qvDeviceAbility.getSupportStatus(84);
      // For non-HS devices whose ability isSupportHttps is set, the device's own HTTPS enable flag
      // sets the scheme and no query is sent.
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
                if (result == 0) {
                  device.setCgiScheme(0);
                } else if (result == 1) {
                  device.setCgiScheme(1);
                } else {
                  // For any query result other than 0 or 1, umids starting with "um" get scheme 0
                  // and all others get scheme 1.
                  if (device.getUmid().startsWith("um")) {
                    device.setCgiScheme(0);
                  } else {
                    device.setCgiScheme(1);
                  }
                }
                // In local mode the CGI port must match the scheme just chosen: the HTTP port for
                // 0, the HTTPS port otherwise.
                if (device.isLocalMode()) {
                  device.setCgiPort(device.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
                  LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = " +
                      device.getCgiPort());
                }
                checkCgiType(device, checkCgiRet(device, listener, onRetryCallBack), callBack, onRetryCallBack);

              }

              @Override
              public void onError(Throwable e) {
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
    // A throwaway device with a fixed username. The password is stored encoded, while the auth
    // code keeps the plain text.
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
    // The same listener receives both the connection check result and the unlock check result.
    SimpleLoadListener simpleLoadListener = result -> _lambda$checkUnlockPassword$99(loadListener, result);
    checkDevice(quuid, simpleLoadListener, (deviceApi, device, checkCallBack) ->
        _lambda$checkUnlockPassword$100(unlockPswd, simpleLoadListener, deviceApi, device, checkCallBack));
  }

  public void configWifiByApEx(String ssid, String wifiPd, final String encType, String extraParam,
      LoadListener<QvSetWifiRetInfo> loadListener) {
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
    // Stops any voice still playing before starting a new one.
    if (isPlayVoice) {
      configWifiByVoiceStop();
    }
    isPlayVoice = true;
    // The SSID must be non-empty and the umid at least 5 characters long; otherwise -10004 is
    // returned and nothing is played.
    if (TextUtils.isEmpty(wifiSsid) || umid == null || umid.length() < 5) {
      return -10004;
    }

    String name = wifiSsid;
    // Example: umid "ABCDEF12" and wifiPwd "pass" give a played password of "EF12pass". A null
    // wifiPwd is concatenated as the text "null".
    String umidPart = umid.substring(umid.length() - 4);
    String pwd = umidPart + wifiPwd;
    NetworkPortUtil.resetPort(umid);
    VoiceConfigUtil.Play(name, pwd);
    return 0;
  }

}
