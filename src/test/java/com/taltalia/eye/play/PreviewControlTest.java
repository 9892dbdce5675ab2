package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.publico.widget.PresetPicker;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvplayer.jni.QvPlayerNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs P3 to P7: sound and talk, PTZ, red-blue light and siren, fish-eye, door unlock from the preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewControlTest extends PlayTestSupport {
    private PreviewFragmentQv preview;
    private QvPlayerCore player;

    @Before
    public void playOneChannel() {
        mainService.switchPreviewFragment(channels(1));
        preview = (PreviewFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        player = preview.getSelectedPlayer();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
    }

    private void clickControl(int id) {
        click(preview.requireView().findViewById(id));
    }

    /** A bottom-menu button: its ClickFilter drops a second tap on the same id within 500 ms, so time passes first. */
    private void clickMenu(int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        clickControl(id);
    }

    @Test
    public void listenAndTalkAndTheSirenWaitsWhileTalking() {
        clickMenu(R.id.menu_sound);
        assertTrue(player.isAudioOn());
        clickControl(R.id.play_btn_talk);
        waitFor(player::isTalking);
        assertEquals(1, camera.getSetting("Talk").getAsInt());
        clickControl(R.id.play_btn_siren);
        assertNull(camera.getSetting("LightAlarm3"));
        clickControl(R.id.play_btn_talk);
        waitFor(() -> camera.getSetting("Talk").getAsInt() == 0);
        assertFalse(player.isTalking());
    }

    /** Presses the PTZ wheel at (x, y), as a share of its size, and lets it go. */
    private void pressWheel(float x, float y, boolean release) {
        View wheel = preview.requireView().findViewById(R.id.iv_wheel);
        int size = wheel.getLayoutParams().width;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * size, y * size, 0));
        if (release) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * size, y * size, 0));
        }
    }

    @Test
    public void ptzWheelMovesTheCameraAndLettingGoStopsIt() {
        pressWheel(0.95f, 0.5f, false);
        waitFor(() -> camera.getSetting("ptzControl") != null);
        assertEquals(QvPlayerCore.PTZ_RIGHT, camera.getSetting("ptzControl").getAsInt());
        pressWheel(0.5f, 0.05f, true);
        waitFor(() -> camera.getSetting("ptzControl").getAsInt() == QvPlayerCore.PTZ_STOP);
    }

    @Test
    public void presetsAreAddedCalledAndDeletedAndToursRun() {
        clickControl(R.id.play_btn_preset_add);
        waitFor(() -> camera.namedPresets.size() == 1);
        ((PresetPicker) preview.requireView().findViewById(R.id.play_preset_picker))
                .setNumber(String.format("%03d", Integer.parseInt(camera.namedPresets.keySet().iterator().next())));
        clickControl(R.id.play_btn_preset_call);
        waitFor(() -> camera.getSetting("PTZPreset") != null);
        clickControl(R.id.play_btn_tour);
        waitFor(() -> camera.getSetting("PtzTourStart") != null);
        clickControl(R.id.play_btn_preset_delete);
        waitFor(camera.namedPresets::isEmpty);
    }

    @Test
    public void presetsAreListedCalledByATapAndDeletedBySelection() {
        RecyclerView list = preview.requireView().findViewById(R.id.play_rv_presets);
        clickControl(R.id.play_btn_preset_add);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickControl(R.id.play_btn_preset_add);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(1).findViewById(R.id.rl_background));
        waitFor(() -> camera.getSetting("PTZPreset") != null);
        list.getChildAt(0).findViewById(R.id.rl_background).performLongClick();
        click(list.getChildAt(0).findViewById(R.id.rl_background));
        clickControl(R.id.play_btn_preset_delete);
        waitFor(() -> camera.namedPresets.size() == 1 && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCameraWithoutPtzRefusesPresets() {
        camera.ptz = false;
        clickControl(R.id.play_btn_preset_add);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(camera.namedPresets.isEmpty());
    }

    @Test
    public void smartLightAndAlarmOutputAreSetOnTheDevice() {
        clickMenu(R.id.menu_smartLight);
        waitFor(() -> preview.requireView().findViewById(R.id.preview_ll_menu_second_smart_light).getVisibility() == View.VISIBLE);
        clickControl(R.id.preview_rb_open_light);
        waitFor(() -> camera.getSetting("SmartLightMode") != null);
        assertEquals(1, camera.getSetting("SmartLightMode").getAsInt());
        chooseAlarmOutMode(R.id.btn_alarm_out_manual);
        waitFor(() -> camera.getSetting("AlarmOutConfig") != null);
        assertEquals("manual", camera.getSetting("AlarmOutConfig").getAsJsonObject().get("type").getAsString());
        chooseAlarmOutMode(R.id.btn_alarm_out_schedule);
        waitFor(() -> camera.getSetting("AlarmOutConfig").getAsJsonObject().get("type").getAsString().equals("schedule"));
    }

    /** Opens the alarm output list and picks a mode for the device's output in its popup. */
    private void chooseAlarmOutMode(int mode) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        clickMenu(R.id.menu_alarmOutput);
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_alarm_out_settings) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alarm_out_settings));
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(mode));
    }

    @Test
    public void redBlueLightAndSirenSwitchOnAndOff() {
        clickControl(R.id.play_btn_light);
        waitFor(() -> preview.isDeterrentOn(PreviewFragmentQv.LIGHT_RED_BLUE));
        assertEquals(0, camera.getSetting("LightAlarm2").getAsInt());
        clickControl(R.id.play_btn_siren);
        waitFor(() -> preview.isDeterrentOn(PreviewFragmentQv.SIREN));
        clickControl(R.id.play_btn_siren);
        waitFor(() -> !preview.isDeterrentOn(PreviewFragmentQv.SIREN));
        assertEquals(1, camera.getSetting("LightAlarm3").getAsInt());
    }

    @Test
    public void rotatingTurnsTheScreenToLandscape() {
        clickMenu(R.id.iv_screen_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
    }

    @Test
    public void commandsWhileStoppedFailAndChangeNothing() {
        preview.stopAll();
        clickMenu(R.id.menu_sound);
        assertFalse(player.isAudioOn());
        clickControl(R.id.play_btn_light);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(preview.isDeterrentOn(PreviewFragmentQv.LIGHT_RED_BLUE));
        assertNull(camera.getSetting("LightAlarm2"));
    }

    @Test
    public void doorUnlocksOnlyWithItsPassword() {
        EditText password = preview.requireView().findViewById(R.id.play_et_unlock);
        password.setText("wrong");
        clickControl(R.id.play_btn_unlock);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotEquals(preview.getString(R.string.play_unlocked), ShadowToast.getTextOfLatestToast());
        password.setText("code1");
        clickControl(R.id.play_btn_unlock);
        waitForToast(preview.getString(R.string.play_unlocked));
    }

    @Test
    public void fisheyeMountIsSetOnTheDeviceAndTheViewSplitsThePicture() {
        clickControl(R.id.play_btn_fisheye_mount);
        waitFor(() -> preview.getFisheyeState() != null);
        assertEquals(2, preview.getFisheyeState().fishEye.mountMode.value);
        clickControl(R.id.play_btn_fisheye_mount);
        waitFor(() -> preview.getFisheyeState().fishEye.mountMode.value == 3);

        int whole = player.getFrame().getPixel(QvPlayerNative.FRAME_WIDTH / 2, 10);
        clickControl(R.id.play_btn_fisheye_view);
        assertEquals(2, player.getFisheyeViewMode());
        assertNotEquals(whole, player.getFrame().getPixel(QvPlayerNative.FRAME_WIDTH / 2, 10));
        clickControl(R.id.play_btn_fisheye_mount);
        waitFor(() -> preview.getFisheyeState().fishEye.mountMode.value == 1);
        assertEquals("2", String.valueOf(preview.getFisheyeState().fishEye.fisheyeMode.value));
    }
}
