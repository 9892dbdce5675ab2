package com.taltalia.openapi.base;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.publico.entity.QvDevice;

/** Runs a device operation once the device and the API that reaches it are known. */
public interface CheckCallBack {
    void onCheck(QvDeviceInterface deviceApi, QvDevice device, OnRetryCallBack retryCallBack);

    /** Lets an operation that failed on the connection run again, count more times. */
    interface OnRetryCallBack {
        int getCount();

        void onRetry(int result);
    }
}
