package com.taltalia.eye.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** N2 the last add step: the new device gets a name, or is bound as a channel of the device at an IP. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddConfigTest extends AccountTestSupport {
    private DeviceStandIn camera;

    @Before
    public void boundDevice() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null); // a new process: no devices added by IP in an earlier test
        P2PStandIn.install();
        camera = DeviceStandIn.register("QV0021", "Cam", "code1", 1, "IPC");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "QV0021", "Cam", "code1", 1, "IPC");
        logIn(ACCOUNT, PASSWORD);
        waitFor(() -> DeviceManager.getDevice("QV0021") != null); // the main screen has listed it
    }

    private static DeviceAddConfigActivity configScreen(int addType) {
        return open(DeviceAddConfigActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceAddConfigActivity.class)
                .putExtra("intent_device_uid", "QV0021").putExtra("intent_device_add_type", addType)
                .putExtra("intent_bind_device_channel_ip", "127.0.0.1"));
    }

    @Test
    public void presetNameIsSavedInTheCloudThenMain() {
        DeviceAddConfigActivity screen = configScreen(0);
        assertFalse(screen.findViewById(R.id.bt_save).isEnabled());
        click(screen.findViewById(R.id.bt_garden));
        assertTrue(screen.findViewById(R.id.bt_save).isEnabled());
        click(screen.findViewById(R.id.bt_save));
        next(screen, MainActivity.class);
        assertEquals("Garden", cloud.deviceName(ACCOUNT, "QV0021"));
        assertEquals("Garden", DeviceManager.getDevice("QV0021").getDeviceName());
    }

    @Test
    public void typeThreeBindsAsChannelUnderTheTypedName() {
        DeviceAddConfigActivity screen = configScreen(3);
        assertEquals("Kitchen", ((android.widget.Button) screen.findViewById(R.id.bt_bed)).getText().toString());
        type(screen.findViewById(R.id.et_name), "Yard");
        click(screen.findViewById(R.id.bt_save));
        next(screen, MainActivity.class);
        assertTrue(camera.getRequests().contains("bindChannelDevice"));
        assertEquals("Yard", camera.getSetting("bindChannelDevice").getAsString());
        assertEquals("Cam", cloud.deviceName(ACCOUNT, "QV0021"));
    }

    @Test
    public void offlineDeviceIsNotBoundAndTheScreenStays() {
        camera.online = false;
        DeviceAddConfigActivity screen = configScreen(3);
        type(screen.findViewById(R.id.et_name), "Yard");
        click(screen.findViewById(R.id.bt_save));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertNull(camera.getSetting("bindChannelDevice"));
    }

    /** From the main screen's Add device: a device added by IP is named on this phone and listed under that name. */
    @Test
    public void deviceAddedByIpIsNamedOnThisPhone() {
        DeviceStandIn porch = DeviceStandIn.register("127.0.0.1", "Porch", "pass1", 1, "IPC");
        MainActivity main = mainOfLogin();
        click(main.findViewById(R.id.tv_add_device));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AddDeviceByUidActivity byUid = next(main, AddDeviceByUidActivity.class);
        TextView link = byUid.findViewById(R.id.tv_device_ip_add);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        AddDeviceActivity add = next(byUid, AddDeviceActivity.class);
        type(add.findViewById(R.id.et_name), "Porch");
        type(add.findViewById(R.id.et_uid), "127.0.0.1");
        type(add.findViewById(R.id.et_port), String.valueOf(porch.getPort()));
        type(add.findViewById(R.id.et_user), "admin");
        type(add.findViewById(R.id.et_auth_code), "pass1");
        click(add.findViewById(R.id.bt_add));
        DeviceAddConfigActivity config = next(add, DeviceAddConfigActivity.class);
        type(config.findViewById(R.id.et_name), "Front door");
        click(config.findViewById(R.id.bt_save));
        waitFor(config::isFinishing);
        waitFor(() -> listedDevices(main).contains("Front door"));
    }
}
