package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** N3: a camera found on this network is searched for by its uid and bound as a channel of the recorder (not while the recorder is offline). */
@RunWith(RobolectricTestRunner.class)
public class BindAsChannelTest extends AccountTestSupport {

    @Test
    public void findsTheCameraOnTheNetworkAndBindsItAsAChannel() throws Exception {
        java.lang.reflect.Field instance = com.taltalia.eye.publico.dbHelper.DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null);
        P2PStandIn.install();
        DeviceStandIn nvr = DeviceStandIn.register("NVR1", "Hall", "code1", 4, "NVR");
        DeviceStandIn.register("CAM7", "Porch", "code7", 1, "IPC").lan = true;
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "NVR1", "Hall", "code1", 4, "NVR");
        logIn(ACCOUNT, PASSWORD);
        waitFor(() -> DeviceManager.getDevice("NVR1") != null);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouterServiceVdp.INSTANCE.mDeviceSetting(service ->
                service.startDeviceConfigActivity(caller, new Intent().putExtra("intent_device_uid", "NVR1")));
        DeviceConfigActivity settings = next(caller, DeviceConfigActivity.class);
        click(settings.findViewById(R.id.bt_bind_channel));
        ListView found = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int porch = 0;
        while (!"CAM7".equals(((DeviceLanSearchInfo) found.getAdapter().getItem(porch)).getUid())) porch++;
        click(found.getAdapter().getView(porch, null, found).findViewById(com.taltalia.eye.device.add.R.id.rl_main));

        DeviceBindAsChannelLanSearchActivity search = next(settings, DeviceBindAsChannelLanSearchActivity.class);
        long end = System.currentTimeMillis() + 30_000; // the search waits on the device, as the program does
        while (shadowOf(search).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        DeviceAddConfigActivity name = next(search, DeviceAddConfigActivity.class);
        assertEquals("127.0.0.1", name.getIntent().getStringExtra("intent_bind_device_channel_ip"));
        click(name.findViewById(com.taltalia.eye.device.add.R.id.bt_bed)); // relabelled for a channel: Kitchen
        nvr.online = false; // not bound, the naming screen stays
        click(name.findViewById(com.taltalia.eye.device.add.R.id.bt_save));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(name).peekNextStartedActivity());
        assertNull(nvr.getSetting("bindChannelDevice"));
        nvr.online = true;
        click(name.findViewById(com.taltalia.eye.device.add.R.id.bt_save));
        waitForToast(name.getString(R.string.operation_success));
        assertEquals("Kitchen", nvr.getSetting("bindChannelDevice").getAsString());
    }
}
