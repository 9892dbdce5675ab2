/*
 * Walks a door station's bind-as-channel flow end to end. It registers a two-channel door station
 * and a LAN camera with DeviceStandIn and binds the door station in the cloud. The test then opens
 * its settings and picks the camera from the found-devices dialog. It waits for the LAN search
 * screen to start the naming screen and saves the channel name. A first save while the door
 * station is offline must store nothing and start no screen. A second save while it is online must
 * store the name as the door station's bindChannelDevice setting.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * N3: from a two-channel door station's row menu, Settings, Bind as channel: a camera found on this network is searched
 * for by its uid and bound as a channel of the door station (not while the door station is offline).
 */
@RunWith(RobolectricTestRunner.class)
public class BindAsChannelTest extends AccountTestSupport {

    @Test
    public void findsTheCameraOnTheNetworkAndBindsItAsAChannel() throws Exception {
        // Clears DBManager's private static dbManager field by reflection before anything else
        // runs, so a value left by an earlier test is not reused.
        java.lang.reflect.Field instance = com.taltalia.eye.publico.dbHelper.DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null);
        P2PStandIn.install();
        DeviceStandIn door = DeviceStandIn.register("VDP3", "Door station", "code1", 2, "VDP");
        // Only the camera is marked as on the LAN, so it shows up in the found-devices dialog.
        DeviceStandIn.register("CAM7", "Porch", "code7", 1, "IPC").lan = true;
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "VDP3", "Door station", "code1", 2, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        DeviceConfigActivity settings = rowMenu(main, "Door station", R.string.key_setting, DeviceConfigActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.bt_bind_channel).getVisibility()); // two channels
        click(settings.findViewById(R.id.bt_bind_channel));
        // Finds the camera's row by its uid. The loop has no bound, so the camera missing from the
        // dialog ends in an index error from the adapter.
        ListView found = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int porch = 0;
        while (!"CAM7".equals(((DeviceLanSearchInfo) found.getAdapter().getItem(porch)).getUid())) porch++;
        // The row's clickable view is rl_main, so the click goes there rather than to the row
        // itself.
        click(found.getAdapter().getView(porch, null, found).findViewById(com.taltalia.eye.device.add.R.id.rl_main));

        DeviceBindAsChannelLanSearchActivity search = next(settings, DeviceBindAsChannelLanSearchActivity.class);
        // Polls for up to thirty seconds in 50 ms steps, idling the main looper each time, until
        // the search screen starts its next screen.
        long end = System.currentTimeMillis() + 30_000; // the search waits on the device, as the program does
        while (shadowOf(search).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        DeviceAddConfigActivity name = next(search, DeviceAddConfigActivity.class);
        // The camera's LAN address is handed to the naming screen in the intent.
        assertEquals("127.0.0.1", name.getIntent().getStringExtra("intent_bind_device_channel_ip"));
        click(name.findViewById(com.taltalia.eye.device.add.R.id.bt_bed)); // relabelled for a channel: Kitchen
        door.online = false; // not bound, the naming screen stays
        // With the door station offline, the save only shows a toast. No screen starts and no
        // setting is written.
        click(name.findViewById(com.taltalia.eye.device.add.R.id.bt_save));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(name).peekNextStartedActivity());
        assertNull(door.getSetting("bindChannelDevice"));
        door.online = true;
        click(name.findViewById(com.taltalia.eye.device.add.R.id.bt_save));
        waitForToast(name.getString(R.string.operation_success));
        // Once the door station is back online the same save succeeds and stores the chosen name.
        assertEquals("Kitchen", door.getSetting("bindChannelDevice").getAsString());
    }
}
