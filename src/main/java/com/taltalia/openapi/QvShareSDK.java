package com.taltalia.openapi;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.userauth.bean.response.UserAuthResp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Device sharing between accounts, through the account service of the logged-in account. */
public class QvShareSDK {
    private static final QvShareSDK instance = new QvShareSDK();
    private final QvAuthManager manager = QvAuthManager.getInstance();

    public static QvShareSDK getInstance() {
        return instance;
    }

    /** Shares a device with accounts, each with its permissions, times and remark. */
    public void deviceAddShare(String devId, List<QvUser> users, SimpleLoadListener listener) {
        manager.sendData(new UserAuthReq("deviceAddShare").put("devId", devId).put("users", users), listener);
    }

    /** Accepts (operate 1) or refuses (2) a device shared to this account. */
    public void deviceAuditShare(String devId, String shareCode, int operate, boolean autoClosePush, SimpleLoadListener listener) {
        manager.sendData(new UserAuthReq("deviceAuditShare").put("devId", devId).put("shareCode", shareCode)
                .put("operate", operate).put("autoClosePush", autoClosePush ? 1 : 0), listener);
    }

    /** Ends the shares of these devices between this account and the user, in either direction. */
    public void friendsCancelSharedDevices(QvUser user, List<String> devIds, SimpleLoadListener listener) {
        manager.sendData(new UserAuthReq("friendsCancelShare").put("userId", user.getId()).put("devIds", devIds), listener);
    }

    public void friendsMemoNameEdit(QvUser user, String memoName, SimpleLoadListener listener) {
        manager.sendData(new UserAuthReq("friendsMemoNameEdit").put("userId", user.getId()).put("memoName", memoName), listener);
    }

    public void friendsSharePermissionModify(QvUser user, String devId, String powers, SimpleLoadListener listener) {
        manager.sendData(new UserAuthReq("sharePermissionModify").put("userId", user.getId()).put("devId", devId)
                .put("powers", powers), listener);
    }

    public void friendsShareTimeModify(QvUser user, String devId, String weekdays, String periods, SimpleLoadListener listener) {
        manager.sendData(new UserAuthReq("shareTimeModify").put("userId", user.getId()).put("devId", devId)
                .put("weekdays", weekdays).put("periods", periods), listener);
    }

    /** Shares only these sub-devices of a device with the user; an empty list ends the sub-device share. */
    public void subDevicesAddShare(String devId, QvUser user, List<QvDeviceAttachmentInfo.SubDevice> subDevices, SimpleLoadListener listener) {
        // Written as SubDevice: Gson leaves out the anonymous subclasses that SubDevice.toQvSubDevice makes.
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
            list.add(new com.google.gson.Gson().toJsonTree(subDevice, QvDeviceAttachmentInfo.SubDevice.class));
        }
        manager.sendData(new UserAuthReq("subDevicesShare").put("devId", devId).put("userId", user.getId())
                .put("subDevices", list), listener);
    }

    public void getFriendsList(LoadListener<QvFriendsInfo> listener) {
        manager.sendData(new UserAuthReq("getFriendsList"), FriendsResp.class, listener,
                result -> listener.onResult(new QvResult<>(result.getResult().getContent())));
    }

    /** The users each of this account's devices is shared with, by device id. */
    public void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> listener) {
        getAllDeviceShareTo(null, null, listener);
    }

    /** As above, for one device when devId is given, and to one account when account is given. */
    public void getAllDeviceShareTo(String devId, String account, LoadListener<Map<String, List<QvUser>>> listener) {
        manager.sendData(new UserAuthReq("getAllDeviceShareTo").put("devId", devId).put("account", account), ShareToResp.class,
                listener, result -> {
                    Map<String, List<QvUser>> shares = result.getResult().getContent().shares;
                    listener.onResult(new QvResult<>(shares == null ? new LinkedHashMap<>() : shares));
                });
    }

    static class FriendsResp extends UserAuthResp<QvFriendsInfo> {
    }

    static class ShareToResp extends UserAuthResp<ShareToResp.Content> {
        static class Content {
            Map<String, List<QvUser>> shares;
        }
    }
}
