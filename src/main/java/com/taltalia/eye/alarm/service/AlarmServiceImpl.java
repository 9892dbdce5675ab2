package com.taltalia.eye.alarm.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.export.service.AlarmService;
import com.taltalia.eye.alarm.ui.view.PushCallActivity;

/** The alarm module's service ("/alarm/Function"): the screen that answers a pushed call. */
@Route(path = "/alarm/Function")
public class AlarmServiceImpl implements AlarmService {

    @Override
    public void init(Context context) {
    }

    @Override
    public Intent getPushCallActivityIntent(Context context) {
        return new Intent(context, PushCallActivity.class);
    }
}
