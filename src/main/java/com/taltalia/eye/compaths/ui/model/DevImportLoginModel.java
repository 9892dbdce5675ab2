/*
 * Fetches an HS account's device list from the auth service. It builds a "getHsDeviceList"
 * UserAuthReq with the account name and the SHA-256 hash of the password. It sends the request as
 * a task through QvAuthManager and parses the reply into HsDeviceListResp. The success callback
 * passes the reply's devices list to the listener.
 */
package com.taltalia.eye.compaths.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.userauth.bean.response.UserAuthResp;

import java.util.ArrayList;
import java.util.List;

public class DevImportLoginModel extends BaseModel implements DevImportLoginContract.Model {

    /** The HS account's devices; the account's password is sent hashed, as for a login. */
    @Override
    public void queryHsDeviceList(String username, String password, LoadListener<List<ImportDeviceInfo>> listener) {
        UserAuthReq req = new UserAuthReq("getHsDeviceList").put("account", username).put("pwd", QvEncrypt.sha256(password));
        // listener is passed to createTask as well as to the success lambda, which is the only
        // code here that sends it a device list.
        UpChannelManager.Task task = QvAuthManager.getInstance().createTask(req, HsDeviceListResp.class, listener,
                result -> {
                    // A reply without a devices list becomes an empty list, so the presenter's
                    // isEmpty check never sees null.
                    List<ImportDeviceInfo> devices = result.getResult().getContent().devices;
                    listener.onResult(new QvResult<>(devices == null ? new ArrayList<>() : devices));
                });
        // The task is flagged as not needing a login, the same state in which the presenter still
        // lists devices and only withholds import.
        task.setNeedLogin(false);
        QvAuthManager.getInstance().sendData(task);
    }

    /**
     * Shape of the reply for the response parser: the content holds a devices list of
     * ImportDeviceInfo.
     */
    static class HsDeviceListResp extends UserAuthResp<HsDeviceListResp.Content> {
        static class Content {
            List<ImportDeviceInfo> devices;
        }
    }
}
