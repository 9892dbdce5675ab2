package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;

/** The device API in the "v1" dialect: Devices on firmware that only has the older request set. */
public class QvDeviceOldApi extends QvDeviceApi {
    private static final QvDeviceOldApi INSTANCE = new QvDeviceOldApi();

    public static QvDeviceOldApi getInstance() {
        return INSTANCE;
    }

    @Override
    protected String dialect() {
        return "v1";
    }

    public void getTransparentAbility(QvDevice device, LoadListener<String> listener) {
        request(device, "getTransparentAbility", String.class, listener);
    }

    public void getHttpsEnable(QvDevice device, LoadListener<Integer> listener) {
        request(device, "getHttpsEnable", Integer.class, listener);
    }
}
