/*
 * Switches alarm push per channel on a two-channel recorder and checks that each channel keeps its
 * own state. openFromMainScreen waits for the device to be known, goes through the main screen's
 * remote configuration to the push screen, and waits for both channel boxes to be enabled. The
 * test switches channel 2 off and waits for the loading dialog to close. It reopens the screen and
 * checks the states again along with the cloud's alarm session count.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.LinearLayout;


import com.taltalia.core.QvAlarmCore;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.qvfun.device_setting.manage.view.DevicePushConfigActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C11: the alarm push of each channel of a recorder, from the main screen's remote configuration. */
@RunWith(RobolectricTestRunner.class)
public class DevicePushConfigTest extends AccountTestSupport {

    @After
    public void forgetAlarmLogin() {
        // QvAlarmCore is reached through getInstance, so its login state is cleared after each
        // test to keep it from carrying into the next.
        QvAlarmCore.getInstance().clear();
    }

    private static CheckBox box(DevicePushConfigActivity screen, int channel) {
        // Channels are numbered from 1, so channel 2 is child index 1 of ll_channels.
        return (CheckBox) ((LinearLayout) screen.findViewById(R.id.ll_channels)).getChildAt(channel - 1);
    }

    private DevicePushConfigActivity openFromMainScreen(MainActivity main) {
        // The remote configuration needs the device known to DeviceManager first. The row filter
        // accepts any row, and only one device is bound.
        waitFor(() -> DeviceManager.getDevice("PUSH1") != null);
        DeviceConfigVActivity config = remoteConfiguration(main, row -> true);
        click(config.findViewById(R.id.bt_push_config));
        DevicePushConfigActivity screen = next(config, DevicePushConfigActivity.class);
        // Waits until both boxes are enabled before reading their checked state.
        waitFor(() -> box(screen, 1).isEnabled() && box(screen, 2).isEnabled());
        return screen;
    }

    @Test
    public void eachChannelKeepsItsPushSwitch() {
        P2PStandIn.install();
        DeviceStandIn.register("PUSH1", "Hall", "code", 2, "NVR");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "PUSH1", "Hall", "code", 2, "NVR");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        DevicePushConfigActivity screen = openFromMainScreen(main);
        // Both channels start with push on.
        assertTrue(box(screen, 1).isChecked());
        assertTrue(box(screen, 2).isChecked());

        click(box(screen, 2));
        // Taken right after the click, while the dialog is still the latest one shown.
        android.app.Dialog loading = ShadowDialog.getLatestDialog(); // up until the alarm server answers
        waitFor(() -> !loading.isShowing());
        screen.finish();
        // The session count is read once the first round is done, so the reopening below can be
        // compared against it.
        int sessions = cloud.alarmSessionCount();

        DevicePushConfigActivity again = openFromMainScreen(main);
        assertTrue(box(again, 1).isChecked());
        assertFalse(box(again, 2).isChecked());
        // the two channels are read in the push client's session that the server's cookie keeps alive, with no new login
        assertEquals(sessions, cloud.alarmSessionCount());
    }
}
