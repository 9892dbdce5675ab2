package com.taltalia.qvfun.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.cloud.storage.ui.CloudStorageManageActivity;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.XRefreshView.MyFileDownDialog;
import com.taltalia.standin.P2PStandIn;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvfun.playback.view.PlaybackActivity;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.standin.DeviceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Jobs B2, B3 and B4 as the program joins them: a door station's alarm on the main screen opens its recording in
 * PlaybackActivity ("/playback/Function"), which plays it with sound on and off and both window modes (B1), takes a
 * snapshot and a clip, and downloads it (B2, B4);
 * then its cloud recordings once the door station is bound to cloud storage (B3), then the day's pictures (B4).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest extends AccountTestSupport {
    private static int count;
    private final String uid = "PLAYDOOR" + ++count;
    private DeviceStandIn door;
    private MainActivity main;

    private static long at(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
    }

    @Before
    public void openMainWithDoorStation() {
        P2PStandIn.install();
        door = DeviceStandIn.register(uid, "Door", "code1", 1, "VDP");
        cloud.addAccount(ACCOUNT, PASSWORD);
        Map<String, Object> bound = cloud.bindDevice(ACCOUNT, uid, "Door", "code1", 1, "VDP");
        bound.put("transparentBasedata", "0".repeat(89) + "1");
        main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> QvVariates.getDevice(uid) != null && DeviceManager.getDevice(uid) != null);
    }

    /** The alarm's detail on the main screen, then its playback. */
    private PlaybackActivity playbackOfAlarm(String time) {
        cloud.addAlarm(uid, 1, "Door", 3, time);
        click(main.findViewById(com.taltalia.core.R.id.main_btn_alarm));
        AlarmMsgListFragment alarms = (AlarmMsgListFragment) main.getSupportFragmentManager().findFragmentByTag("/alarm/alarmList");
        ListView list = alarms.getView().findViewById(com.taltalia.core.R.id.lv_alarm);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        click(list.getAdapter().getView(0, null, list).findViewById(com.taltalia.core.R.id.tv_alarm_event));
        Dialog detail = ShadowDialog.getLatestDialog();
        click(detail.findViewById(com.taltalia.core.R.id.tv_dialog_alarm_playBackFrg));
        // the door station's recording is asked of the device first, which may take a while on a busy machine
        for (int i = 0; i < 3 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            try {
                waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            } catch (AssertionError slow) {
                // ask again below
            }
        }
        return next(main, PlaybackActivity.class);
    }

    @Test
    public void snapshotClipAndDownloadOfTheAlarmsRecordingThenItsCloudRecordings() throws Exception {
        door.addRecording(1, at("2026-12-01 10:00:00"), at("2026-12-01 10:00:20"));
        cloud.supportCloudStorage(uid);
        cloud.addCloudFile(uid, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()) + " 10:00:00",
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()) + " 10:01:00");
        PlaybackActivity screen = playbackOfAlarm("2026-12-01 10:00:05");
        waitFor(() -> screen.getP().isPlaying());

        ImageView sound = screen.findViewById(R.id.iv_bottom_voice);
        click(sound);
        assertEquals(R.drawable.selector_playback_btn_sound, shadowOf(sound.getDrawable()).getCreatedFromResId());
        click(sound);
        assertEquals(R.drawable.selector_playback_btn_sound_close, shadowOf(sound.getDrawable()).getCreatedFromResId());
        ImageView window = screen.findViewById(R.id.sv_window);
        click(screen.findViewById(R.id.iv_bottom_window_mode));
        assertEquals(ImageView.ScaleType.FIT_XY, window.getScaleType());
        click(screen.findViewById(R.id.iv_bottom_window_mode));
        assertEquals(ImageView.ScaleType.FIT_CENTER, window.getScaleType());

        click(screen.findViewById(R.id.iv_snapshot));
        waitForToast(screen.getString(R.string.key_picture_save_hint));
        click(screen.findViewById(R.id.iv_record));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        click(screen.findViewById(R.id.iv_record));
        waitForToast(screen.getString(R.string.key_record_save_hint));

        click(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) screen.findViewById(R.id.publico_titlebar)).getRightImageButton());
        MyFileDownDialog dialog = (MyFileDownDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tv_title);
        waitFor(() -> screen.getString(R.string.key_download_complete).equals(title.getText().toString()));
        File[] saved = screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // B3 on the same screen (a second alarm-to-playback test does not reach it): the cloud source of the
        // unbound door station says so and offers binding; once bound, the day's cloud recording goes to the cloud
        // player
        dialog.dismiss();
        waitWhileTimeRuns(() -> screen.findViewById(R.id.cl_bottom).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.iv_source_mode));
        TextView noRecord = screen.findViewById(R.id.tv_no_record);
        waitWhileTimeRuns(() -> screen.getString(R.string.key_cloud_not_bind).equals(noRecord.getText().toString()));
        click(screen.findViewById(R.id.tv_bind_now));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        CloudStorageManageActivity bind = Robolectric.buildActivity(CloudStorageManageActivity.class, asked).setup().get();
        LinearLayout devices = bind.findViewById(R.id.ll_devices);
        waitWhileTimeRuns(() -> devices.getChildCount() == 1
                && "Bind".equals(((TextView) ((LinearLayout) devices.getChildAt(0)).getChildAt(1)).getText().toString()));
        click(((LinearLayout) devices.getChildAt(0)).getChildAt(1));
        waitWhileTimeRuns(() -> ACCOUNT.equals(cloud.cloudBoundTo(uid)) && shadowOf(bind).getResultCode() == Activity.RESULT_OK);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitWhileTimeRuns(() -> screen.findViewById(R.id.cl_no_record).getVisibility() == View.GONE
                && screen.findViewById(R.id.cpv_window).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.sv_window).getVisibility() == View.GONE);

        // B4 on the same screen: back on the door station, the alarm's day and its pictures; once one shows, the main
        // thread goes idle (the picture player's stop must not call its listener again and again)
        door.addPicture(1, at("2026-12-01 10:00:10"));
        click(screen.findViewById(R.id.iv_source_mode));
        click(screen.findViewById(R.id.iv_show_record_search));
        waitWhileTimeRuns(() -> screen.getP().isPlaying());
        screen.findViewById(R.id.iv_search_record_picture).performClick(); // no idle(): with the fault it never ends
        ImageView picture = screen.findViewById(R.id.iv_window);
        java.util.function.BooleanSupplier shown = () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null;
        ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        for (int i = 0; i < 3000 && !shown.getAsBoolean(); i++) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        for (int i = 0; i < 100 && !looper.isIdle(); i++) looper.runOneTask();
        assertTrue(shown.getAsBoolean() && looper.isIdle());
        long taken = at("2026-12-01 10:00:10");
        assertTrue(new File(com.taltalia.publico.common.SDKVariates.THUMBNAIL_PATH, "1_" + taken + "_" + taken + ".jpg").exists());
    }

    /**
     * B3 from the door station's preview: the day's cloud recordings play, one is deleted, the chosen one downloads;
     * once the chosen one is deleted, the first kept one is chosen, plays and downloads.
     */
    @Test
    public void cloudRecordingsFromThePreviewPlayAndTheChosenOneDownloadsAfterADelete() {
        cloud.bindCloudStorage(uid, ACCOUNT);
        String today = new SimpleDateFormat("yyyy-MM-dd ", Locale.US).format(new java.util.Date());
        String ten = cloud.addCloudFile(uid, today + "10:00:00", today + "10:01:00");
        String noon = cloud.addCloudFile(uid, today + "12:00:00", today + "12:01:00");
        String two = cloud.addCloudFile(uid, today + "14:00:00", today + "14:01:00");
        tapRow(main, "Door");
        PreviewActivity preview = next(main, PreviewActivity.class);
        waitFor(() -> preview.selectedPlayer() != null && preview.selectedPlayer().getPlayerState() == QvPlayerCore.STATE_PLAYING);
        click(preview.findViewById(com.taltalia.core.R.id.preview_btn_menu_jump_playback));
        PlaybackActivity screen = next(preview, PlaybackActivity.class);
        waitWhileTimeRuns(() -> screen.findViewById(R.id.cl_bottom).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.iv_source_mode));
        RecyclerView rows = screen.findViewById(R.id.rv_record);
        waitWhileTimeRuns(() -> rows.getChildCount() == 3 && cloud.fileReads("res-" + ten) > 0);
        click(rows.getChildAt(1));
        // the cloud's recording plays, as the device's own do: no status line over it
        TextView status = screen.findViewById(R.id.tv_status);
        waitWhileTimeRuns(() -> cloud.fileReads("res-" + noon) > 0 && screen.getP().isPlaying() && status.getVisibility() == View.GONE);

        click(screen.findViewById(R.id.iv_edit));
        deleteFirstRow(screen, rows);
        waitWhileTimeRuns(() -> !cloud.hasCloudFile(ten) && rows.getChildCount() == 2);
        click(screen.findViewById(R.id.iv_download));
        waitWhileTimeRuns(() -> new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), noon + ".mp4").length() > 0);

        // the chosen 12:00 deleted: 14:00 is the chosen row, the time shown and what plays and downloads
        ShadowDialog.getLatestDialog().dismiss();
        deleteFirstRow(screen, rows);
        TextView start = screen.findViewById(R.id.tv_time_start);
        waitWhileTimeRuns(() -> !cloud.hasCloudFile(noon) && rows.getChildCount() == 1 && "14:00:00".equals(start.getText().toString())
                && screen.getP().isPlaying() && status.getVisibility() == View.GONE);
        assertEquals(Color.rgb(0xBB, 0xDE, 0xFB), ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
        click(screen.findViewById(R.id.iv_download));
        waitWhileTimeRuns(() -> new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), two + ".mp4").length() > 0);

        // the last one deleted: the day shows no recordings, as a search that finds none
        ShadowDialog.getLatestDialog().dismiss();
        deleteFirstRow(screen, rows);
        waitWhileTimeRuns(() -> !cloud.hasCloudFile(two) && screen.findViewById(R.id.cl_no_record).getVisibility() == View.VISIBLE);
        assertFalse(screen.getP().isPlaying());
        // and edit mode is left: no edit, select-all or delete button stays
        for (int id : new int[]{R.id.iv_edit, R.id.iv_all, R.id.iv_delete}) assertEquals(View.GONE, screen.findViewById(id).getVisibility());
    }

    /** In edit mode: the list's first recording ticked, deleted and the deletion confirmed. */
    private static void deleteFirstRow(PlaybackActivity screen, RecyclerView rows) {
        click(rows.getChildAt(0));
        click(screen.findViewById(R.id.iv_delete));
        ViewGroup confirm = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) confirm.getChildAt(confirm.getChildCount() - 1)).getChildAt(1));
    }

    /** Waits as the app's timers run: the cloud's answers come after a delay. */
    private static void waitWhileTimeRuns(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
