package com.taltalia.core.export.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.List;

/** The main screen's service ("/main/Function"). */
public interface MainService extends IProvider {
    /** Returns to the main screen with the given intent's extras. */
    void backMain(Context context, Intent intent);

    void toggleDrawer();

    /** Shows the live preview of these channels in the main screen; false when the main screen is not open. */
    boolean switchPreviewFragment(List<ChannelCard> channels);

    /** Shows playback of the first channel at time ("yyyy-MM-dd HH:mm:ss", or null for today). */
    boolean switchPlaybackFragment(List<ChannelCard> channels, QvSearchMedia record, String time);
}
