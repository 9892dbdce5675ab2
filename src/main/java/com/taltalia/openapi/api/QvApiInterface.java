/*
 * QvOpenSDK forwards its account and device calls to an implementation of this interface that it
 * takes from QvApi2.getInstance(). Results come back through listeners: SimpleLoadListener calls
 * report a bare int code, and LoadListener calls report a QvResult holding either the value or the
 * code. isLoginSuccess and getDeviceOnlineStatusDirect return their answers directly. The two
 * device list calls also return a QvObservable. Some flows need calls in a set order, such as
 * creating a phone account before activating it.
 */
package com.taltalia.openapi.api;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

/** The cloud account and device API of the SDK (implemented by QvApi2). */
public interface QvApiInterface {
    /**
     * QvOpenSDK copies nickName into the QvUser held by QvAuthManager only when this reports 0.
     */
    void accountModifyNickName(String nickName, SimpleLoadListener listener);
    void accountModifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener);
    /**
     * As QvOpenSDK uses it, activeWay is 0 when the account is activated by its mail and 2 when it
     * is activated by the code sent to it, chosen by whether authCode is empty; QvOpenSDK passes
     * an empty nickName.
     */
    void accountRegisterByEmail(int activeWay, String email, String psw, String nickName, String authCode, SimpleLoadListener listener);
    void accountRegisterByEmail(int activeWay, String email, String psw, String nickName, String authCode, Integer regionId, SimpleLoadListener listener);
    /**
     * QvOpenSDK calls accountRegisterSend with the SMS code only after this reports 0, so the
     * account exists before it is activated.
     */
    void accountRegisterByPhoneNum(String mobile, String psw, String nickName, SimpleLoadListener listener);
    void accountRegisterByPhoneNum(String mobile, String psw, String nickName, Integer regionId, SimpleLoadListener listener);
    void accountRegisterSend(String account, String captcha, SimpleLoadListener listener);
    void accountUnregister(String captcha, SimpleLoadListener listener);
    void accountUnregisterSend(String account, SimpleLoadListener listener);
    void authorizeTokenLogin(String account, String token, LoadListener<QvUser> listener);
    void bindDevice(String uid, String devName, String devicePsw, String bindCode, LoadListener<QvDevice> listener);
    void bindHsDevice(QvDevice device, SimpleLoadListener listener);
    /**
     * QvOpenSDK renames devices with isNote false and groupId null.
     */
    void deviceModifyName(String uid, String newName, boolean isNote, Integer groupId, SimpleLoadListener listener);
    void getDeviceBindStatus(String uid, int cloudType, LoadListener<QvDeviceBindInfo> listener);
    /**
     * QvOpenSDK.getDeviceList returns this QvObservable to its own caller, while the list itself
     * arrives through the listener.
     */
    QvObservable getDeviceList(LoadListener<List<QvDevice>> listener);
    QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener);
    void getSubDeviceList(List<String> mainDevIds, LoadListener<List<QvDeviceAttachmentInfo>> listener);
    void getSubDeviceList(List<String> mainDevIds, List<Integer> cloudTypes, LoadListener<List<QvDeviceAttachmentInfo>> listener);
    void getLanOnlineDevice(LoadListener<List<QvDevice>> listener);
    void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener);
    void getItemLanOnlineDeviceInfo(int timeOut, Set<String> ips, LoadListener<List<QvLanSearchInfo>> listener);
    /**
     * Returns the status as its value instead of through a listener.
     */
    int getDeviceOnlineStatusDirect(String uid);
    void getDeviceOnlineStatus(String uid, SimpleLoadListener listener);
    void getDeviceDynamicPwd(String uid, SimpleLoadListener listener);
    void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener);
    void isApplyShare(IsAcceptShareRepContent isAcceptShareRepContent, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener);
    boolean isLoginSuccess();
    /**
     * When this reports 0, QvOpenSDK then clears the user held by QvAuthManager and records the
     * logout with QvUserHelper.
     */
    void loginOUt(SimpleLoadListener listener);
    /**
     * QvOpenSDK passes 0 to send the code by SMS and 1 to send it by mail; for
     * resetPasswordBySendCodeVerify it passes 1 as verifyWay.
     */
    void resetPasswordBySendCode(int againSendWay, String account, SimpleLoadListener listener);
    void resetPasswordBySendCodeVerify(int verifyWay, String account, String password, String authCode, SimpleLoadListener listener);
    void resetPasswordSendByEmail(String emailAddress, SimpleLoadListener listener);
    void sendShareRequest(String uid, String account, int permission, SimpleLoadListener listener);
    void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener);
    void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener);
    void setSubDeviceVisibility(String mainDevId, List<QvDeviceAttachmentInfo.SubDevice> subDevicesInfoList, SimpleLoadListener listener);
    void thirdCreateToken(String thirdUserId, String thirdPlatformUrl, String accessToken, LoadListener<String> listener);
    /**
     * QvOpenSDK passes its isShare flag here, true for a device shared to this account.
     */
    void unbindDevice(QvDevice device, boolean isCommand, SimpleLoadListener listener);
    void userLogin(String account, String password, int loginWay, LoadListener<QvUser> listener);
    void visitorRegisterAccount(String uid, LoadListener<ApplyVisitorAccountResp> listener);
}
