/*
 * Static factories for account-service requests, built on two private bases. client adds the OEM
 * and client ids for login, registration and password commands; device adds a device's identity
 * and credentials for bind, unbind and status commands. Each call returns a fresh UserAuthReq
 * whose null fields are skipped, ready for UpChannelManager to send with whatever token the caller
 * holds.
 */
package com.taltalia.qvweb.userauth;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

/** The account service's requests: account, session and device-binding commands. */
public class UserAuthRequestHelper {
    /** Protocol version the requests are made for ("" for the first). */
    public static String VERSION = "";

    private static UserAuthReq client(String cmd) {
        // Both ids are read from SDKVariates each time a request is built; if either is still
        // null, it is left out of the request.
        return new UserAuthReq(cmd).put("oemId", SDKVariates.OEM_ID).put("clientId", SDKVariates.ALARM_CLIENT_ID);
    }

    private static UserAuthReq device(String cmd, QvDevice device) {
        // devId is the device's umid, not its name; any of these five values that is null is
        // omitted.
        return new UserAuthReq(cmd).put("devId", device.getUmid()).put("devName", device.getDevName())
                .put("authCode", device.getAuthCode()).put("pwdEncryptType", device.getTypeOfPwdEncrypted())
                .put("cloudType", device.getCloudType());
    }

    public static UserAuthReq login(QvUser user) {
        // type is an int and always sent; pwd goes as held in the QvUser, with no hashing here.
        return client("login").put("account", user.getAccount()).put("pwd", user.getPwd())
                .put("type", user.getType()).put("authCode", user.getAuthCode());
    }

    public static UserAuthReq authorizeTokenLogin(QvUser user) {
        return client("tokenLogin").put("account", user.getAccount()).put("token", user.getToken());
    }

    public static UserAuthReq AccountInfoModify(String nickName) {
        return new UserAuthReq("modifyAccountInfo").put("nickName", nickName);
    }

    public static UserAuthReq getPasswordModifyReqBody(String oldPwd, String newPwd) {
        return new UserAuthReq("modifyPassword").put("oldPwd", oldPwd).put("newPwd", newPwd);
    }

    public static UserAuthReq getAccountRegisterReqBody(QvUser user, String type) {
        // Unlike sendRegisterCode, this splits the account into email and mobile; a user with only
        // one of them sends just that field, because nulls are dropped.
        return client("register").put("type", type).put("email", user.getEmail()).put("mobile", user.getMobile())
                .put("pwd", user.getPwd()).put("nickName", user.getNickName()).put("authCode", user.getAuthCode())
                .put("regionId", user.getIpRegionId());
    }

    /** Asks the service to send a register verify code to the account (an e-mail address or a phone number). */
    public static UserAuthReq sendRegisterCode(String account, String type) {
        return client("sendRegisterCode").put("account", account).put("type", type);
    }

    public static UserAuthReq userAuthByPhone(String account, String captcha) {
        return client("activateAccount").put("account", account).put("authCode", captcha);
    }

    public static UserAuthReq resetUserPwd(QvUser user, String type) {
        // Only account and type are sent; the user's password plays no part.
        return client("resetPassword").put("account", user.getAccount()).put("type", type);
    }

    public static UserAuthReq resetUserPwdByPhone(String account, String authCode, String pwd) {
        // Carries the new password together with the authCode the account received.
        return client("resetPasswordVerify").put("account", account).put("authCode", authCode).put("pwd", pwd);
    }

    public static UserAuthReq applyVisitorAccount(String pwd) {
        return client("applyVisitorAccount").put("pwd", pwd);
    }

    public static UserAuthReq thirdJoinRegister(String thirdUserId, String thirdPlatformUrl, String accessToken) {
        return client("thirdJoinRegister").put("thirdUserId", thirdUserId).put("platformUrl", thirdPlatformUrl)
                .put("accessToken", accessToken);
    }

    public static UserAuthReq getDeviceDynamicPwd(String uid) {
        return new UserAuthReq("getDeviceDynamicPwd").put("devId", uid);
    }

    public static UserAuthReq getUserFreeRegisterReqBody(QvDevice device, String pwd) {
        // oemId is added on top of the device fields, but clientId is not, because this request
        // does not go through client.
        return device("freeRegisterBind", device).put("pwd", pwd).put("oemId", SDKVariates.OEM_ID);
    }

    public static UserAuthReq getBindDeviceReqBody(QvDevice device) {
        return device("bindDevice", device);
    }

    public static UserAuthReq bindHsDevice(QvDevice device) {
        return device("bindHsDevice", device);
    }

    public static UserAuthReq getDeviceShadow(String uid) {
        return new UserAuthReq("getDeviceShadow").put("devId", uid);
    }

    public static UserAuthReq updateHsDevice(QvDevice device) {
        // Adds the device's username and password to the common device fields.
        return device("updateHsDevice", device).put("username", device.getUsername()).put("password", device.getPassword());
    }

    public static UserAuthReq getDevBindingStatusReqBody(QvDevice device) {
        return device("getBindStatus", device);
    }

    public static UserAuthReq getDevUnbindReqBody(QvDevice device) {
        return device("unbindDevice", device);
    }

    public static UserAuthReq deviceModifyName(String uid, String name, Integer groupId) {
        // groupId is nullable; passing null sends the rename without a group.
        return new UserAuthReq("modifyDeviceName").put("devId", uid).put("devName", name).put("groupId", groupId);
    }

    public static UserAuthReq deviceModifyMemo(String uid, Integer groupId, String memo) {
        return new UserAuthReq("modifyDeviceMemo").put("devId", uid).put("memo", memo).put("groupId", groupId);
    }

    public static UserAuthReq noLoginShareUnbind(String uid) {
        return new UserAuthReq("noLoginShareUnbind").put("devId", uid);
    }

    public static UserAuthReq friendDeleteDevice(List<QvDevice> devices) {
        // Only the umids are sent, as an array; friendDelDevice sends the same command from ids
        // the caller already has.
        String[] ids = devices.stream().map(QvDevice::getUmid).toArray(String[]::new);
        return new UserAuthReq("friendDeleteDevice").put("devIds", ids);
    }

    public static UserAuthReq friendDelDevice(List<String> uids) {
        return new UserAuthReq("friendDeleteDevice").put("devIds", uids);
    }
}
