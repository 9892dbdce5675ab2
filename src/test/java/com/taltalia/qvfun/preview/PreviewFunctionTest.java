package com.taltalia.qvfun.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.PlayTestSupport;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.standin.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs P3 to P7 through the preview screen's function panels (the qvfun/preview controllers), opened from the device list. */
@RunWith(RobolectricTestRunner.class)
public class PreviewFunctionTest extends PlayTestSupport {
    private PreviewActivity screen;
    private QvPlayerCore player;

    private void openPreview() {
        tapRow(main, "Yard");
        screen = next(main, PreviewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        player = screen.selectedPlayer();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
    }

    private View find(int id) {
        return screen.findViewById(id);
    }

    private static void touch(View view, int action) {
        view.layout(0, 0, 120, 120);
        float x = action == MotionEvent.ACTION_DOWN ? 115 : 60;
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 60, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holdToTalkAndListen() {
        openPreview();
        click(find(R.id.tv_fun_talk));
        touch(find(R.id.iv_talking), MotionEvent.ACTION_DOWN);
        // without the microphone, the press asks for it and does not talk
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(player.isTalking());
        touch(find(R.id.iv_talking), MotionEvent.ACTION_UP);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        touch(find(R.id.iv_talking), MotionEvent.ACTION_DOWN);
        waitFor(player::isTalking);
        assertEquals(1, camera.getSetting("Talk").getAsInt());
        touch(find(R.id.iv_talking), MotionEvent.ACTION_UP);
        assertEquals(0, camera.getSetting("Talk").getAsInt());
        click(find(R.id.iv_talk_inner));
        assertTrue(player.isAudioOn());
    }

    @Test
    public void ptzWheelMovesAndStopsAndZoomRuns() {
        openPreview();
        click(find(R.id.tv_fun_ptz));
        View wheel = find(R.id.mpc_view).findViewById(R.id.circle_wheel);
        touch(wheel, MotionEvent.ACTION_DOWN);
        assertEquals(QvPlayerCore.PTZ_RIGHT, camera.getSetting("ptzControl").getAsInt());
        touch(wheel, MotionEvent.ACTION_UP);
        assertEquals(PreviewActivity.PTZ_STOP, camera.getSetting("ptzControl").getAsInt());
        click(find(R.id.iv_zoom));
        View in = find(R.id.iv_add);
        in.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(PreviewActivity.PTZ_ZOOM_IN, camera.getSetting("ptzControl").getAsInt());
        click(find(R.id.tv_preset_add));
        waitFor(() -> camera.namedPresets.size() == 1);
        assertEquals("Preset 1", camera.namedPresets.get("1"));
    }

    @Test
    public void ptzOnACameraWithoutPtzMovesNothing() {
        camera.ptz = false;
        openPreview();
        click(find(R.id.tv_fun_ptz));
        touch(find(R.id.mpc_view).findViewById(R.id.circle_wheel), MotionEvent.ACTION_DOWN);
        assertNull(camera.getSetting("ptzControl"));
    }

    @Test
    public void lightSwitchesOnAndOff() {
        openPreview();
        click(find(R.id.tv_fun_light));
        click(find(R.id.iv_light_1));
        assertEquals(1, camera.getSetting("SmartLightMode").getAsInt());
        click(find(R.id.iv_light_1));
        assertEquals(0, camera.getSetting("SmartLightMode").getAsInt());
    }

    /**
     * The fish-eye panel opens with the camera's mount and display mode, and each tap leaves the camera with what the
     * panel shows, of the display modes only those that it offers ("0" to "2").
     */
    @Test
    public void fishEyeMountAndTheDisplayModesTheCameraOffersReachTheDevice() {
        camera.fishEye = 1;
        openPreview();
        openFishEye();
        click(find(R.id.iv_fish_positive_install));
        waitFor(() -> "3".equals(fishEye("mountMode")));
        click(find(R.id.iv_fish_wall_install));
        waitFor(() -> "1".equals(fishEye("mountMode")));
        assertEquals("0", fishEye("fisheyeMode")); // the ball mode the panel shows, the camera's "1,0,0,0" being none
        click(find(R.id.iv_fish_1to1));
        waitFor(() -> "1".equals(fishEye("fisheyeMode")));
        click(find(R.id.iv_fish_4screen));
        waitFor(() -> camera.getRequests().stream().filter("setDeviceFisheyeState"::equals).count() == 4);
        click(find(R.id.iv_fish_positive_install));
        waitFor(() -> "3".equals(fishEye("mountMode")));
        assertEquals("1", fishEye("fisheyeMode"));
        screen.finish();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS); // the row drops a second tap within 1.5 s
        openPreview(); // a new preview's panel shows the camera's desk mount and 1-to-1 mode
        openFishEye();
        assertEquals(com.taltalia.core.R.drawable.preview_btn_fish_positive_focus, shown(R.id.iv_fish_positive_install));
        assertEquals(com.taltalia.core.R.drawable.preview_btn_fish_11_focus, shown(R.id.iv_fish_1to1));
        click(find(R.id.iv_fish_upside_down_install));
        waitFor(() -> "2".equals(fishEye("mountMode")));
        click(find(R.id.iv_fish_4to1));
        waitFor(() -> "2".equals(fishEye("fisheyeMode")));
        click(find(R.id.iv_fish_wall_install)); // no 4-to-1 on a wall: the panel shows ball
        waitFor(() -> "1".equals(fishEye("mountMode")) && "0".equals(fishEye("fisheyeMode")));
    }

    /**
     * The panel asks and sets the camera of the selected window, here the fish-eye camera that the chooser put into the
     * ordinary camera's preview; a late answer leaves the panel tapped since, and a refused display mode goes unlit.
     * Another camera chosen into the window while the panel is open leaves the panel and its taps Lens's.
     */
    @Test
    public void theFishEyePanelIsTheSelectedWindowsCameras() throws InterruptedException {
        DeviceStandIn lens = DeviceStandIn.register(UID + "F", "Lens", "code3", 4, "IPC");
        lens.fishEye = 1;
        cloud.bindDevice(ACCOUNT, lens.uid, "Lens", "code3", 1, "IPC");
        click(main.findViewById(R.id.main_btn_devices)); // the drawer's Devices lists the account's devices anew
        waitFor(() -> listedDevices(main).contains("Lens"));
        openPreview();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(find(R.id.menu_select_channel));
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((EditText) chooser.findViewById(R.id.play_et_device_filter)).setText("lens");
        click(laidOut(chooser.findViewById(R.id.play_rv_devices)).getChildAt(0));
        click(laidOut(chooser.findViewById(R.id.play_rv_channels)).getChildAt(0));
        waitFor(() -> lens.uid.equals(screen.selectedPlayer().getCid()));
        click(find(R.id.tv_fun_fish_eye));
        click(find(R.id.tv_fun_light)); // before the fish-eye answer, which then leaves the light panel alone
        waitFor(() -> lens.getRequests().contains("getDeviceFisheyeState"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(R.id.iv_light_1).isShown());
        assertNull(find(R.id.iv_fish_btn));
        openFishEye();
        click(find(R.id.iv_fish_1to1));
        waitFor(() -> "1".equals(fishEye(lens, "fisheyeMode")));
        click(find(R.id.iv_fish_bowl)); // not offered: the camera keeps 1-to-1, and the panel shows it
        assertEquals(com.taltalia.core.R.drawable.preview_btn_fish_11_focus, shown(R.id.iv_fish_1to1));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // Yard chosen into the window, the panel still open:
        click(find(R.id.menu_select_channel)); // its taps set Lens, whose state it shows
        chooser = ShadowDialog.getLatestDialog();
        ((EditText) chooser.findViewById(R.id.play_et_device_filter)).setText("yard");
        click(laidOut(chooser.findViewById(R.id.play_rv_devices)).getChildAt(0));
        click(laidOut(chooser.findViewById(R.id.play_rv_channels)).getChildAt(0));
        waitFor(() -> UID.equals(screen.selectedPlayer().getCid()));
        click(find(R.id.iv_fish_4to1));
        waitFor(() -> "2".equals(fishEye(lens, "fisheyeMode")));
        assertNull(fishEye("mountMode"));
    }

    private void openFishEye() {
        click(find(R.id.tv_fun_fish_eye));
        waitFor(() -> find(R.id.iv_fish_btn) != null);
        click(find(R.id.iv_fish_btn));
    }

    private int shown(int id) {
        return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
    }

    /** A value of the fish-eye state the device holds; null before it was asked or set. */
    private String fishEye(String name) {
        return fishEye(camera, name);
    }

    private static String fishEye(DeviceStandIn camera, String name) {
        return camera.getSetting("DeviceFisheyeState") == null ? null : camera.getSetting("DeviceFisheyeState")
                .getAsJsonObject().getAsJsonObject("fishEye").getAsJsonObject(name).get("value").getAsString();
    }

    @Test
    public void doorUnlocksOnlyWithItsPassword() {
        openPreview();
        click(find(R.id.tv_fun_unlock));
        click(find(R.id.tv_unlock));
        EditText password = (EditText) find(R.id.et_unlock_password);
        password.setText("wrong");
        click(find(R.id.tv_unlock));
        TextView state = (TextView) find(R.id.tv_unlock_state);
        waitFor(() -> state.getText().toString().equals(screen.getString(R.string.key_unlock_fail)));
        password.setText("code1");
        click(find(R.id.tv_unlock));
        waitFor(() -> state.getText().toString().equals(screen.getString(R.string.key_unlock_success)));
    }

    @Test
    public void soundMessagesListTheDevicesSoundsAndATapPlaysOne() {
        openPreview();
        click(find(R.id.tv_fun_message));
        RecyclerView list = (RecyclerView) find(R.id.rv_list);
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return list.getChildCount() == 1;
        });
        assertEquals("alarm.pcm", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.ll_background));
        waitFor(() -> camera.getSetting("VoiceInfo") != null);
        assertEquals(0, camera.getSetting("VoiceInfo").getAsInt()); // told to play alarm.pcm, its sound file 0
    }

    @Test
    public void commandsToAnOfflineCameraChangeNothing() {
        openPreview();
        camera.online = false;
        player.stop();
        click(find(R.id.tv_fun_light));
        click(find(R.id.iv_light_1));
        assertNull(camera.getSetting("SmartLightMode"));
    }

    @Test
    public void aWrongVerifyCodeIsRefusedAndSetsNothing() {
        openPreview();
        camera.authCode = "changed";
        click(find(R.id.tv_fun_light));
        click(find(R.id.iv_light_1));
        assertNull(camera.getSetting("SmartLightMode"));
        assertEquals(screen.getString(R.string.preview_fun_failed, -3), ShadowToast.getTextOfLatestToast());
    }
}
