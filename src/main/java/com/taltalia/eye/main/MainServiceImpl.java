package com.taltalia.eye.main;

import android.content.Context;
import android.content.Intent;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.PreviewService;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.List;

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

    @Override
    public void toggleDrawer() {
        if (MainActivity.current != null) {
            MainActivity.current.toggleDrawer();
        }
    }

    /** The preview module shows the first channel. */
    @Override
    public boolean switchPreviewFragment(List<ChannelCard> channels) {
        PreviewService preview = RouterCenter.INSTANCE.navigationService("/preview/Function");
        if (preview == null || MainActivity.current == null || channels.isEmpty()) {
            return false;
        }
        preview.startPreviewActivity(MainActivity.current, channelIntent(channels.get(0)));
        return true;
    }

    /** The playback module plays the first channel, from the recording when one is given. */
    @Override
    public void switchPlaybackFragment(List<ChannelCard> channels, QvSearchMedia media, String time) {
        if (MainActivity.current == null || channels.isEmpty()) {
            return;
        }
        Intent intent = channelIntent(channels.get(0));
        if (media != null) {
            intent.putExtra("intent_record_info", media);
        }
        intent.putExtra("intent_playback_time", time);
        RouterServiceVdp.INSTANCE.mPlayback(service -> service.startPlaybackActivity(MainActivity.current, intent));
    }

    private static Intent channelIntent(ChannelCard card) {
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", card.getCid());
        intent.putExtra("intent_device_channel_num", card.getChannelNo());
        return intent;
    }
}
