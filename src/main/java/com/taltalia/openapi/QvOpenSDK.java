package com.taltalia.openapi;
import java.util.List;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;

import android.text.TextUtils;

import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

/**
 * The SDK's entry for the cloud account (this file holds the account calls; the device calls belong
 * to the device layer). Calls go to QvApi2; answers arrive on the main thread.
 */
public class QvOpenSDK {
    /** An e-mail account is activated by its mail ("email") or by the verify code sent to it ("auth-email"). */
    private static final int ACTIVE_WAY_EMAIL = 0;
    private static final int ACTIVE_WAY_AUTH_EMAIL = 2;
    /** Reset codes go by SMS ("auth-mobile") or by mail ("auth-email"). */
    private static final int SEND_WAY_MOBILE = 0;
    private static final int SEND_WAY_EMAIL = 1;

    private final QvApiInterface api = QvApi2.getInstance();

    private QvOpenSDK() {
    }

    private static class SingletonHolder {
        private static final QvOpenSDK instance = new QvOpenSDK();
    }

    public static QvOpenSDK getInstance() {
        return SingletonHolder.instance;
    }

    /** The SDK's start values and its P2P client's version, for the log. */
    public String getVersionInfo() {
        return "oem: " + SDKVariates.OEM_ID + ", appId: " + SDKVariates.APP_ID + ", p2p version: "
                + SDKVariates.getP2PManager().getVersion();
    }

    public interface OnCheckAccountDeletedListener {
        void onAccountDeleted();
    }

    public interface OnDeviceInfoChangeListener {
        void onDeviceInfoChange(String uid);
    }

    public boolean isLoginSuccess() {
        return api.isLoginSuccess();
    }

    public void userLogin(String account, String password, int loginWay, LoadListener<QvUser> listener) {
        api.userLogin(account, password, loginWay, listener);
    }

    /** Ends the session here and on the alarm server. */
    public void loginOut(SimpleLoadListener listener) {
        api.loginOUt(result -> {
            if (result == 0) {
                QvAuthManager.getInstance().cleanQvUser();
                QvUserHelper.getInstance().setLogoutRet();
            }
            listener.onResult(result);
        });
    }

    public void setAuthMode(int loginMode, SimpleLoadListener listener) {
        QvUserHelper.getInstance().setAuthMode(loginMode, listener);
    }

    public void accountRegisterSendEmailVerifyCode(String email, SimpleLoadListener listener) {
        QvAuthManager.getInstance().sendData(true, false, UserAuthRequestHelper.sendRegisterCode(email, "auth-email"), listener);
    }

    public void accountRegisterSendVerifyCode(String mobile, SimpleLoadListener listener) {
        QvAuthManager.getInstance().sendData(true, false, UserAuthRequestHelper.sendRegisterCode(mobile, "auth-mobile"), listener);
    }

    public void accountRegisterByEmail(String email, String password, String verifyCode, SimpleLoadListener listener) {
        int activeWay = TextUtils.isEmpty(verifyCode) ? ACTIVE_WAY_EMAIL : ACTIVE_WAY_AUTH_EMAIL;
        api.accountRegisterByEmail(activeWay, email, password, "", verifyCode, listener);
    }

    /** A phone account is made first, then activated with the SMS code. */
    public void accountRegisterByPhoneNum(String mobile, String password, String verifyCode, SimpleLoadListener listener) {
        api.accountRegisterByPhoneNum(mobile, password, "", result -> {
            if (result == 0) {
                api.accountRegisterSend(mobile, verifyCode, listener);
            } else {
                listener.onResult(result);
            }
        });
    }

    public void resetPasswordSendByEmailVerifyCode(String email, SimpleLoadListener listener) {
        api.resetPasswordBySendCode(SEND_WAY_EMAIL, email, listener);
    }

    public void resetPasswordSendByPhoneNum(String mobile, SimpleLoadListener listener) {
        api.resetPasswordBySendCode(SEND_WAY_MOBILE, mobile, listener);
    }

    public void resetPasswordSendByEmailVerify(String account, String password, String verifyCode, SimpleLoadListener listener) {
        api.resetPasswordBySendCodeVerify(SEND_WAY_EMAIL, account, password, verifyCode, listener);
    }

    public void resetPasswordSendByEmail(String email, SimpleLoadListener listener) {
        api.resetPasswordSendByEmail(email, listener);
    }

    public void visitorRegisterAccount(String password, LoadListener<ApplyVisitorAccountResp> listener) {
        api.visitorRegisterAccount(password, listener);
    }

    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        api.accountModifyNickName(nickName, result -> {
            if (result == 0) {
                QvAuthManager.getInstance().getQvUser().setNickName(nickName);
            }
            listener.onResult(result);
        });
    }

    public void accountModifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener) {
        api.accountModifyPassword(oldPassword, newPassword, listener);
    }

    public void accountUnregisterSend(String account, SimpleLoadListener listener) {
        api.accountUnregisterSend(account, listener);
    }

    public void accountUnregister(String verifyCode, SimpleLoadListener listener) {
        api.accountUnregister(verifyCode, listener);
    }

    public void thirdCreateToken(String thirdUserId, String thirdPlatformUrl, String accessToken, LoadListener<String> listener) {
        api.thirdCreateToken(thirdUserId, thirdPlatformUrl, accessToken, listener);
    }

    /** The ability bits the device reported (its transparent base data). */
    public com.taltalia.publico.entity.QvDeviceAbility getDeviceAbility(com.taltalia.publico.entity.QvDevice device) {
        return device.getQvDeviceAbility();
    }

    /** The account's devices on the cloud. */
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        return api.getDeviceList(listener);
    }

    public void bindDevice(String uid, String devName, String devicePsw, String bindCode, LoadListener<QvDevice> listener) {
        api.bindDevice(uid, devName, devicePsw, bindCode, listener);
    }

    /** Removes the device from the account (isShare: a device shared to this account). */
    public void unbindDevice(QvDevice device, boolean isShare, SimpleLoadListener listener) {
        api.unbindDevice(device, isShare, listener);
    }

    public void deviceModifyName(String uid, String newName, SimpleLoadListener listener) {
        api.deviceModifyName(uid, newName, false, null, listener);
    }

    /** Where device cover pictures (the last frame of a preview) are kept. */
    public String getAddressThumbnailDir() {
        java.io.File dir = new java.io.File(com.taltalia.qvlib.base.QvBaseApp.getInstance().getFilesDir(), "thumbnail");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** The state the device last reported to its cloud shadow. */
    public void getDeviceStatusByShadow(String uid, LoadListener<com.taltalia.shadow.QvMqttDeviceShadowMessage> listener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.getDeviceShadow(uid), com.google.gson.JsonObject.class, listener,
                result -> listener.onResult(new QvResult<>(new com.google.gson.Gson().fromJson(
                        result.getResult().get("content"), com.taltalia.shadow.QvMqttDeviceShadowMessage.class))));
    }

    public void updateIpDeviceInfo(QvDevice device, LoadListener<QvDevice> listener) {
        updateIpDeviceInfo(device, false, listener);
    }

    /**
     * Stores the new credentials of a device added by IP on this phone (it is not on the cloud)
     * after checking them on the device; checkOnly leaves the store as it was.
     */
    public void updateIpDeviceInfo(QvDevice device, boolean checkOnly, LoadListener<QvDevice> listener) {
        QvDeviceSDK.getInstance().getChannelNum(device.getUmid(), result -> {
            if (result.retSuccess() && !checkOnly) {
                com.taltalia.eye.publico.dbHelper.DBManager db =
                        com.taltalia.eye.publico.dbHelper.DBManager.getInstance(com.taltalia.qvlib.base.QvBaseApp.getInstance());
                com.taltalia.eye.publico.dbHelper.DeviceCardInfo card = db.queryForUid(device.getUmid());
                if (card.getUId() != null) {
                    card.setOutAuthCode(device.getAuthCode());
                    card.setPassword(device.getPassword());
                    card.setUsername(device.getUsername());
                    db.delete(device.getUmid());
                    db.add(card);
                }
            }
            listener.onResult(result.retSuccess() ? new QvResult<>(device) : new QvResult<>(result.getCode()));
        });
    }

    /** Tells the cloud the new credentials of an HS device. */
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.updateHsDevice(device), listener);
    }

    /** The alarm push switch of one channel of the device, as the alarm server keeps it (its "ifpush"). */
    public void getAlarmStatus(String uid, int channel, LoadListener<com.taltalia.publico.entity.QvAlarmStatus> listener) {
        com.taltalia.core.QvAlarmCore.getInstance().queryAlarmSettings(uid, true, channel)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> listener.onResult(new QvResult<>(
                                new com.taltalia.publico.entity.QvAlarmStatus(status.getDetail(), status.getIfShare(), status.getIfShare()))),
                        e -> listener.onResult(new QvResult<>(alarmCode(e))));
    }

    /** Sets the alarm push of one channel of the device on the alarm server. */
    public void setAlarmStatus(String uid, int channel, com.taltalia.publico.entity.QvAlarmStatus status, SimpleLoadListener listener) {
        com.taltalia.core.QvAlarmCore.getInstance().setAlarmPush(uid, channel, 1, status)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, e -> listener.onResult(alarmCode(e)));
    }

    /** The alarm server's error code that an error carries as its message; -1 for any other error. */
    private static int alarmCode(Throwable e) {
        try {
            return Integer.parseInt(e.getMessage());
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }
}
