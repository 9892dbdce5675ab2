/*
 * Robolectric tests that drive live preview in PreviewFragmentQv, opened four ways: by
 * mainService.switchPreviewFragment with channel cards, by tapping a device row, by a whole
 * device's entry, and by accepting a call push. Each test first waits with waitFor until the
 * players reach a state, then taps grid, stream, select-channel, capture and record buttons and
 * checks the players, the window count and the drawn frames. The shared fixtures come from
 * PlayTestSupport: main, mainService, cloud, camera, UID, channels, click, next, waitFor and
 * laidOut. Snapshot and recording checks read the newest file in the app's external picture and
 * movie folders.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvfun.preview.view.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs P1 and P2: live preview in the main screen or, from the device list, in its own screen; the grid, stream,
 * stop/play all, snapshot and recording.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends PlayTestSupport {

    /**
     * Finds the fragment in main by the tag that appStartSetsThePlayFragmentTags checks, so it is
     * only usable after switchPreviewFragment has added it. findFragmentByTag returns null before
     * that, and the callers would then fail on their first player call.
     */
    private PreviewFragmentQv preview() {
        return (PreviewFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
    }

    /**
     * allMatch is true on an empty stream, so a wait on a player list that is still empty passes
     * at once. Callers that need players add a size check, as the whole-device test does with
     * size() == 4.
     */
    private static boolean allIn(List<QvPlayerCore> players, int state) {
        return players.stream().allMatch(p -> p.getPlayerState() == state);
    }

    @Test
    public void appStartSetsThePlayFragmentTags() {
        // Lookups by AppVariate's tags only find these fragments because each tag equals the
        // fragment class's simple name.
        assertEquals(PreviewFragmentQv.class.getSimpleName(), AppVariate.fragmentTagPreview);
        assertEquals(PlaybackFragmentQv.class.getSimpleName(), AppVariate.fragmentTagPlayback);
    }

    @Test
    public void previewPlaysChannelsInTheGridSwitchesStreamAndStopsAndPlaysAll() {
        // Three channels fill a four-window grid. The fourth window holds the add-device view,
        // which is why child 3 is checked for adddeviceid.
        assertTrue(mainService.switchPreviewFragment(channels(1, 2, 3)));
        PreviewFragmentQv preview = preview();
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        assertEquals(4, preview.getWindowNum());
        android.view.ViewGroup grid = preview.requireView().findViewById(R.id.play_grid_windows);
        ImageView frame = grid.getChildAt(0).findViewById(R.id.preview_image_id);
        assertNotNull(((BitmapDrawable) frame.getDrawable()).getBitmap());
        assertNotNull(grid.getChildAt(3).findViewById(R.id.adddeviceid));

        // Going to one window keeps only the selected player running, so the player at index 1 is
        // waited on until it stops.
        click(preview.requireView().findViewById(R.id.bt_one));
        assertEquals(1, preview.getWindowNum());
        waitFor(() -> preview.getPlayers().get(1).getPlayerState() == QvPlayerCore.STATE_STOPPED);
        // one window plays the channel's preview stream (sub, unless another was chosen for it)
        waitFor(() -> preview.getSelectedPlayer().getStream() == 2 && preview.getSelectedPlayer().getFrame() != null);
        // The sub-stream frame (stream 2) is kept so that, after the main stream (stream 1) is
        // chosen, sameAs can show that a different frame replaced it.
        Bitmap subFrame = preview.getSelectedPlayer().getFrame();
        click(preview.requireView().findViewById(R.id.menu_stream));
        click(preview.requireView().findViewById(R.id.preview_rb_main_stream));
        waitFor(() -> preview.getSelectedPlayer().getStream() == 1 && preview.getSelectedPlayer().getFrame() != null);
        assertFalse(subFrame.sameAs(preview.getSelectedPlayer().getFrame()));

        click(preview.requireView().findViewById(R.id.bt_nine));
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        // Close-all is checked without waitFor, so every player must already be stopped when the
        // click returns. The play-all button only shows while the players are stopped and is gone
        // again once they play.
        click(preview.requireView().findViewById(R.id.bt_all_close));
        assertTrue(allIn(preview.getPlayers(), QvPlayerCore.STATE_STOPPED));
        android.view.View playAll = preview.requireView().findViewById(R.id.bt_all_play);
        assertEquals(android.view.View.VISIBLE, playAll.getVisibility());
        click(playAll);
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        assertEquals(android.view.View.GONE, playAll.getVisibility());
    }

    @Test
    public void oneWindowShowsTheSelectedChannelAndOtherChannelsReplaceThePlayers() {
        mainService.switchPreviewFragment(channels(1, 2, 3, 4));
        PreviewFragmentQv preview = preview();
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        android.view.ViewGroup grid = preview.requireView().findViewById(R.id.play_grid_windows);
        // Child 2 is the third window, so selecting it and switching to one window must leave
        // channel 3 selected and its view still visible.
        click(grid.getChildAt(2));
        click(preview.requireView().findViewById(R.id.bt_one));
        assertEquals(3, preview.getSelectedPlayer().getChannelNo());
        assertEquals(android.view.View.VISIBLE, grid.getChildAt(2).getVisibility());
        ImageView frame = grid.getChildAt(2).findViewById(R.id.preview_image_id);
        // The window's ImageView must show exactly the selected player's current frame.
        assertTrue(((BitmapDrawable) frame.getDrawable()).getBitmap().sameAs(preview.getSelectedPlayer().getFrame()));

        // The old player list is kept because setChannels replaces the players. Every player in
        // the old list must end up stopped while the new one plays channel 4.
        List<QvPlayerCore> old = preview.getPlayers();
        preview.setChannels(channels(4));
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        assertEquals(4, preview.getSelectedPlayer().getChannelNo());
        assertTrue(allIn(old, QvPlayerCore.STATE_STOPPED));
    }

    @Test
    public void tappingTheDeviceInTheListOpensItsPreviewScreen() {
        tapRow(main, "Yard");
        PreviewActivity screen = next(main, PreviewActivity.class);
        // Idling the main looper runs the new screen's pending fragment transaction, so the tag
        // lookup below finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        PreviewFragmentQv preview = (PreviewFragmentQv) screen.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPreview);
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        assertEquals(1, preview.getWindowNum());
        // A single device row opens one window on channel 1.
        assertEquals(1, preview.getSelectedPlayer().getChannelNo());
        // opening one window switches no stream while the player connects (which failed with -7)
        assertNotEquals(QvSdkErrorUtil.getSdkResult(-7), ShadowToast.getTextOfLatestToast());
    }

    /** The device list's entry of a whole device opens all its channels (here four, as the cloud lists them) in the grid. */
    @Test
    public void aWholeDeviceOpensAllItsChannelsInTheGrid() {
        String nvr = UID + "N";
        com.taltalia.standin.DeviceStandIn.register(nvr, "Gate", "code2", 4, "NVR");
        cloud.bindDevice(ACCOUNT, nvr, "Gate", "code2", 4, "NVR");
        click(main.findViewById(R.id.main_btn_devices)); // the drawer's Devices lists the account's devices anew
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        // The row index taken from listedDevices is used as the RecyclerView child index. This
        // relies on both lists keeping the same order once both rows are laid out.
        waitFor(() -> laidOut(list).getChildCount() == 2 && listedDevices(main).contains("Gate"));
        click(list.getChildAt(listedDevices(main).indexOf("Gate")).findViewById(R.id.ll_channel_all));
        PreviewActivity screen = next(main, PreviewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        PreviewFragmentQv preview = (PreviewFragmentQv) screen.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPreview);
        waitFor(() -> preview.getPlayers().size() == 4 && allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        assertEquals(4, preview.getWindowNum());
        android.view.ViewGroup grid = preview.requireView().findViewById(R.id.play_grid_windows);
        // Window n-1 is labelled "Gate:n", so the check runs from "Gate:1" to "Gate:4".
        for (int n = 1; n <= 4; n++) {
            assertEquals("Gate:" + n, ((TextView) grid.getChildAt(n - 1).findViewById(R.id.play_tv_window)).getText().toString());
        }

        // Select channel (upright: no Next page): the device's channels, the selected window's coloured; the filter
        // finds the camera Yard, whose channel then plays in the selected window
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(preview.requireView().findViewById(R.id.menu_select_channel));
        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(android.view.View.GONE, chooser.findViewById(R.id.play_btn_next_page).getVisibility());
        RecyclerView channels = laidOut(chooser.findViewById(R.id.play_rv_channels));
        // The chooser lists the four channels of the selected window's device. The first entry,
        // matching window 0, carries the primary colour.
        assertEquals(4, channels.getChildCount());
        TextView first = channels.getChildAt(0).findViewById(R.id.tv_channel_name);
        assertEquals("Gate:1", first.getText().toString());
        assertEquals(screen.getColor(R.color.colorPrimary), first.getCurrentTextColor());
        ((android.widget.EditText) chooser.findViewById(R.id.play_et_device_filter)).setText("yar");
        RecyclerView devices = laidOut(chooser.findViewById(R.id.play_rv_devices));
        assertEquals(1, devices.getChildCount());
        click(devices.getChildAt(0));
        // The channels list is laid out again because picking Yard refills it. Its first channel
        // then replaces the NVR's channel in the selected window, which stays at position 0.
        click(laidOut(channels).getChildAt(0));
        waitFor(() -> UID.equals(preview.getSelectedPlayer().getCid())
                && preview.getSelectedPlayer().getPlayerState() == QvPlayerCore.STATE_PLAYING);
        assertEquals(0, preview.getP().getPlayWindow().getCurrentPosition());

        // a device's quick play plays all its channels
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(preview.requireView().findViewById(R.id.menu_select_channel));
        devices = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.play_rv_devices));
        // The row to tap is found by the device's index in DeviceManager's list, since this new
        // dialog's device list is unfiltered.
        int gate = com.taltalia.eye.publico.manager.DeviceManager.getDeviceList().indexOf(com.taltalia.eye.publico.manager.DeviceManager.getDevice(nvr));
        click(devices.getChildAt(gate).findViewById(R.id.iv_quick_preview));
        // Quick play on Gate must put all four players on the NVR's id and play them.
        waitFor(() -> preview.getPlayers().stream().allMatch(p -> nvr.equals(p.getCid()))
                && allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        assertEquals(4, preview.getPlayers().size());
    }

    @Test
    public void aWrongVerifyCodeFailsThePreview() {
        // Changing the camera's auth code makes the connect fail. The player ends in a negative
        // state and never gets a frame.
        camera.authCode = "changed";
        mainService.switchPreviewFragment(channels(1));
        PreviewFragmentQv preview = preview();
        waitFor(() -> preview.getSelectedPlayer().getPlayerState() < 0);
        assertNull(preview.getSelectedPlayer().getFrame());
    }

    @Test
    public void anAcceptedCallPreviewsTheCallingDevice() {
        com.taltalia.eye.push.entity.AlarmMessageInfo info = new com.taltalia.eye.push.entity.AlarmMessageInfo();
        // The push carries the device UID and channel 2 under the "alarm_message_info" extra.
        // Accepting it must preview that channel.
        info.setAlarmEvent(19);
        info.setDevUid(UID);
        info.setChannel(2);
        com.taltalia.eye.alarm.ui.view.PushCallActivity call = open(com.taltalia.eye.alarm.ui.view.PushCallActivity.class,
                new android.content.Intent().putExtra("alarm_message_info", info));
        click(call.findViewById(R.id.bt_call_accept));
        PreviewActivity screen = next(call, PreviewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        PreviewFragmentQv preview = (PreviewFragmentQv) screen.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPreview);
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));
        assertEquals(2, preview.getSelectedPlayer().getChannelNo());
    }

    @Test
    public void aChannelTheDeviceLacksOrAnUnknownDeviceFails() {
        List<ChannelCard> cards = channels(1, 7);
        // The card for the device "NONE" is added after channels 1 and 7, so the players are
        // checked in that order: index 0 plays, and the other two end in their own negative
        // states.
        cards.add(new ChannelCard("Gone", "NONE", 0, 0, 0, null));
        mainService.switchPreviewFragment(cards);
        PreviewFragmentQv preview = preview();
        // The wait ends once no player is still connecting, so every state is final by the time it
        // is checked.
        waitFor(() -> preview.getPlayers().stream().noneMatch(p -> p.getPlayerState() == QvPlayerCore.STATE_CONNECTING));
        assertEquals(QvPlayerCore.STATE_PLAYING, preview.getPlayers().get(0).getPlayerState());
        assertEquals(-1, preview.getPlayers().get(1).getPlayerState());
        assertEquals(-10006, preview.getPlayers().get(2).getPlayerState());
        assertNull(preview.getPlayers().get(1).getFrame());
    }

    private static File newest(String type) {
        File[] files = org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(type).listFiles();
        // Picks the newest file by name, not by modification time, so it relies on file names
        // sorting in the order they were written. It returns null when the folder lists nothing.
        return files == null ? null : java.util.Arrays.stream(files).max(java.util.Comparator.comparing(File::getName)).orElse(null);
    }

    @Test
    public void snapshotAndRecordingAreFilesOfTheFrame() {
        tapGateChannel(2); // the NVR Gate's channel 2, tapped in the device list
        PreviewFragmentQv preview = preview();
        waitFor(() -> allIn(preview.getPlayers(), QvPlayerCore.STATE_PLAYING));

        click(preview.requireView().findViewById(R.id.menu_capture));
        Bitmap saved = BitmapFactory.decodeFile(newest(android.os.Environment.DIRECTORY_PICTURES).getPath());
        // The saved picture must have the width of the selected player's current frame.
        assertEquals(preview.getSelectedPlayer().getFrame().getWidth(), saved.getWidth());

        click(preview.requireView().findViewById(R.id.menu_record));
        assertTrue(preview.getSelectedPlayer().isRecording());
        // The recording runs for three simulated seconds, and the movie must then be at least 3 *
        // 100 = 300 bytes long.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        click(preview.requireView().findViewById(R.id.menu_record));
        assertFalse(preview.getSelectedPlayer().isRecording());
        assertTrue(newest(android.os.Environment.DIRECTORY_MOVIES).length() >= 3 * 100);

        // Once every player is stopped, a capture must write no new picture, so the newest picture
        // stays the file found before it.
        preview.stopAll();
        File last = newest(android.os.Environment.DIRECTORY_PICTURES);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(preview.requireView().findViewById(R.id.menu_capture));
        assertEquals(last, newest(android.os.Environment.DIRECTORY_PICTURES));
    }
}
