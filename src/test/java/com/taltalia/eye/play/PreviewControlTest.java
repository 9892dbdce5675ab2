/*
 * Checks the preview's control menus against the settings the camera records. Before each test,
 * playOneChannel opens Gate's channel 1 from the device list, keeps the preview fragment and its
 * selected player, and waits for playing. Bottom-menu buttons are tapped through clickMenu, which
 * first lets 600 ms pass for the click filter, and controls inside a menu through clickControl.
 * Results are read from the popup or dialog last shown, or by waiting until the camera reports a
 * setting such as ptzControl, Talk, LightAlarm2, LightAlarm3, PTZPreset, its presets or its
 * fish-eye state.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.eye.play.publico.widget.PresetPicker;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.google.gson.JsonObject;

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
    /**
     * Set in playOneChannel; the IoT test replaces it with the fragment of its own preview screen,
     * so later menu taps act there.
     */
    private PreviewFragmentQv preview;
    private QvPlayerCore player;

    @Before
    public void playOneChannel() {
        // Replaces the base class's Yard camera with the NVR Gate, so every camera.getSetting and
        // camera.presets below reads Gate.
        camera = tapGateChannel(1); // the NVR Gate's channel 1, tapped in the device list
        preview = (PreviewFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        player = preview.getSelectedPlayer();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
    }

    /**
     * A plain tap with no wait, for controls in a panel or popup that the menu opened.
     */
    private void clickControl(int id) {
        click(preview.requireView().findViewById(id));
    }

    /** A bottom-menu button: its ClickFilter drops a second tap on the same id within 500 ms, so time passes first. */
    private void clickMenu(int id) {
        // 600 ms is past the 500 ms window, so a repeated tap on the same menu id is not dropped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        clickControl(id);
    }

    /** The popup that the last tapped menu opened. */
    private View popup() {
        // Reads the application's latest popup, so it is only meaningful right after a tap that
        // opened one.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Sound turns audio on. The first mic tap only asks for RECORD_AUDIO and talk stays off. Once
     * the permission is granted, talk starts and the camera records Talk 1. While talking, the
     * siren tap writes nothing. A last mic tap ends talk with Talk 0.
     */
    @Test
    public void listenAndTalkAndTheSirenWaitsWhileTalking() {
        clickMenu(R.id.menu_sound);
        assertTrue(player.isAudioOn());
        clickMenu(R.id.menu_mic);
        // without the microphone, talk asks for it and does not start
        assertEquals(android.Manifest.permission.RECORD_AUDIO, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // One second passes so that a talk start that came late would show before its absence is
        // asserted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(player.isTalking());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        clickMenu(R.id.menu_mic);
        waitFor(player::isTalking);
        assertEquals(1, camera.getSetting("Talk").getAsInt());
        clickMenu(R.id.menu_light_voice);
        // The deterrent popup appears only after the camera answers which deterrents it has, so
        // the test waits for it.
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(popup().findViewById(R.id.iv_alarm_voice));
        assertNull(camera.getSetting("LightAlarm3"));
        clickMenu(R.id.menu_mic);
        waitFor(() -> camera.getSetting("Talk").getAsInt() == 0);
        assertFalse(player.isTalking());
    }

    /** Presses the PTZ wheel at (x, y), as a share of its size, and lets it go. */
    private void pressWheel(float x, float y, boolean release) {
        View wheel = preview.requireView().findViewById(R.id.iv_wheel);
        // The layout width scales both coordinates. With width 300, (0.95, 0.5) lands at (285,
        // 150), the right edge's middle.
        int size = wheel.getLayoutParams().width;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * size, y * size, 0));
        // Without the up event the press stays held, which keeps the camera moving until another
        // event arrives.
        if (release) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * size, y * size, 0));
        }
    }

    /**
     * A held press at the wheel's right sends PTZ_RIGHT. A press and release near the top ends in
     * PTZ_STOP. The zoom-in button in the more popup sends PTZ_ZOOM_IN on down and PTZ_STOP on up.
     */
    @Test
    public void ptzWheelAndZoomMoveTheCameraAndLettingGoStopsIt() {
        clickMenu(R.id.menu_ptz);
        assertEquals(View.VISIBLE, preview.requireView().findViewById(R.id.play_wheel_ptz).getVisibility());
        // The press is not released, so ptzControl must hold PTZ_RIGHT when checked.
        pressWheel(0.95f, 0.5f, false);
        waitFor(() -> camera.getSetting("ptzControl") != null);
        assertEquals(QvPlayerCore.PTZ_RIGHT, camera.getSetting("ptzControl").getAsInt());
        pressWheel(0.5f, 0.05f, true);
        waitFor(() -> camera.getSetting("ptzControl").getAsInt() == QvPlayerCore.PTZ_STOP);

        clickControl(R.id.bt_more);
        View zoomIn = popup().findViewById(R.id.add_focal_length);
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor(() -> camera.getSetting("ptzControl").getAsInt() == QvPlayerCore.PTZ_ZOOM_IN);
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> camera.getSetting("ptzControl").getAsInt() == QvPlayerCore.PTZ_STOP);
    }

    /** A press on the wheel that the screen takes away (its touch cancelled) stops the camera, as letting go does. */
    @Test
    public void aCancelledPressOnTheWheelStopsTheCamera() {
        // A held press at the left edge sends PTZ_LEFT; ACTION_CANCEL then has to send PTZ_STOP
        // just as an up event would.
        clickMenu(R.id.menu_ptz);
        pressWheel(0.05f, 0.5f, false);
        waitFor(() -> camera.getSetting("ptzControl") != null);
        assertEquals(QvPlayerCore.PTZ_LEFT, camera.getSetting("ptzControl").getAsInt());
        preview.requireView().findViewById(R.id.iv_wheel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        waitFor(() -> camera.getSetting("ptzControl").getAsInt() == QvPlayerCore.PTZ_STOP);
    }

    /** Picks a number in the preset picker, as a user scrolls its digits to it (time passes: see clickMenu). */
    private void pick(String number) {
        // Time passes before the new number, then setNumber sets the picker directly with no tap,
        // so the panel's next button acts on that number.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ((PresetPicker) popup().findViewById(R.id.presetPicker)).setNumber(number);
    }

    /** The number picked is the preset that set, go to and delete act on (the camera's channel 1). */
    @Test
    public void presetsAreSetCalledAndDeletedByNumberAndToursRun() {
        // Presets are stored as channel:number, so setting 2 and 4 on channel 1 gives 1:2 and 1:4.
        // Go to then calls 4, the number picked last. After the tour starts, deleting 4 leaves
        // only 1:2.
        clickMenu(R.id.menu_ptz);
        clickControl(R.id.bt_preset);
        pick("002");
        click(popup().findViewById(R.id.btn_presetSet));
        pick("004");
        click(popup().findViewById(R.id.btn_presetSet));
        // Set.equals ignores order but needs exactly these two entries, so a stray or duplicate
        // preset fails the wait.
        waitFor(() -> camera.presets.equals(java.util.Set.of("1:2", "1:4")));
        click(popup().findViewById(R.id.btn_presetGoto));
        waitFor(() -> camera.getSetting("PTZPreset") != null);
        assertEquals("4", camera.getSetting("PTZPreset").getAsString());
        clickControl(R.id.bt_tour);
        click(popup().findViewById(R.id.btn_presetCall));
        waitFor(() -> camera.getSetting("PtzTourStart") != null);
        clickControl(R.id.bt_preset);
        pick("004");
        click(popup().findViewById(R.id.btn_presetDete));
        waitFor(() -> camera.presets.equals(java.util.Set.of("1:2")));
    }

    /** An IoT camera with PTZ (ability 50) keeps its presets by name: its PTZ menu lists them instead of the picker. */
    @Test
    public void anIotCamerasPresetsAreListedCalledByATapAndDeletedBySelection() {
        String uid = "IOT" + UID;
        DeviceStandIn iot = DeviceStandIn.register(uid, "Porch", "code2", 1, "IOT");
        // Fifty zeros then a 1 put the 1 at index 50 of a 51-character ability string.
        iot.ability = "0".repeat(50) + "1";
        iot.namedPresets.put("1", "Gate");
        iot.namedPresets.put("2", "Path");
        cloud.bindDevice(ACCOUNT, uid, "Porch", "code2", 1, "IOT");
        click(main.findViewById(R.id.main_btn_devices)); // back to the device list, which lists the new camera
        // The list then holds three devices, Yard, Gate and the new Porch.
        waitFor(() -> listedDevices(main).size() == 3 && listedDevices(main).contains("Porch"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the list's tap filter
        tapRow(main, "Porch");
        com.taltalia.qvfun.preview.view.PreviewActivity screen = next(main, com.taltalia.qvfun.preview.view.PreviewActivity.class);
        // Runs the queued main-looper work so the new screen's preview fragment exists before it
        // is looked up.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        preview = (PreviewFragmentQv) screen.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        waitFor(() -> preview.getSelectedPlayer().getPlayerState() == QvPlayerCore.STATE_PLAYING);

        clickMenu(R.id.menu_ptz);
        clickControl(R.id.bt_preset);
        RecyclerView list = preview.requireView().findViewById(R.id.play_rv_presets);
        assertEquals(View.VISIBLE, list.getVisibility());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // Measures and lays out the list so its two rows exist as children.
        list.layout(0, 0, 1080, 400);
        click(list.getChildAt(1).findViewById(R.id.rl_background));
        waitFor(() -> iot.getSetting("PTZPreset") != null);
        // A long press on the first row starts selection; the tap then selects it, so delete
        // removes only Gate and leaves one preset.
        list.getChildAt(0).findViewById(R.id.rl_background).performLongClick();
        click(list.getChildAt(0).findViewById(R.id.rl_background));
        clickControl(R.id.play_btn_preset_delete);
        waitFor(() -> iot.namedPresets.size() == 1 && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCameraWithoutPtzRefusesPresets() {
        // With PTZ turned off on the camera, setting a preset must be refused.
        camera.ptz = false;
        clickMenu(R.id.menu_ptz);
        clickControl(R.id.bt_preset);
        // Clears earlier toasts so the count covers only the two toasts from this tap.
        ShadowToast.reset();
        click(popup().findViewById(R.id.btn_presetSet));
        waitFor(() -> ShadowToast.shownToastCount() == 2); // the panel's own "set", then the camera's refusal
        assertTrue(camera.presets.isEmpty());
    }

    /**
     * The smart-light menu shows its second panel, and open light writes SmartLightMode 1. Alarm
     * output then writes an AlarmOutConfig whose type follows the mode picked: manual first, then
     * schedule.
     */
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
        // Keeps the current dialog so the wait can tell when the alarm output list has opened,
        // including on the second call.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        clickMenu(R.id.menu_alarmOutput);
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_alarm_out_settings) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alarm_out_settings));
        // The mode buttons sit in the popup that the settings button opens.
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(mode));
    }

    /** Opens the red-blue light and siren menu, once the camera has told which of them it has. */
    private View deterrents() {
        clickMenu(R.id.menu_light_voice);
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return popup();
    }

    /**
     * Each tap writes the setting's value: the light writes 0, the siren 0 and then 1 on its
     * second tap.
     */
    @Test
    public void redBlueLightAndSirenSwitchOnAndOff() {
        View menu = deterrents();
        click(menu.findViewById(R.id.iv_red_blue_light));
        assertEquals(0, camera.getSetting("LightAlarm2").getAsInt());
        click(menu.findViewById(R.id.iv_alarm_voice));
        assertEquals(0, camera.getSetting("LightAlarm3").getAsInt());
        click(menu.findViewById(R.id.iv_alarm_voice));
        assertEquals(1, camera.getSetting("LightAlarm3").getAsInt());
    }

    @Test
    public void commandsWhileStoppedFailAndChangeNothing() {
        // After stopAll, sound leaves audio off and the red-blue light writes no LightAlarm2.
        preview.stopAll();
        clickMenu(R.id.menu_sound);
        assertFalse(player.isAudioOn());
        click(deterrents().findViewById(R.id.iv_red_blue_light));
        assertNull(camera.getSetting("LightAlarm2"));
    }

    /** Opens the fish-eye menu with the state that the camera reports. */
    private View fishEyeMenu() {
        // Keeps the popup shown before, since an earlier popup would otherwise satisfy the wait.
        android.widget.PopupWindow before = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickMenu(R.id.menu_fish_eye);
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return popup();
    }

    private JsonObject fishEye() {
        // Reads the fishEye object nested in the camera's DeviceFisheyeState setting.
        return camera.getSetting("DeviceFisheyeState").getAsJsonObject().getAsJsonObject("fishEye");
    }

    @Test
    public void fisheyeMountAndDisplayModeAreSetOnTheDevice() {
        // Gives the camera a fish-eye before the menu opens. Mount mode 3 is written, and the
        // reopened menu lists three display modes. Its third cell writes fisheyeMode "2" and
        // leaves mount mode at 3.
        camera.fishEye = 1;
        click(fishEyeMenu().findViewById(R.id.iv_preview_fisheye_mount_mode3));
        waitFor(() -> fishEye().getAsJsonObject("mountMode").get("value").getAsInt() == 3);
        RecyclerView modes = fishEyeMenu().findViewById(R.id.rv_fish_view);
        modes.measure(0, 0);
        // Lays out the mode list so its three cells exist as children before they are counted and
        // tapped.
        modes.layout(0, 0, 900, 300);
        assertEquals(3, modes.getChildCount());
        click(modes.getChildAt(2));
        waitFor(() -> fishEye().getAsJsonObject("fisheyeMode").get("value").getAsString().equals("2"));
        assertEquals(3, fishEye().getAsJsonObject("mountMode").get("value").getAsInt());
    }
}
