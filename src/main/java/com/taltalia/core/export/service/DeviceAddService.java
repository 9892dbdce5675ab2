package com.taltalia.core.export.service;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A feature module's service, looked up by its route in RouterService. */
public interface DeviceAddService extends IProvider {
    /** Adds the device that the intent's add info names (found on the network, by its address). */
    void addIpDevice(Activity context, Intent intent);

    /** Adds the device that the intent's add info names, with a result for requestCode. */
    void directAddDevice(Activity context, int requestCode, Intent intent);
}
