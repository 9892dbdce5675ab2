package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Job B1: a day's recordings of a channel on the device, played with pause, seek and speed. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends PlayTestSupport {

    private static long at(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
    }

    /** Within the few milliseconds that the steps' own looper runs take. */
    private static void assertNear(long expected, long actual) {
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < 200);
    }

    @Test
    public void findsTheDaysRecordingsAndPlaysThemWithPauseSeekAndSpeed() throws Exception {
        camera.addRecording(1, at("2026-12-01 08:00:00"), at("2026-12-01 08:10:00"));
        camera.addRecording(1, at("2026-12-01 10:00:00"), at("2026-12-01 10:30:00"));
        camera.addRecording(1, at("2026-12-02 10:00:00"), at("2026-12-02 10:30:00"));
        camera.addRecording(0, at("2026-12-01 10:00:00"), at("2026-12-01 10:30:00"));

        mainService.switchPlaybackFragment(channels(1), null, "2026-12-01 10:00:30");
        PlaybackFragmentQv playback = (PlaybackFragmentQv) main.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPlayback);
        QvPlayerCore player = playback.getPlayer();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
        assertEquals(2, playback.getRecords().size());
        click(playback.requireView().findViewById(R.id.playback_btn_pause));
        long paused = player.getPlaybackPosition();
        assertTrue(paused >= at("2026-12-01 10:00:30") && paused < at("2026-12-01 10:00:31"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(paused, player.getPlaybackPosition());
        click(playback.requireView().findViewById(R.id.playback_btn_pause));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNear(paused + 10_000, player.getPlaybackPosition());
        click(playback.requireView().findViewById(R.id.playback_btn_speed));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNear(paused + 30_000, player.getPlaybackPosition());

        long later = at("2026-12-01 10:20:00");
        playback.seek(later);
        waitFor(() -> player.getPlaybackPosition() >= later);
    }
}
