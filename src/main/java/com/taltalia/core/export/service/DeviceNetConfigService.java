package com.taltalia.core.export.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A feature module's service, looked up by its route in RouterService. */
public interface DeviceNetConfigService extends IProvider {
    /** Starts the Wi-Fi set-up again for the intent's add info. */
    void reconfigure(Context context, Intent intent);
}
