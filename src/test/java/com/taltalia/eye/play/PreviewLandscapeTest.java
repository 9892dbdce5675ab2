package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs P1 and P4 in landscape: the rotate button turns the preview; the vertical menu beside the windows acts on them. */
@RunWith(RobolectricTestRunner.class)
public class PreviewLandscapeTest extends PlayTestSupport {

    /** The preview of channel 1, playing, turned to landscape by its rotate button. */
    private PreviewFragmentQv landscape() {
        mainService.switchPreviewFragment(channels(1));
        PreviewFragmentQv preview = (PreviewFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        waitFor(() -> preview.getSelectedPlayer().getPlayerState() == QvPlayerCore.STATE_PLAYING);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(preview.requireView().findViewById(R.id.iv_screen_rotate));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // The phone turns as the screen asked; the main screen handles the turn itself (configChanges), so the
        // system tells it the new configuration.
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        return preview;
    }

    @Test
    public void turnedToLandscapeTheVerticalMenuSwitchesTheWindowCountAndStopsAll() {
        PreviewFragmentQv preview = landscape();
        QvPlayerCore player = preview.getSelectedPlayer();
        View menu = preview.requireView().findViewById(R.id.play_vertical_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu.findViewById(R.id.bt_four));
        assertEquals(4, preview.getWindowNum());
        assertTrue(preview.getP().clickManyWindow);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(menu.findViewById(R.id.bt_all_close));
        assertNotEquals(QvPlayerCore.STATE_PLAYING, player.getPlayerState());
    }

    @Test
    public void turnedToLandscapeThePtzMenuTurnsTheCamera() {
        PreviewFragmentQv preview = landscape();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(preview.requireView().findViewById(R.id.menu_ptz));
        click(preview.requireView().findViewById(R.id.play_vertical_menu).findViewById(R.id.bt_ptz));
        View wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.iv_wheel);
        int size = wheel.getLayoutParams().width;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.95f * size, 0.5f * size, 0));
        waitFor(() -> camera.getSetting("ptzControl") != null);
        assertEquals(QvPlayerCore.PTZ_RIGHT, camera.getSetting("ptzControl").getAsInt());
    }
}
