package com.taltalia.eye.main;

import android.content.Context;
import android.content.Intent;

import com.taltalia.core.export.service.MainService;

/** The main screen's service ("/main/Function"). */
public class MainServiceImpl implements MainService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void backMain(Context context, Intent intent) {
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
