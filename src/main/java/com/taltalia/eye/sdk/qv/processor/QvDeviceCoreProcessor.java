/*
 * Builds the parameters for adding a device from its card, and turns device-list result codes into
 * text through QvSdkErrorUtil.
 */
package com.taltalia.eye.sdk.qv.processor;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;
import com.taltalia.eye.sdk.base.processor.IDeviceCoreProcessor;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

/** The QV cloud's side of the SDK core. */
public class QvDeviceCoreProcessor implements IDeviceCoreProcessor {
    private static final QvDeviceCoreProcessor INSTANCE = new QvDeviceCoreProcessor();

    public static QvDeviceCoreProcessor getInstance() {
        return INSTANCE;
    }

    @Override
    public DeviceAddParam getDeviceAddParam(DeviceCard card) {
        // The last argument is 5 for a card added by IP and 0 otherwise.
        return new DeviceAddParam(card.getDevName(), card.getuId(), card.getOutAuthCode(), card.isIpAdd() ? 5 : 0);
    }

    @Override
    public String getRespQueryDeviceListErrorMsg(int retCode) {
        // A code of 0 gives the success text; any other code gives the error text with that code.
        return QvSdkErrorUtil.getSdkResult(retCode);
    }
}
