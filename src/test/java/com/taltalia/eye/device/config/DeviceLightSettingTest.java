/*
 * Checks the fill-light screen of a two-channel NVR. Each channel's row shows its own mode, and
 * choosing a mode for one channel writes only that channel's setting. The class does its own login
 * and registration instead of extending DeviceConfigTestSupport, so it registers the fixed uid
 * LIGHT1 with two channels and the NVR model. A second test removes the active network before
 * opening the screen. It then checks that the retry panel shows and that no dialog is left
 * showing.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C8: the fill-light mode of each channel of an NVR, from the configuration hub that its device menu opens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLightSettingTest extends AccountTestSupport {

    private DeviceStandIn standIn;
    private DeviceConfigVActivity hub;

    /** A two-channel NVR of the account, and its configuration hub opened from its device menu. */
    @Before
    public void hub() {
        P2PStandIn.install();
        // The uid, name, code, channel count and model match the cloud binding two lines below, so
        // the app and standIn describe the same device.
        standIn = DeviceStandIn.register("LIGHT1", "Porch", "code1", 2, "NVR");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "LIGHT1", "Porch", "code1", 2, "NVR");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> DeviceManager.getDevice("LIGHT1") != null);
        hub = remoteConfiguration(main, row -> true);
    }

    @Test
    public void eachChannelKeepsItsOwnMode() {
        assertEquals(View.VISIBLE, hub.findViewById(R.id.bt_light).getVisibility());
        click(hub.findViewById(R.id.bt_light));
        DeviceLightSettingControlNvrActivity screen = next(hub, DeviceLightSettingControlNvrActivity.class);
        RecyclerView list = screen.findViewById(R.id.device_elv_channel_list);
        String[] modes = screen.getResources().getStringArray(R.array.cfg_fill_light_modes);
        // Waits for both rows, and for channel 2's button to show the first entry of
        // cfg_fill_light_modes.
        waitFor(() -> list.getChildCount() == 2 && modes[0].equals(((Button) list.getChildAt(1).findViewById(R.id.bt_mode)).getText().toString()));
        // Each row is named with the device name, a colon and the channel number counted from 1.
        assertEquals("Porch:2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.bt_mode).performClick();
        ItemsDialog dialog = (ItemsDialog) ShadowDialog.getLatestDialog();
        // The items dialog holds its ListView as the first child of content.
        ListView items = (ListView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 picks the third mode. standIn then stores the index as the string "2" under
        // FillLightMode2, a key numbered by channel.
        items.performItemClick(null, 2, 2);
        waitFor(() -> modes[2].equals(((Button) list.getChildAt(1).findViewById(R.id.bt_mode)).getText().toString()));
        assertEquals("2", standIn.getSetting("FillLightMode2").getAsString());
        // Channel 1 is never written, so its key stays absent.
        assertEquals(null, standIn.getSetting("FillLightMode1"));
    }

    /** Opened without network, the screen shows its retry panel and no loading spinner left turning. */
    @Test
    public void offlineShowsTheRetryPanelWithoutLoading() {
        ConnectivityManager connectivity = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screen is opened as if the phone had no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(hub.findViewById(R.id.bt_light));
        DeviceLightSettingControlNvrActivity screen = next(hub, DeviceLightSettingControlNvrActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_network_unavailable).getVisibility());
        // The last dialog shown must already be closed, so no loading spinner is left turning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
