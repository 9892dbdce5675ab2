package com.taltalia.core.export.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The alarm module's service: the screen that answers a door-station call. */
public interface AlarmService extends IProvider {
    Intent getPushCallActivityIntent(Context context);
}
