package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvplayer.jni.QvPlayerNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void listenAndTalkAndTheSirenWaitsWhileTalking() {
        clickControl(R.id.play_btn_sound);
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

    @Test
    public void ptzMovesTheCamera() {
        clickControl(R.id.play_btn_ptz_right);
        waitFor(() -> camera.getSetting("ptzControl") != null);
        assertEquals(QvPlayerCore.PTZ_RIGHT, camera.getSetting("ptzControl").getAsInt());
    }

    @Test
    public void presetsAreAddedCalledAndDeletedAndToursRun() {
        clickControl(R.id.play_btn_ptz_stop);
        waitFor(() -> camera.getSetting("ptzControl") != null);
        assertEquals(QvPlayerCore.PTZ_STOP, camera.getSetting("ptzControl").getAsInt());
        clickControl(R.id.play_btn_preset_add);
        waitFor(() -> camera.namedPresets.size() == 1);
        ((EditText) preview.requireView().findViewById(R.id.play_et_preset)).setText(camera.namedPresets.keySet().iterator().next());
        clickControl(R.id.play_btn_preset_call);
        waitFor(() -> camera.getSetting("PTZPreset") != null);
        clickControl(R.id.play_btn_tour);
        waitFor(() -> camera.getSetting("PtzTourStart") != null);
        clickControl(R.id.play_btn_preset_delete);
        waitFor(camera.namedPresets::isEmpty);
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
        clickControl(R.id.play_btn_smart_light);
        waitFor(() -> camera.getSetting("SmartLightMode") != null);
        assertEquals(1, camera.getSetting("SmartLightMode").getAsInt());
        clickControl(R.id.play_btn_alarm_out);
        waitFor(() -> camera.getSetting("AlarmOutConfig") != null);
        assertEquals("manual", camera.getSetting("AlarmOutConfig").getAsJsonObject().get("type").getAsString());
        clickControl(R.id.play_btn_alarm_out);
        waitFor(() -> camera.getSetting("AlarmOutConfig").getAsJsonObject().get("type").getAsString().equals("stop"));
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
    public void commandsWhileStoppedFailAndChangeNothing() {
        preview.stopAll();
        clickControl(R.id.play_btn_sound);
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
