/*
 * Static factories that each build one UserAuthReq for the account service, naming the command and
 * adding its fields. UserAuthReq.put drops null arguments, so an optional value left null is
 * simply absent from the request.
 */
package com.taltalia.qvweb.userauth;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;

import java.util.List;

/** The account service's JSON requests: account removal, sharing and sub-devices. */
public class UserAuthJsonRequestHelper {
    /** Protocol version the requests are made for ("" for the first). */
    public static String VERSION = "";

    public static UserAuthReq sendUnregisterAccountCode(String account) {
        return new UserAuthReq("sendUnregisterCode").put("account", account);
    }

    public static UserAuthReq unregisterAccount(String captcha) {
        return new UserAuthReq("unregister").put("authCode", captcha);
    }

    public static UserAuthReq bindDeviceV2(QvDevice device, String bindCode) {
        // Reuses UserAuthRequestHelper's bindDevice request and adds the bind code, so both bind
        // variants carry the same device fields.
        return UserAuthRequestHelper.getBindDeviceReqBody(device).put("bindCode", bindCode);
    }

    public static UserAuthReq getSubDeviceList(List<String> mainDevIds, int acceptSubShare, List<Integer> cloudTypes) {
        // acceptSubShare is an int, so it is always sent; either list is dropped when null.
        return new UserAuthReq("getSubDeviceList").put("devIds", mainDevIds).put("acceptSubShare", acceptSubShare)
                .put("cloudTypes", cloudTypes);
    }

    public static UserAuthReq setSubDeviceVisibility(String mainDevId, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        // Written as SubDevice: Gson leaves out the anonymous subclasses that SubDevice.toQvSubDevice makes.
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        // A null subDevices list throws here, before any request is built.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
            list.add(new com.google.gson.Gson().toJsonTree(subDevice, QvDeviceAttachmentInfo.SubDevice.class));
        }
        return new UserAuthReq("setSubDeviceVisibility").put("devId", mainDevId).put("subDevices", list);
    }

    public static UserAuthReq getShareApplyList() {
        return new UserAuthReq("getShareApplyList");
    }

    public static UserAuthReq isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items) {
        // Only the accept flag is read from content; the items come from the separate argument.
        return new UserAuthReq("answerShareApply").put("accept", content.getAccept()).put("items", items);
    }

    public static UserAuthReq sendShareCode(String uid, String account, int permission) {
        // uid fills the devId field, and permission is sent as given.
        return new UserAuthReq("sendShare").put("devId", uid).put("account", account).put("permission", permission);
    }
}
