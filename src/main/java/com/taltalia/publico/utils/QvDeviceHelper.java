package com.taltalia.publico.utils;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import java.util.List;

/** Derived facts about SDK devices, and device data read out of the cloud's answers. */
public class QvDeviceHelper {
    private static final QvDeviceHelper INSTANCE = new QvDeviceHelper();

    public static QvDeviceHelper getInstance() {
        return INSTANCE;
    }

    /** Fills the device model (1 VDP, 2 IoT, 3 VSU) from the model name when it is unknown. */
    public void setDeviceModelInfo(QvDevice device) {
        if (device.getDeviceModel() != 0 || device.getModel() == null) {
            return;
        }
        String model = device.getModel().toUpperCase();
        if (model.startsWith("VDP") || model.startsWith("IDS") || model.startsWith("ODS")) {
            device.setDeviceModel(1);
        } else if (model.startsWith("IOT")) {
            device.setDeviceModel(2);
        } else if (model.startsWith("VSU")) {
            device.setDeviceModel(3);
        }
    }

    public List<GetShareApplyDeviceListResp.Content.DataBean> getShareApplyList(GetShareApplyDeviceListResp resp) {
        return resp == null || resp.getContent() == null ? null : resp.getContent().getData();
    }

    public List<QvDeviceAttachmentInfo> getAttachmentInfo(GetSubDeviceListResp resp) {
        return resp == null || resp.getContent() == null ? null : resp.getContent().getData();
    }

    /** The first of the app's OEM ids (SDKVariates.OEM_ID may list several, comma separated). */
    public String getFirstOemId() {
        return com.taltalia.publico.common.SDKVariates.OEM_ID.split(",")[0].trim();
    }

    /** Reads the device's channel count into it; the listener gets the device, or the error. */
    public void correctDeviceParam(QvDevice device, com.taltalia.publico.common.LoadListener<QvDevice> listener) {
        getChannelNum(device.getUmid(), result -> {
            if (result.retSuccess()) {
                device.setChannelNum(result.getResult());
            }
            listener.onResult(result.retSuccess() ? new com.taltalia.publico.entity.QvResult<>(device)
                    : new com.taltalia.publico.entity.QvResult<>(result.getCode()));
        });
    }

    public void getChannelNum(String uid, com.taltalia.publico.common.LoadListener<Integer> listener) {
        com.taltalia.openapi.QvDeviceSDK.getInstance().getChannelNum(uid, listener);
    }
}
