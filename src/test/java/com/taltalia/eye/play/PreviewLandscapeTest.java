package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs P1 and P4 in landscape: the rotate button turns the preview; the vertical menu beside the windows acts on them. */
@RunWith(RobolectricTestRunner.class)
public class PreviewLandscapeTest extends PlayTestSupport {

    /** The preview of Gate's channel 1 (tapped in the device list; it becomes the camera checked), playing, turned to landscape by its rotate button. */
    private PreviewFragmentQv landscape() {
        camera = tapGateChannel(1);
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

    /** The preview screen of the device list handles the turn itself: its channel plays on, the vertical menu beside it. */
    @Test
    public void thePreviewScreenTurnedToLandscapeKeepsPlayingWithTheVerticalMenu() {
        tapRow(main, "Yard");
        ActivityController<PreviewActivity> screen = Robolectric.buildActivity(PreviewActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        PreviewFragmentQv preview = (PreviewFragmentQv) screen.get().getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        waitFor(() -> preview.getSelectedPlayer().getPlayerState() == QvPlayerCore.STATE_PLAYING);
        QvPlayerCore player = preview.getSelectedPlayer();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(preview.requireView().findViewById(R.id.iv_screen_rotate));
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        assertSame(preview, screen.get().getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview));
        assertEquals(QvPlayerCore.STATE_PLAYING, player.getPlayerState());
        assertEquals(View.VISIBLE, preview.requireView().findViewById(R.id.play_vertical_menu).getVisibility());

        // back on the main screen, the row opens it again while the phone is in landscape: the vertical menu from the start
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        tapRow(main, "Yard");
        PreviewActivity again = next(main, PreviewActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, again.findViewById(R.id.play_vertical_menu).getVisibility());
    }

    /** In landscape, Select channel shows the devices as cards and a device's channels in pages of numbered cells. */
    @Test
    public void turnedToLandscapeSelectChannelShowsDeviceCardsAndChannelPages() {
        PreviewFragmentQv preview = landscape();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(preview.requireView().findViewById(R.id.menu_select_channel));
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.GridView cards = chooser.findViewById(R.id.play_gv_devices);
        android.widget.TextView card = cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_dev_name);
        assertEquals("Yard", card.getText().toString());
        android.view.ViewGroup page = chooser.findViewById(R.id.play_gl_channels);
        assertEquals(18, page.getChildCount());
        android.widget.TextView cell = page.getChildAt(0).findViewById(R.id.tv_channel_no);
        assertEquals("01", cell.getText().toString());
        assertEquals(main.getColor(R.color.colorPrimary), cell.getCurrentTextColor());
        click(page.getChildAt(0));
        assertTrue(!chooser.isShowing());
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
