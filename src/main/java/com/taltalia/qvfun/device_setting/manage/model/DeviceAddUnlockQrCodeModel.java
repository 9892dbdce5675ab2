/*
 * Passes the QR-code screen's requests straight to QvDeviceSDK, adding to each one the device uid
 * held by BaseDeviceModel. Reading attachment info, creating a code, deleting codes and renaming a
 * code are each one SDK call. Each call passes the caller's listener on unchanged, so results
 * reach the presenter just as the SDK reports them.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;

import java.util.List;

public class DeviceAddUnlockQrCodeModel extends BaseDeviceModel implements DeviceAddUnlockQrCodeContract.Model {

    @Override
    public void getAttachmentInfo(LoadListener<QvDeviceAttachmentInfo> listener) {
        QvDeviceSDK.getInstance().getAttachmentInfo(uid, listener);
    }

    @Override
    public void createQrCode(QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        // The creation request goes to the SDK as built; nothing here checks or fills in its
        // fields.
        QvDeviceSDK.getInstance().createUnlockQrCodeInfo(uid, info, listener);
    }

    @Override
    public void deleteUnlockQrCode(List<String> qrCodeInfos, SimpleLoadListener listener) {
        // The whole list goes in one request, so several codes are deleted with a single call.
        QvDeviceSDK.getInstance().deleteUnlockQrCodes(uid, qrCodeInfos, listener);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyUnlockQrCodeName(uid, info, listener);
    }
}
