package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job P1 in landscape: the rotate button turns the preview, and the vertical menu beside the windows acts on them. */
@RunWith(RobolectricTestRunner.class)
public class PreviewLandscapeTest extends PlayTestSupport {

    @Test
    public void turnedToLandscapeTheVerticalMenuSwitchesTheWindowCountAndStopsAll() {
        mainService.switchPreviewFragment(channels(1));
        PreviewFragmentQv preview = (PreviewFragmentQv) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        QvPlayerCore player = preview.getSelectedPlayer();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(preview.requireView().findViewById(R.id.iv_screen_rotate));
        // The phone turns as the screen asked; the main screen handles the turn itself (configChanges), so the
        // system tells it the new configuration.
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper();

        View menu = preview.requireView().findViewById(R.id.play_vertical_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu.findViewById(R.id.bt_four));
        assertEquals(4, preview.getWindowNum());
        assertTrue(preview.getP().clickManyWindow);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(menu.findViewById(R.id.bt_all_close));
        assertNotEquals(QvPlayerCore.STATE_PLAYING, player.getPlayerState());
    }
}
