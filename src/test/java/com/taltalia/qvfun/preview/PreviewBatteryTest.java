/*
 * Drives a battery camera from login through the device list into a live preview. It then advances
 * the paused main looper's clock to reach the keep-watching popup. Answering the popup keeps the
 * player running. Leaving a later popup unanswered stops the player and closes the popup.
 */
package com.taltalia.qvfun.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job P7's keep-alive popup: a battery camera's preview asks whether to keep watching, and stops when not answered. */
@RunWith(RobolectricTestRunner.class)
public class PreviewBatteryTest extends AccountTestSupport {

    @Test
    public void batteryCameraAsksToKeepWatchingAndStopsOnTimeout() {
        P2PStandIn.install();
        DeviceStandIn.register("BAT1", "Porch", "code1", 1, "IPC");
        cloud.addAccount(ACCOUNT, PASSWORD);
        // The binding's transparentBasedata is set before logIn, so the value is already in place
        // when the app first loads the account's devices.
        cloud.bindDevice(ACCOUNT, "BAT1", "Porch", "code1", 1, "IPC").put("transparentBasedata", "0001");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        tapRow(main, "Porch");
        PreviewActivity screen = next(main, PreviewActivity.class);
        // Runs the main-thread work queued by opening the screen, so the preview has started its
        // player before selectedPlayer reads it.
        shadowOf(Looper.getMainLooper()).idle();
        QvPlayerCore player = screen.selectedPlayer();
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);

        // Advances the looper's clock by exactly BATTERY_WATCH_MS, which fires the delayed task
        // that shows the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PreviewActivity.BATTERY_WATCH_MS));
        assertTrue(screen.getBatteryPopup().isShowing());
        click(screen.getBatteryPopup().getContentView().findViewById(R.id.bt_batter_continue));
        assertFalse(screen.getBatteryPopup().isShowing());
        assertEquals(QvPlayerCore.STATE_PLAYING, player.getPlayerState());

        // Answering restarted the watch. This second wait covers a new BATTERY_WATCH_MS plus an 11
        // 000 ms margin, so the next popup can appear, go unanswered and stop playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PreviewActivity.BATTERY_WATCH_MS + 11_000));
        assertFalse(screen.getBatteryPopup().isShowing());
        assertEquals(QvPlayerCore.STATE_STOPPED, player.getPlayerState());
    }
}
