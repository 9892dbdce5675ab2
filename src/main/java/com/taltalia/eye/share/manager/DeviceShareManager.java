package com.taltalia.eye.share.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.core.R;
import com.taltalia.qvlib.util.QvToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Device-share links that opened the app (a link whose devId query names the device shared with this
 * account): the share is accepted for the logged-in account, and the device list is told of the device (or, while
 * another section shows, the app's devices are read again).
 */
public class DeviceShareManager {

    private static final DeviceShareManager instance = new DeviceShareManager();
    private String shareDevId;

    public static DeviceShareManager getInstance() {
        return instance;
    }

    /** Keeps the device of the link that the app was opened with, if any, and accepts its share. */
    public void checkShareInfo(String dataString) {
        if (TextUtils.isEmpty(dataString)) return;
        String devId = Uri.parse(dataString).getQueryParameter("devId");
        if (TextUtils.isEmpty(devId)) return;
        shareDevId = devId;
        acceptShare();
    }

    /** Accepts the kept share when an account is logged in; otherwise it stays kept for the next login (UserHelper.login). */
    public void acceptShare() {
        String devId = shareDevId;
        if (devId == null || !QvAuthManager.getInstance().isLogin()) return;
        shareDevId = null; // handed on once: a refused share is not tried again at every login
        QvShareSDK.getInstance().deviceAuditShare(devId, "", 1, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, code -> {
            if (code == 0) {
                QvToastUtil.showS(R.string.share_accept_success);
                EventBus.getDefault().post(new MessageDeviceChangeEvent(devId));
                // Only the device list reads the event: while another section shows, the app's devices are read here.
                if (!"/deviceManage/deviceList".equals(AppVariate.getCurrentFragmentTag())) {
                    SdkDeviceCoreHelper.getInstance().initDeviceList(false, result -> { });
                }
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(code));
            }
        });
    }
}
