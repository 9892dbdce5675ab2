package com.taltalia.core.export.service;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The remote-config module's service ("/deviceConfig/deviceConfigService"). */
public interface DeviceConfigService extends IProvider {
    /** Opens the remote configuration of device [uid] (its model, type and channel count). */
    void config(Activity activity, String uid, String deviceType, int type, int channelList);

    void modifyIp(Activity activity, Intent intent);

    void update(Activity activity, Intent intent);
}
