package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import java.lang.reflect.Type;

/**
 * The device API in the "iot" dialect: IoT devices taking control requests without a stream connection.
 * QvDeviceSDK tries it before any port of the device is known; until one is, it answers -10025, which
 * hands the call on to the SDK's port lookup and the general API.
 */
public class QvDeviceIotControlApi extends QvDeviceApi {
    private static final QvDeviceIotControlApi INSTANCE = new QvDeviceIotControlApi();

    public static QvDeviceIotControlApi getInstance() {
        return INSTANCE;
    }

    @Override
    protected String dialect() {
        return "iot";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void request(QvDevice device, String method, Type type, LoadListener listener, Object... args) {
        if (device != null && device.getPort() <= 0 && device.getCgiPort() <= 0) {
            listener.onResult(new QvResult<>(-10025));
            return;
        }
        super.request(device, method, type, listener, args);
    }

    @Override
    protected int requestCode(QvDevice device, String method, Object... args) {
        return device != null && device.getPort() <= 0 && device.getCgiPort() <= 0 ? -10025 : super.requestCode(device, method, args);
    }
}
