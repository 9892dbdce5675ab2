/*
 * Runs the main screen's service calls on the MainActivity that is alive, reached through its
 * static current field. With no live activity, or a null or empty channel list, the calls do
 * nothing. A preview or playback section already shown under its tag is given the new channels
 * instead of being replaced.
 */
package com.taltalia.eye.main;

import android.content.Context;
import android.content.Intent;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.List;

/** The main screen's service ("/main/Function"). */
public class MainServiceImpl implements MainService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void backMain(Context context, Intent intent) {
        intent.setClass(context, MainActivity.class);
        // CLEAR_TOP finishes the screens above an existing MainActivity, and SINGLE_TOP hands that
        // instance the intent instead of making a new one, so the caller's extras reach it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void toggleDrawer() {
        if (MainActivity.current != null) {
            MainActivity.current.toggleDrawer();
        }
    }

    @Override
    public boolean switchPreviewFragment(List<ChannelCard> channels) {
        MainActivity main = MainActivity.current;
        // false tells the caller that no preview was shown, because there was no live main screen
        // or no channel.
        if (main == null || channels == null || channels.isEmpty()) {
            return false;
        }
        Object shown = main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        if (shown instanceof PreviewFragmentQv) {
            ((PreviewFragmentQv) shown).setChannels(channels);
        } else {
            main.showFragment(PreviewFragmentQv.newInstance(channels), AppVariate.fragmentTagPreview);
        }
        return true;
    }

    @Override
    public void switchPlaybackFragment(List<ChannelCard> channels, QvSearchMedia record, String time) {
        MainActivity main = MainActivity.current;
        if (main == null || channels == null || channels.isEmpty()) {
            return;
        }
        Object shown = main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPlayback);
        // A playback section already shown gets only the first channel; a new one gets the whole
        // list with the record and time.
        if (shown instanceof PlaybackFragmentQv) {
            ((PlaybackFragmentQv) shown).setChannel(channels.get(0), record, time);
        } else {
            main.showFragment(PlaybackFragmentQv.newInstance(channels, record, time), AppVariate.fragmentTagPlayback);
        }
    }
}
