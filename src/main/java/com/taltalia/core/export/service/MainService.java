package com.taltalia.core.export.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The main screen's service ("/main/Function"). */
public interface MainService extends IProvider {
    /** Returns to the main screen with the given intent's extras. */
    void backMain(Context context, Intent intent);
}
