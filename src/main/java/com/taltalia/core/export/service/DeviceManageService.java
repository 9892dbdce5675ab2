package com.taltalia.core.export.service;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A feature module's service, looked up by its route in RouterService. */
public interface DeviceManageService extends IProvider {
    /** Opens the share management of the intent's device. */
    void deviceShareManager(Activity activity, Intent intent);
}
