package com.taltalia.openapi;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.userauth.bean.response.UserAuthResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Device sharing on the cloud: who the account's devices are shared to. */
public class QvShareSDK {
    private static final QvShareSDK INSTANCE = new QvShareSDK();

    public static QvShareSDK getInstance() {
        return INSTANCE;
    }

    /** The users each device (or only devId, when given) is shared to, by device uid. */
    public void getAllDeviceShareTo(String devId, String account, LoadListener<Map<String, List<QvUser>>> listener) {
        UserAuthReq req = new UserAuthReq("getDeviceShareTo");
        if (devId != null) {
            req.put("devId", devId);
        }
        QvAuthManager.getInstance().sendData(req, ShareToResp.class, result -> listener.onResult(new QvResult<>(result.getCode())),
                result -> {
                    Map<String, List<QvUser>> shares = result.getResult().getContent();
                    listener.onResult(new QvResult<>(shares == null ? new HashMap<>() : shares));
                });
    }

    static class ShareToResp extends UserAuthResp<Map<String, List<QvUser>>> {
    }
}
