package com.taltalia.openapi.impl;

/** The device API in the "iot" dialect: IoT devices taking control requests without a stream connection. */
public class QvDeviceIotControlApi extends QvDeviceApi {
    private static final QvDeviceIotControlApi INSTANCE = new QvDeviceIotControlApi();

    public static QvDeviceIotControlApi getInstance() {
        return INSTANCE;
    }

    @Override
    protected String dialect() {
        return "iot";
    }
}
