/*
 * Singleton implementation of the SDK's public API that covers account, device-binding, sharing
 * and LAN-search calls. Each call builds a request with UserAuthRequestHelper or
 * UserAuthJsonRequestHelper and sends it through the single QvAuthManager held in a field. Some
 * methods turn response content into QvDevice, QvDeviceBindInfo or lists before calling the
 * caller's listener; others hand back only the manager's integer result. User passwords are hashed
 * with SHA-256 before they are sent. In no-login mode, binding a device first registers a
 * generated account, stores its credentials, logs in with them and only then reports the device.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.qvweb.userauth.bean.response.DevBindResp;
import com.taltalia.qvweb.userauth.bean.response.DevBindingStatusQueryResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserFreeRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserPswResetResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

/**
 * Stateless apart from the shared manager, so one instance can serve every caller through
 * getInstance.
 */
public class QvApi2 implements QvApiInterface {
    /**
     * Captured once when the singleton is built; every request in this class is sent through this
     * same manager.
     */
    QvAuthManager manager = QvAuthManager.getInstance();

    /**
     * Private so that the holder class below is the only place an instance is created.
     */
    private QvApi2() {
    }

    public static QvApi2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so the instance, only on the first
     * getInstance call, and class initialisation makes that creation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final QvApi2 instance = new QvApi2();
    }

    @Override
    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        manager.sendData(UserAuthRequestHelper.AccountInfoModify(nickName), listener);
    }

    @Override
    public void accountModifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener) {
        // Both passwords are sent as SHA-256 hex digests. The cached user's stored password is
        // replaced only when the server returns 0, so later calls reuse the new hash; the listener
        // is called with the code either way.
        manager.sendData(UserAuthRequestHelper.getPasswordModifyReqBody(
            QvEncrypt.sha256(oldPassword),
            QvEncrypt.sha256(newPassword)
        ), result -> {
            if (result == 0) {
                manager.getQvUser().setPwd(QvEncrypt.sha256(newPassword));
            }
            listener.onResult(result);
        });
    }

    @Override
    public void accountRegisterByEmail(int activeWay, String email, String psw, String nickName, String authCode, SimpleLoadListener listener) {
        // Delegates with a null regionId, leaving region selection to the QvUser constructor and
        // the request helper.
        accountRegisterByEmail(activeWay, email, psw, nickName, authCode, null, listener);
    }

    @Override
    public void accountRegisterByEmail(int activeWay, String email, String psw, String nickName, String authCode, Integer regionId, SimpleLoadListener listener) {
        // The QvUser arguments are positional: the hashed password is second, authCode fourth,
        // nickName fifth and email seventh, with mobile left empty. accountRegister then maps
        // activeWay to a registration type, so email registration can be sent as "email" (0) or
        // "auth-email" (2).
        accountRegister(new QvUser("",
            QvEncrypt.sha256(psw),
            0,
            authCode,
            nickName,
            "",
            email,
            "",
            regionId),
            activeWay,
            listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String mobile, String psw, String nickName, SimpleLoadListener listener) {
        accountRegisterByPhoneNum(mobile, psw, nickName, null, listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String mobile, String psw, String nickName, Integer regionId, SimpleLoadListener listener) {
        // Same positional constructor, but the mobile number goes in the eighth slot and email
        // stays empty. Way 1 is fixed, so this always registers as "auth-mobile", and an empty
        // mobile fails with -10002 before any request is sent.
        accountRegister(new QvUser("",
            QvEncrypt.sha256(psw),
            0,
            "",
            nickName,
            "",
            "",
            mobile,
           regionId),
            1,
            listener);
    }

    @Override
    public void accountRegisterSend(String account, String captcha, SimpleLoadListener listener) {
        // Confirms a phone registration with its captcha and uses the same flag pair (true, false)
        // as accountRegister.
        manager.sendData(true, false, UserAuthRequestHelper.userAuthByPhone(account, captcha), listener);
    }

    @Override
    public void accountUnregister(String captcha, SimpleLoadListener listener) {
        // JSON unregister request carrying the captcha from accountUnregisterSend.
        manager.sendData(false, true, UserAuthJsonRequestHelper.unregisterAccount(captcha), listener);
    }

    @Override
    public void accountUnregisterSend(String account, SimpleLoadListener listener) {
        manager.sendData(false, true, UserAuthJsonRequestHelper.sendUnregisterAccountCode(account), listener);
    }

    @Override
    public void authorizeTokenLogin(String account, String token, LoadListener<QvUser> listener) {
        // Token login sends no password. The empty auth code and type 0 match what userLogin sets
        // for a plain account login.
        QvUser qvUser = new QvUser();
        qvUser.setAccount(account);
        qvUser.setToken(token);
        qvUser.setAuthCode("");
        qvUser.setType(0);
        manager.authorizeTokenLogin(qvUser, listener);
    }

    @Override
    public void bindDevice(String uid, String devName, String devicePsw, String bindCode, LoadListener<QvDevice> listener) {
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setDevName(devName);
        // The device password is stored encoded and flagged with type 1. The server response later
        // overwrites this authCode in setDeviceInfo.
        device.setAuthCode(QvEncrypt.EncodeDevicePassword(devicePsw));
        device.setTypeOfPwdEncrypted(1);

        // The generated account is created only once. After its name is stored, later binds in
        // no-login mode skip this branch and use the normal bind request below.
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
            // A random UUID serves as the account password. It is hashed for registration but
            // stored raw, so the 36-character value passed to userLogin can be hashed there again
            // when that method's hash check applies.
            String noLoginPwd = UUID.randomUUID().toString();
            UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.getUserFreeRegisterReqBody(device, QvEncrypt.sha256(noLoginPwd)), UserFreeRegisterResp.class, listener, result -> {
                UserFreeRegisterResp.Content content = result.getResult().getContent();
                String noLoginName = content.getAccount();
                // Name and raw password are persisted before logging in, so the same account can
                // be reused on later starts.
                SpUtil.getInstance().setNoLoginUserName(noLoginName);
                SpUtil.getInstance().setNoLoginPassword(noLoginPwd);

                QvAccountInfo accountInfo = new QvAccountInfo();
                // Account info records the region that is current at the time of registration
                // together with the generated account name.
                accountInfo.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
                accountInfo.setAccount(noLoginName);
                SpUtil.getInstance().setAccountInfo(accountInfo);

                // Copies the server-issued credentials and model data onto the device before the
                // login step, so the device reported after login already carries them.
                setDeviceInfo(device,
                        content.getDynamicPwd(),
                        content.getPwdExpired(),
                        content.getDataEncodeKey(),
                        content.getIsDefaultOutAuthcode(),
                        content.getDefaultOutAuthCode(),
                        content.getTransparentbasedata(),
                        content.getAuthCode(),
                        content.getType(),
                        content.getModel(),
                        content.getChannelNum());
                // Login uses way 0. On failure only the login code is reported and the device is
                // not returned; on success the filled-in device is returned.
                userLogin(noLoginName, noLoginPwd, 0, result1 -> {
                    if (!result1.retSuccess()) {
                        listener.onResult(new QvResult<>(result1.getCode()));
                    } else {
                        listener.onResult(new QvResult<>(device));
                    }
                });
            });

            // There is no logged-in session yet at this point, so the task is marked as not
            // needing one and uses the current region group.
            task.setNeedLogin(false);
            task.setNeedUseCurrentGroup(true);
            manager.sendData(task);
            // Returning here keeps the normal bind request below from also being sent.
            return;
        }
        // One success handler serves both bind request forms, since both return DevBindResp with
        // the same content fields.
        LoadListener<DevBindResp> loadListener = result -> {
            DevBindResp.Content content = result.getResult().getContent();
            setDeviceInfo(device,
                    content.getDynamicPwd(),
                    content.getPwdExpired(),
                    content.getDataEncodeKey(),
                    content.getIsDefaultOutAuthcode(),
                    content.getDefaultOutAuthCode(),
                    content.getTransparentBasedata(),
                    content.getAuthCode(),
                    content.getType(),
                    content.getModel(),
                    content.getChannelNum());
            listener.onResult(new QvResult<>(device));
        };
        // A null or empty bindCode selects the form-style bind request; otherwise the JSON V2
        // request carries the bind code.
        if (TextUtils.isEmpty(bindCode)) {
            manager.sendData(UserAuthRequestHelper.getBindDeviceReqBody(device), DevBindResp.class, listener, loadListener);
        } else {
            manager.sendData(UserAuthJsonRequestHelper.bindDeviceV2(device, bindCode), DevBindResp.class, listener, loadListener);
        }
    }

    /**
     * Writes server response fields onto the device in a fixed order. authCode replaces the
     * encoded password set by bindDevice, and the model helper runs last, after type and model are
     * set.
     */
    private void setDeviceInfo(QvDevice device,
                               String dynamicPwd,
                               String pwdExpired,
                               String dataEncodeKey,
                               int isDefaultOutAuthcode,
                               String defaultOutAuthCode,
                               String transparentbasedata,
                               String authCode,
                               String type,
                               String model,
                               String channelNum) {
        device.setPassword(dynamicPwd);
        device.setPwdExpiredTime(pwdExpired);
        device.setDataEncodeKey(dataEncodeKey);
        device.setIsDefaultOutAuthcode(isDefaultOutAuthcode);
        device.setDefaultOutAuthcode(defaultOutAuthCode);
        device.setTransparentBasedata(transparentbasedata);
        device.setAuthCode(authCode);
        device.setType(type);
        device.setModel(model);
        // Channel count defaults to 1: "4" gives 4, while an empty value gives 1, and an
        // unparsable value such as "x" logs the exception and also gives 1.
        int channel = 1;
        if (!TextUtils.isEmpty(channelNum)) {
            try {
                channel = Integer.parseInt(channelNum);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        device.setChannelNum(channel);
        QvDeviceHelper.getInstance().setDeviceModelInfo(device);
    }

    @Override
    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        manager.sendData(UserAuthRequestHelper.bindHsDevice(device), listener);
    }

    @Override
    public void deviceModifyName(String uid, String newName, boolean isNote, Integer groupId, SimpleLoadListener listener) {
        // isNote picks the memo request instead of the name request. The two helpers take uid,
        // groupId and newName in different argument orders.
        if (isNote) {
            manager.sendData(UserAuthRequestHelper.deviceModifyMemo(uid, groupId, newName), listener);
        } else {
            manager.sendData(UserAuthRequestHelper.deviceModifyName(uid, newName, groupId), listener);
        }
    }

    @Override
    public void getDeviceBindStatus(String uid, int cloudType, LoadListener<QvDeviceBindInfo> listener) {
        // The status query needs only the uid and cloud type, so a bare device carries them.
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setCloudType(cloudType);
        manager.sendData(UserAuthRequestHelper.getDevBindingStatusReqBody(device), DevBindingStatusQueryResp.class, listener, result -> {
            QvDeviceBindInfo deviceBindInfo = new QvDeviceBindInfo();
            DevBindingStatusQueryResp.Content content = result.getResult().getContent();
            deviceBindInfo.setCurrent(content.getCurrent());
            deviceBindInfo.setLimits(content.getLimits());
            deviceBindInfo.setOwnerId(content.getOwnerId());
            deviceBindInfo.setBindingAccount(content.getBindingAccount());
            deviceBindInfo.setTransparentBaseData(content.getTransparentBaseData());
            // When the reset-code flag is present, the limit counts as reached only if status and
            // that flag are both above 0. For example, status 1 with flag 0 gives false, while
            // status 1 with the flag absent gives true.
            if (content.getIsResetCodeUsed() != null) {
                deviceBindInfo.setUpperLimit(content.getStatus() > 0 && content.getIsResetCodeUsed() > 0);
            } else {
                deviceBindInfo.setUpperLimit(content.getStatus() > 0);
            }
            // A missing isRegistered forces weak binding off. Otherwise it is set only when
            // isSupportWeakBind is present (true only for 1), and an absent value leaves
            // QvDeviceBindInfo's own default.
            if (content.getIsRegistered() == null) {
                deviceBindInfo.setSupportWeakBind(false);
            } else if (content.getIsSupportWeakBind() != null) {
                deviceBindInfo.setSupportWeakBind(content.getIsSupportWeakBind() == 1);
            }

            listener.onResult(new QvResult<>(deviceBindInfo));
        });
    }

    @Override
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        // List loading and its observable are handled by QvDeviceListHelper, which receives this
        // class's manager.
        return QvDeviceListHelper.getInstance().getDeviceList(manager, listener);
    }

    @Override
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        return QvDeviceListHelper.getInstance().getDeviceListWithCloudDoorbell(manager, listener);
    }

    @Override
    public void getSubDeviceList(List<String> mainDevIds, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // A null cloud-type list is passed on to the request helper.
        getSubDeviceList(mainDevIds, null, listener);
    }

    @Override
    public void getSubDeviceList(List<String> mainDevIds, List<Integer> cloudTypes, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // The accept-sub-share config is sent as 1 or 0. A null result from the attachment parser
        // is reported as code -1 instead of a list.
        manager.sendData(UserAuthJsonRequestHelper.getSubDeviceList(mainDevIds, SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, cloudTypes), false, GetSubDeviceListResp.class,
            listener,
            result -> {
                List<QvDeviceAttachmentInfo> infoList = QvDeviceHelper.getInstance().getAttachmentInfo(result.getResult());
                listener.onResult(infoList != null ? new QvResult<>(infoList) : new QvResult<>(-1));
            });
    }

    @Override
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> listener) {
        // zip waits for one list from the native LAN search and one from the network lookup, then
        // appends the network list to the native list in place. Duplicates are not removed, so a
        // device found by both appears twice.
        QvOpenComHelper.doRxJavaFunction(listener, Observable.zip(ObservableJni(), ObservableNet(), (lanDevList, allDevList) -> {
            lanDevList.addAll(allDevList);
            return lanDevList;
        }));
    }

    @Override
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener) {
        QvOpenComHelper.doRxJavaFunction(listener,
                Observable.zip(ObservableJni2(), ObservableNet2(), (lanDevList, allDevList) -> {
                    lanDevList.addAll(allDevList);
                    return lanDevList;
                }));
    }

    @Override
    public void getItemLanOnlineDeviceInfo(int timeOut, Set<String> ips, LoadListener<List<QvLanSearchInfo>> listener) {
        // Passes the timeout, the IP set and the listener straight to the native targeted search.
        QvJniApi.getItemLanSearchInfo(timeOut, ips, listener);
    }

    @Override
    public int getDeviceOnlineStatusDirect(String uid) {
        // Synchronous native call; the returned state code is passed through unchanged.
        return QvJniApi.getDevState(uid);
    }

    @Override
    public void getDeviceOnlineStatus(String uid, SimpleLoadListener listener) {
        // Wraps the direct status query so it runs on an IO thread and reports the state code to
        // the listener on the Android main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(getDeviceOnlineStatusDirect(uid));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        listener.onResult(integer);
                    }
                });
    }

    @Override
    public void getDeviceDynamicPwd(String uid, SimpleLoadListener listener) {
        manager.getDeviceDynamicPwd(uid, listener);
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        // Same pattern as getSubDeviceList: the parsed list is returned, or -1 when the helper
        // yields null.
        manager.sendData(UserAuthJsonRequestHelper.getShareApplyList(), false, GetShareApplyDeviceListResp.class,
            listener,
            result -> {
                List<GetShareApplyDeviceListResp.Content.DataBean> list = QvDeviceHelper.getInstance().getShareApplyList(result.getResult());
                listener.onResult(list != null ? new QvResult<>(list) : new QvResult<>(-1));
            });
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent isAcceptShareRepContent, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener) {
        // Uses the same flag pair (false, true) as the unregister and share-code JSON requests.
        manager.sendData(false, true, UserAuthJsonRequestHelper.isApplyShare(isAcceptShareRepContent, items), listener);
    }

    @Override
    public boolean isLoginSuccess() {
        return manager.isLogin();
    }

    @Override
    public void loginOUt(SimpleLoadListener listener) {
        // The flag is raised before the alarm-server logout starts and is lowered again only in
        // onError. After a success it stays raised, and the listener gets 0 whatever integer was
        // emitted.
        QvAlarmCore.isLogoutAlarm = true;
        QvAlarmCore.getInstance().alarmServerLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        listener.onResult(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        QvAlarmCore.isLogoutAlarm = false;
                        QvOpenComHelper.dealWithError(e, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void resetPasswordBySendCode(int againSendWay, String account, SimpleLoadListener listener) {
        // 0 resends through the mobile auth flow and 1 through the email auth flow. Any other
        // value returns -10004 without sending a request.
        switch (againSendWay) {
            case 0:
                resetUserPwd(account, "auth-mobile", listener);
                break;
            case 1:
                resetUserPwd(account, "auth-email", listener);
                break;
            default:
                listener.onResult(-10004);
        }
    }

    @Override
    public void resetPasswordBySendCodeVerify(int verifyWay, String account, String password, String authCode, SimpleLoadListener listener) {
        // The phone reset request is built in every case. The new password is sent hashed,
        // together with the account and auth code.
        manager.sendData(false, false, UserAuthRequestHelper.resetUserPwdByPhone(account, authCode, QvEncrypt.sha256(password)), listener);
    }

    @Override
    public void resetPasswordSendByEmail(String emailAddress, SimpleLoadListener listener) {
        // Uses the type "email", which differs from the "auth-email" type that
        // resetPasswordBySendCode uses for way 1.
        resetUserPwd(emailAddress, "email", listener);
    }

    @Override
    public void sendShareRequest(String uid, String account, int permission, SimpleLoadListener listener) {
        manager.sendData(false, true, UserAuthJsonRequestHelper.sendShareCode(uid, account, permission), listener);
    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        manager.setOnCheckAccountDeletedListener(listener);
    }

    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        manager.setOnDeviceInfoChangeListener(listener);
    }

    @Override
    public void setSubDeviceVisibility(String mainDevId, List<QvDeviceAttachmentInfo.SubDevice> subDevicesInfoList, SimpleLoadListener listener) {
        manager.sendData(UserAuthJsonRequestHelper.setSubDeviceVisibility(mainDevId, subDevicesInfoList), listener);
    }

    @Override
    public void thirdCreateToken(String thirdUserId, String thirdPlatformUrl, String accessToken, LoadListener<String> listener) {
        // The third-party registration returns the account id from the response content as the
        // string result.
        UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.thirdJoinRegister(thirdUserId, thirdPlatformUrl, accessToken),
            ThirdJoinRegisterResp.class, listener, result -> listener.onResult(new QvResult<>(result.getResult().getContent().getAccountId())));

        // Sent without a logged-in session, in the current region group.
        task.setNeedLogin(false);
        task.setNeedUseCurrentGroup(true);
        manager.sendData(task);
    }

    @Override
    public void unbindDevice(QvDevice device, boolean isCommand, SimpleLoadListener listener) {
        // isCommand selects removal of a shared device. The request shape then depends on no-login
        // mode and on compat-device mode, checked in that order; otherwise the owner unbind
        // request is sent.
        if (isCommand) {
            if (SDKConfig.isNoLoginMode()) {
                manager.sendData(UserAuthRequestHelper.noLoginShareUnbind(device.getUmid()), listener);
            } else if (SDKVariates.isCompatDevice()) {
                // In compat mode the request takes whole QvDevice objects; the default share path
                // below takes only uid strings.
                List<QvDevice> shareList = new ArrayList<>(1);
                shareList.add(device);
                manager.sendData(UserAuthRequestHelper.friendDeleteDevice(shareList), listener);
            } else {
                List<String> shareList = new ArrayList<>();
                shareList.add(device.getUmid());
                manager.sendData(UserAuthRequestHelper.friendDelDevice(shareList), listener);
            }
        } else {
            manager.sendData(UserAuthRequestHelper.getDevUnbindReqBody(device), listener);
        }
    }

    @Override
    public void userLogin(String account, String password, int loginWay, LoadListener<QvUser> listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        // A 64-character password is taken as an already hashed SHA-256 value
        user.setPwd(SpUtil.getInstance().getLoginPasswordHashCheck() && !TextUtils.isEmpty(password) && password.length() != 64 ? QvEncrypt.sha256(password) : password);
        user.setAuthCode("");
        user.setType(loginWay);
        // Any cached user is cleared before the login request, so a failed login does not leave
        // the previous account looking active.
        QvUser qvUser = manager.getQvUser();
        if (qvUser != null) {
            LogUtil.i("clear user: " + qvUser.getAccount());
            manager.cleanQvUser();
        }
        manager.login(user, result -> {
            // The login result is recorded for this account before the caller's listener is
            // called.
            QvUserHelper.getInstance().setLoginRet(account, result);
            listener.onResult(result);
        });
    }

    @Override
    public void visitorRegisterAccount(String uid, LoadListener<ApplyVisitorAccountResp> listener) {
        // The visitor account request returns the whole response object rather than only its
        // content.
        UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.applyVisitorAccount(uid), ApplyVisitorAccountResp.class, listener, result ->
            listener.onResult(new QvResult<>(result.getResult())));

        // Unlike the other tasks created in this class that need no login, this one does not use
        // the current region group.
        task.setNeedLogin(false);
        task.setNeedUseCurrentGroup(false);
        manager.sendData(task);
    }

    /**
     * Checks that the field needed by the chosen way is present, then maps the way to a server
     * type string: 0 and 2 need an email (-10001 if empty), 1 needs a mobile (-10002), and any
     * other way gives -10003. For example, way 2 with an email sends type "auth-email".
     */
    public void accountRegister(QvUser qvUser, int way, SimpleLoadListener listener) {
        String type;
        switch (way) {
            case 0:
                if (TextUtils.isEmpty(qvUser.getEmail())) {
                    LogUtil.e("email is empty");
                    listener.onResult(-10001);
                    return;
                }
                type = "email";
                break;
            case 1:
                if (TextUtils.isEmpty(qvUser.getMobile())) {
                    LogUtil.e("mobile is empty");
                    listener.onResult(-10002);
                    return;
                }
                type = "auth-mobile";
                break;
            case 2:
                if (TextUtils.isEmpty(qvUser.getEmail())) {
                    LogUtil.e("email is empty");
                    listener.onResult(-10001);
                    return;
                }
                type = "auth-email";
                break;
            default:
                LogUtil.e("active way error");
                listener.onResult(-10003);
                return;
        }
        manager.sendData(true, false, UserAuthRequestHelper.getAccountRegisterReqBody(qvUser, type), listener);
    }

    /**
     * Sends a password-reset request for the given account and type without needing a login. A
     * region redirect switches the group and calls this method again with the same arguments; any
     * other result reports only its code.
     */
    private void resetUserPwd(String account, String type, SimpleLoadListener listener) {
        QvUser qvUser = new QvUser();
        qvUser.setAccount(account);
        // Adapts the caller's integer listener to the task's typed listener by forwarding only the
        // result code.
        LoadListener<QvResult<UserPswResetResp>> result = qvResult -> listener.onResult(qvResult.getCode());
        UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.resetUserPwd(qvUser, type), UserPswResetResp.class, result, qvResult -> {
            // The server redirects the account to another region; retry there
            if (qvResult.getResult().getHeader().getResult() == 100101000) {
                // The switch must finish before the recursive call, so that the repeated request
                // goes to the redirected region.
                QvLocationManager.getInstance().switchToTargetGroup(qvResult.getResult().getContent().getRedirectRegionId());
                resetUserPwd(account, type, listener);
            } else {
                listener.onResult(qvResult.getCode());
            }
        });
        task.setNeedLogin(false);
        manager.sendData(task);
    }

    private Observable<List<QvDevice>> ObservableJni() {
        // Runs the native LAN search once on an IO thread, then emits the list and completes; zip
        // needs this single emission.
        return Observable.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> {
            List<QvDevice> lanDevList = QvJniApi.getLanSearchDevices();
            emitter.onNext(lanDevList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Observable<List<QvLanSearchInfo>> ObservableJni2() {
        return Observable.create((ObservableOnSubscribe<List<QvLanSearchInfo>>) emitter -> {
            List<QvLanSearchInfo> lanDevList = QvJniApi.getLanSearchInfo();
            emitter.onNext(lanDevList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Observable<List<QvDevice>> ObservableNet() {
        // Emission happens inside the callback from the compat manager, so this observable
        // completes only after that lookup responds. Each result is reduced to a QvDevice with
        // only uid, IP and cloud type set.
        return Observable.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> SDKVariates.getCompatManager2().getLanOnlineDeviceList(result -> {
            // The list is pre-sized to the result count, since every entry becomes exactly one
            // device.
            List<QvDevice> tmpList = new ArrayList<>(result.getResult().size());
            for (QvLanSearchInfo devInfo : result.getResult()) {
                QvDevice qvDevice = new QvDevice();
                qvDevice.setUmid(devInfo.getUid());
                qvDevice.setIp(devInfo.getIpInfo());
                qvDevice.setCloudType(devInfo.getCloudType());
                tmpList.add(qvDevice);
            }
            emitter.onNext(tmpList);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }

    private Observable<List<QvLanSearchInfo>> ObservableNet2() {
        // Emits the compat manager's QvLanSearchInfo list unchanged from inside its callback.
        return Observable.create((ObservableOnSubscribe<List<QvLanSearchInfo>>) emitter -> SDKVariates.getCompatManager2().getLanOnlineDeviceList(result -> {
            emitter.onNext(result.getResult());
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }
}
