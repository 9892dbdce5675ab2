package com.taltalia.core.export.service;

import android.content.Context;
import android.content.Intent;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.List;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.List;

/** The main screen's service ("/main/Function"). */
public interface MainService extends IProvider {
    /** Returns to the main screen with the given intent's extras. */
    void backMain(Context context, Intent intent);

    /** Opens or closes the main screen's drawer. */
    void toggleDrawer();

    /** Shows the live preview of these channels; false when there is no preview to show them in. */
    boolean switchPreviewFragment(List<ChannelCard> channels);

    /** Shows the playback of these channels at the given time ("yyyy-MM-dd HH:mm:ss"), or of the given recording. */
    void switchPlaybackFragment(List<ChannelCard> channels, QvSearchMedia media, String time);
}
