package com.taltalia.core.export.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The main screen's service ("/main/Function"). */
public interface MainService extends IProvider {
    /** Returns to the main screen with the given intent's extras. */
    void backMain(Context context, Intent intent);

    /** Shows these channels in the live preview; false when there is no preview to show them in. */
    boolean switchPreviewFragment(java.util.List<com.taltalia.eye.device.manage.entity.card.ChannelCard> channels);
}
