package com.taltalia.eye.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

/** The unlock QR codes of the device whose list screen was shown last, shared with its detail screens. */
public class UnlockQrCodeList {
    public static final List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList = new ArrayList<>();

    /** The code with this content, or null. */
    public static QvDeviceUnlockQrCodeInfo.QrCode getQvDeviceUnlockQrCode(String qrCodeInfo) {
        for (QvDeviceUnlockQrCodeInfo.QrCode qrCode : qrCodeList) {
            if (qrCode.getQrCodeInfo() != null && qrCode.getQrCodeInfo().equals(qrCodeInfo)) {
                return qrCode;
            }
        }
        return null;
    }
}
