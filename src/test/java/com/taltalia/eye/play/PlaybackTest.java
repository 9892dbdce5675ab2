/*
 * Drives the main screen's playback section under Robolectric. Each test seeds the base class's
 * camera with recordings or pictures on chosen channels, then opens playback of channel 1, either
 * through playbackOfChannel or directly through MainService. It then waits on the player's state
 * and the presenter's file list before it checks positions, speed, audio, files written and dialog
 * titles. Every seeded time is built on today(), local midnight, so the spans given to the camera
 * and the positions asserted share one base. assertNear allows for the player's clock moving on
 * while the looper runs between steps.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.XRefreshView.MyFileDownDialog;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs B1, B2, B4 from the main screen's playback section (PlaybackFragmentQv on PlaybackPresenterQv and the first
 * commit's PlaybackModelQv): a channel picked in the empty window, its day's recordings played with pause, speed,
 * seeking on the time scale, sound and window mode, other days, pictures; snapshot, clip and download; the preview's
 * playback button.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends PlayTestSupport {
    /**
     * One hour in milliseconds; seeded spans are written as midnight plus n hours, e.g. today + 8
     * * HOUR is 08:00 and + 600_000 adds ten minutes.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Midnight of the current local day in milliseconds: the date and default time zone of
     * Calendar.getInstance() are kept, and every clock field is zeroed.
     */
    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Within the few milliseconds that the steps' own looper runs take. */
    private static void assertNear(long expected, long actual) {
        // The gap must be under 300 ms in either direction: an expected 08:00:00.000 passes for
        // 08:00:00.250 but fails for 08:00:00.300.
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < 300);
    }

    /** The main screen's Playback entry, then the empty window's channel list: the camera's channel 1. */
    private PlaybackFragmentQv playbackOfChannel() {
        // The channel dialog opened below is read at once with no wait of its own, so
        // DeviceManager must already hold the camera before the playback entry is tapped.
        waitFor(() -> DeviceManager.getDevice(UID) != null);
        click(main.findViewById(com.taltalia.core.R.id.main_btn_playback));
        PlaybackFragmentQv playback = (PlaybackFragmentQv) main.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPlayback);
        // The add label of the empty playback window opens the channel list as an AlertDialog, the
        // latest dialog shown.
        click(playback.requireView().findViewById(R.id.playback_tv_add));
        AlertDialog channels = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = channels.getListView();
        assertEquals("Yard - Yard:1", list.getAdapter().getItem(0));
        // A row view is built for position 0 and clicked, so the pick goes through the list's item
        // listener as a user tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return playback;
    }

    /**
     * Looks the id up in the fragment's own view, so a test names only the button.
     */
    private static void click(PlaybackFragmentQv playback, int id) {
        click(playback.requireView().findViewById(id));
    }

    /**
     * Of the four recordings, only the two on channel 1 that fall today are listed (files size 2).
     * The one starting 14 hours before midnight is 10:00 on the previous day, and the channel 2
     * one is skipped. Playback starts at the earliest, 08:00.
     */
    @Test
    public void findsTheDaysRecordingsAndPlaysThemWithPauseSpeedAndSeek() {
        long today = today();
        camera.addRecording(1, today + 8 * HOUR, today + 8 * HOUR + 600_000);
        camera.addRecording(1, today + 10 * HOUR, today + 10 * HOUR + 1800_000);
        camera.addRecording(1, today - 14 * HOUR, today - 13 * HOUR);
        camera.addRecording(2, today + 9 * HOUR, today + 9 * HOUR + 600_000);

        PlaybackFragmentQv playback = playbackOfChannel();
        PlaybackPresenterQv presenter = playback.getP();
        QvPlayerCore player = presenter.getCurrentPc();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
        assertEquals(2, presenter.getFiles().size());
        // The first tap pauses; ten seconds of looper time must leave the position where it
        // stopped. The second tap resumes.
        click(playback, R.id.playback_btn_pause);
        long paused = player.getPlaybackPosition();
        assertNear(today + 8 * HOUR, paused);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(paused, player.getPlaybackPosition());
        click(playback, R.id.playback_btn_pause);
        click(playback, R.id.playback_btn_speed);
        TextView speed = playback.requireView().findViewById(R.id.playback_btn_speed);
        // The speed label is compared with the formatted play_speed string for "2", and the player
        // must then report speed 2.
        waitFor(() -> main.getString(R.string.play_speed, "2").equals(speed.getText().toString()));
        assertEquals(2, player.getSpeed(), 0);

        // a drag of the time scale that ends at 10:20 seeks there
        TimeScaleShaft shaft = playback.requireView().findViewById(R.id.scalePanel);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(today + 10 * HOUR + 1200_000);
        // forceSetPlayCalendar moves the scale to 10:20 (today + 10 h + 1,200,000 ms). The down
        // and up touches at one point end a drag without moving it, so the seek goes to the
        // scale's own time.
        shaft.forceSetPlayCalendar(at);
        long now = SystemClock.uptimeMillis();
        shaft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shaft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // The position only has to reach 10:20, since playback keeps running after the seek.
        waitFor(() -> player.getPlaybackPosition() >= today + 10 * HOUR + 1200_000);

        // The sound button toggles audio: on after the first tap, off after the second.
        click(playback, R.id.playback_btn_sound);
        assertTrue(player.isAudioOn());
        click(playback, R.id.playback_btn_sound);
        assertFalse(player.isAudioOn());
        click(playback, R.id.playback_btn_window);
        assertEquals(android.widget.ImageView.ScaleType.FIT_XY,
                ((android.widget.ImageView) playback.requireView().findViewById(R.id.playback_iv_frame)).getScaleType());

        // The previous day holds one recording, 10:00 to 11:00, so the file list shrinks to one
        // and playback starts near 10:00 of that day.
        click(playback, R.id.playback_btn_prev_day);
        waitFor(() -> presenter.getFiles().size() == 1 && player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
        assertNear(today - 14 * HOUR, player.getPlaybackPosition());
    }

    /**
     * With no recordings, the search toasts play_no_record and leaves the player stopped. The day
     * button then finds no recording days in the month and toasts that too.
     */
    @Test
    public void aDayWithoutRecordingsSaysSo() {
        PlaybackFragmentQv playback = playbackOfChannel();
        waitForToast(main.getString(R.string.play_no_record));
        assertEquals(QvPlayerCore.STATE_STOPPED, playback.getP().getCurrentPc().getPlayerState());
        click(playback, R.id.playback_btn_day);
        waitForToast(main.getString(R.string.playback_no_record_month));
    }

    @Test
    public void aDayPickedFromTheMonthsRecordingDaysPlays() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(today());
        // Takes day 1 of this month, or day 2 when today is the 1st, so the seeded day is never
        // today: on the 15th it picks the 1st, on the 1st it picks the 2nd.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        long other = day.getTimeInMillis();
        camera.addRecording(1, other + 8 * HOUR, other + 8 * HOUR + 600_000);
        PlaybackFragmentQv playback = playbackOfChannel();
        // Keeps the channel dialog so the wait below can tell when the day list has replaced it as
        // the latest dialog.
        Dialog channels = ShadowDialog.getLatestDialog();

        click(playback, R.id.playback_btn_day);
        waitFor(() -> ShadowDialog.getLatestDialog() != channels);
        ListView days = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Only one day of the month has recordings, so the list has one entry. Picking it must set
        // the presenter's day to that day's midnight and play from its 08:00 recording.
        assertEquals(1, days.getAdapter().getCount());
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        QvPlayerCore player = playback.getP().getCurrentPc();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
        assertEquals(other, playback.getP().getDay());
        assertNear(other + 8 * HOUR, player.getPlaybackPosition());
    }

    @Test
    public void picturesOfTheDayAreDownloadedFromTheDeviceAndShown() {
        long today = today();
        // Pictures at 07:00 and 09:00, plus a recording at 08:00 so playback runs before the
        // switch to picture mode.
        camera.addPicture(1, today + 7 * HOUR);
        camera.addPicture(1, today + 9 * HOUR);
        camera.addRecording(1, today + 8 * HOUR, today + 8 * HOUR + 600_000);
        PlaybackFragmentQv playback = playbackOfChannel();
        waitFor(() -> playback.getP().getCurrentPc().getPlayerState() == QvPlayerCore.STATE_PLAYING);

        click(playback, R.id.playback_btn_mode);
        assertTrue(playback.getP().isPictureMode());
        // A downloaded picture is named channel_start_end.jpg under the uid's download folder; a
        // still has equal start and end, e.g. 1_T_T.jpg for T = today + 7 h.
        File first = new File(AppVariate.getDownloadPicPath(UID), "1_" + (today + 7 * HOUR) + "_" + (today + 7 * HOUR) + ".jpg");
        android.widget.ImageView window = playback.requireView().findViewById(R.id.playback_iv_frame);
        // Download and display both finish later, so the wait covers the listing, the file on disk
        // and the drawable in the window together. The video player must have stopped by then.
        waitFor(() -> playback.getP().getFiles().size() == 2 && first.exists() && window.getDrawable() != null);
        assertNotNull(android.graphics.BitmapFactory.decodeFile(first.getPath()));
        assertEquals(QvPlayerCore.STATE_STOPPED, playback.getP().getCurrentPc().getPlayerState());

        android.view.ViewGroup list = playback.requireView().findViewById(R.id.playback_ll_records);
        // The second row is the 09:00 picture; tapping it downloads that file and plays it in
        // picture window 0.
        click(list.getChildAt(1));
        File second = new File(AppVariate.getDownloadPicPath(UID), "1_" + (today + 9 * HOUR) + "_" + (today + 9 * HOUR) + ".jpg");
        waitFor(second::exists);
        assertTrue(playback.getPicturePlayer().getPicIsPlaybacking(0));
    }

    @Test
    public void snapshotClipAndDownloadOfARecording() {
        long today = today();
        // A 20-second recording, so the downloaded file's size can be compared with a clip's size
        // per second.
        camera.addRecording(1, today + 8 * HOUR, today + 8 * HOUR + 20_000);
        PlaybackFragmentQv playback = playbackOfChannel();
        waitFor(() -> playback.getP().getCurrentPc().getPlayerState() == QvPlayerCore.STATE_PLAYING);

        assertTrue(playback.snapshot().length() > 0);
        click(playback, R.id.playback_btn_record);
        // Two seconds of looper time pass between starting the clip and stopping it with
        // recordSwitch, so the clip holds about two seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        File clip = playback.recordSwitch();
        assertTrue(clip.length() > 0);

        click(playback, R.id.playback_btn_download);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyFileDownDialog);
        // The download lands in the app's external Downloads folder under the save name of the
        // first listed file.
        File download = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                playback.getP().getFiles().get(0).getSaveFileName());
        TextView title = dialog.findViewById(R.id.tv_title);
        waitFor(() -> main.getString(R.string.key_download_complete).equals(title.getText().toString()));
        // Half the clip length is bytes per second. For example, a 2000-byte clip gives 1000, so a
        // 20-second download of 20,000 bytes passes. Integer division lets sizes up to just under
        // 21 seconds' worth pass too.
        assertEquals(20, download.length() / (clip.length() / 2));
    }

    /**
     * Searches channel 0 from midnight to 02:00 straight through the SDK, which finds the 01:00
     * recording. It then hands that result to playback together with a card for channel 3. The
     * download must end with key_download_fail in the dialog title and leave no file behind.
     */
    @Test
    public void aDownloadOfARecordingTheChannelDoesNotHoldFails() throws Exception {
        camera.addRecording(0, today() + HOUR, today() + HOUR + 300_000);
        // The SDK answers through a callback, so the result is kept in an AtomicReference and
        // polled until it is set.
        AtomicReference<QvSearchMedia> found = new AtomicReference<>();
        QvDeviceSDK.getInstance().getRecord(UID, new QvSearchParam(0, QvSearchParam.QV_REC_ALL, 0,
                new QvDateTime(today()), new QvDateTime(today() + 2 * HOUR)), r -> found.set(r.getResult()));
        waitFor(() -> found.get() != null);

        mainService.switchPlaybackFragment(channels(3), found.get(), null);
        PlaybackFragmentQv playback = (PlaybackFragmentQv) main.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPlayback);
        TextView title = playback.download().findViewById(R.id.tv_title);
        waitFor(() -> main.getString(R.string.key_download_fail).equals(title.getText().toString()));
        assertTrue(!new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                found.get().getFileList().get(0).getSaveFileName()).exists());
    }

    /**
     * The recording is on channel 2, and the preview shows channels 1 and 2. Tapping the second
     * window selects it before the jump button, so playback opens with channel 2's player.
     */
    @Test
    public void thePreviewsPlaybackButtonPlaysTheSelectedChannelInThePlaybackSection() {
        camera.addRecording(2, today() + 8 * HOUR, today() + 8 * HOUR + 600_000);
        mainService.switchPreviewFragment(channels(1, 2));
        PreviewFragmentQv preview = (PreviewFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        waitFor(() -> preview.getPlayers().get(1).getPlayerState() == QvPlayerCore.STATE_PLAYING);
        click(((android.view.ViewGroup) preview.requireView().findViewById(R.id.play_grid_windows)).getChildAt(1));
        click(preview.requireView().findViewById(R.id.preview_btn_menu_jump_playback));
        PlaybackFragmentQv playback = (PlaybackFragmentQv) main.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPlayback);
        waitFor(() -> playback.getP().getCurrentPc() != null
                && playback.getP().getCurrentPc().getPlayerState() == QvPlayerCore.STATE_PLAYING);
        assertEquals(2, playback.getP().getCurrentPc().getChannelNo());
    }
}
