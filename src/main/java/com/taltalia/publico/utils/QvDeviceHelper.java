package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import java.util.List;

/** Reads device data out of the cloud's answers. */
public class QvDeviceHelper {

    private QvDeviceHelper() {
    }

    private static class SingletonHolder {
        private static final QvDeviceHelper instance = new QvDeviceHelper();
    }

    public static QvDeviceHelper getInstance() {
        return SingletonHolder.instance;
    }

    /** A device the cloud gave no model for is known by its type. */
    public void setDeviceModelInfo(QvDevice device) {
        if (TextUtils.isEmpty(device.getModel())) {
            device.setModel(device.getType());
        }
    }

    public List<GetShareApplyDeviceListResp.Content.DataBean> getShareApplyList(GetShareApplyDeviceListResp resp) {
        return resp == null || resp.getContent() == null ? null : resp.getContent().getData();
    }

    public List<QvDeviceAttachmentInfo> getAttachmentInfo(GetSubDeviceListResp resp) {
        return resp == null || resp.getContent() == null ? null : resp.getContent().getData();
    }
}
