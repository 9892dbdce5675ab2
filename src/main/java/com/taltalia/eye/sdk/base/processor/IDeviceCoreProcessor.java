package com.taltalia.eye.sdk.base.processor;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;

/** Turns app data into one cloud SDK's parameters and its answers into app messages. */
public interface IDeviceCoreProcessor {
    DeviceAddParam getDeviceAddParam(DeviceCard deviceCard);

    String getRespQueryDeviceListErrorMsg(int retCode);
}
