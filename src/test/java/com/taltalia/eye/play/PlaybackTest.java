package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;

import android.os.Environment;
import android.widget.TextView;

import com.taltalia.eye.publico.widget.XRefreshView.MyFileDownDialog;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs B1, B2, B4: a day's recordings of a channel on the device, played with pause, seek and speed; snapshot,
 * clip and download; a recording handed over (from an alarm) played without a search. */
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

    private PlaybackFragmentQv playback() {
        return (PlaybackFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPlayback);
    }

    @Test
    public void aDayWithoutRecordingsSaysSo() {
        mainService.switchPlaybackFragment(channels(1), null, "2026-12-03 10:00:00");
        waitForToast(main.getString(R.string.play_no_record));
        assertEquals(QvPlayerCore.STATE_STOPPED, playback().getPlayer().getPlayerState());
    }

    @Test
    public void snapshotClipAndDownloadOfARecording() throws Exception {
        camera.addRecording(2, at("2026-12-01 08:00:00"), at("2026-12-01 08:00:20"));
        mainService.switchPlaybackFragment(channels(2), null, "2026-12-01 08:00:00");
        PlaybackFragmentQv playback = playback();
        waitFor(() -> playback.getPlayer().getPlayerState() == QvPlayerCore.STATE_PLAYING);

        assertTrue(playback.snapshot().length() > 0);
        playback.recordSwitch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        File clip = playback.recordSwitch();
        assertTrue(clip.length() > 0);

        MyFileDownDialog dialog = playback.download();
        File download = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                playback.getRecords().get(0).getSaveFileName());
        TextView title = dialog.findViewById(R.id.tv_title);
        waitFor(() -> main.getString(R.string.key_download_complete).equals(title.getText().toString()));
        assertEquals(20, download.length() / (clip.length() / 2));
    }

    @Test
    public void aDownloadOfARecordingTheChannelDoesNotHoldFails() throws Exception {
        camera.addRecording(0, at("2026-12-01 09:00:00"), at("2026-12-01 09:05:00"));
        AtomicReference<QvSearchMedia> found = new AtomicReference<>();
        QvDeviceSDK.getInstance().getRecord(UID, new QvSearchParam(0, QvSearchParam.QV_REC_ALL, 0,
                new QvDateTime(at("2026-12-01 09:00:00")), new QvDateTime(at("2026-12-01 09:05:00"))),
                r -> found.set(r.getResult()));
        waitFor(() -> found.get() != null);

        mainService.switchPlaybackFragment(channels(3), found.get(), null);
        TextView title = playback().download().findViewById(R.id.tv_title);
        waitFor(() -> main.getString(R.string.key_download_fail).equals(title.getText().toString()));
        assertTrue(!new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                found.get().getFileList().get(0).getSaveFileName()).exists());
    }

    @Test
    public void aRecordingFromAnAlarmPlaysWithoutASearch() throws Exception {
        camera.addRecording(0, at("2026-12-01 09:00:00"), at("2026-12-01 09:05:00"));
        AtomicReference<QvSearchMedia> found = new AtomicReference<>();
        QvDeviceSDK.getInstance().getRecord(UID, new QvSearchParam(0, QvSearchParam.QV_REC_ALL, 0,
                new QvDateTime(at("2026-12-01 09:01:00")), new QvDateTime(at("2026-12-01 09:02:00"))),
                r -> found.set(r.getResult()));
        waitFor(() -> found.get() != null);
        int asked = camera.getRequests().size();

        mainService.switchPlaybackFragment(channels(0), found.get(), null);
        PlaybackFragmentQv playback = playback();
        waitFor(() -> playback.getPlayer().getPlayerState() == QvPlayerCore.STATE_PLAYING);
        assertEquals(at("2026-12-01 09:00:00"), playback.getPlayer().getPlaybackPosition(), 1000);
        assertEquals(java.util.Collections.singletonList("openPlayback"), camera.getRequests().subList(asked, camera.getRequests().size()));
    }
}
