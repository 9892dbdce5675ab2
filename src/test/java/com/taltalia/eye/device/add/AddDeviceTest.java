package com.taltalia.eye.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.standin.CloudStandIn;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** N1 add a device from the main screen's Add device: by its ID, bound in the cloud, or by IP, on this phone; N2 its naming. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends AccountTestSupport {
    private DeviceStandIn nvr;
    private MainActivity main;

    @Before
    public void deviceAndAccount() {
        P2PStandIn.install();
        nvr = DeviceStandIn.register("QV0009", "Hall", "code1", 4, "NVR");
        cloud.addAccount(ACCOUNT, PASSWORD);
        main = logIn(ACCOUNT, PASSWORD);
    }

    /** The main screen's Add device, Device ID: the entry screen, with the ID typed and Next clicked when one is given. */
    private AddDeviceByUidActivity entry(String uid) {
        click(main.findViewById(R.id.tv_add_device));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AddDeviceByUidActivity entry = next(main, AddDeviceByUidActivity.class);
        if (uid == null) return entry;
        ((EditText) entry.findViewById(R.id.device_et_uid)).setText(uid);
        click(entry.findViewById(R.id.device_bt_next));
        return entry;
    }

    private AddDeviceActivity addScreen() {
        return next(entry("QV0009"), AddDeviceActivity.class);
    }

    private static void add(AddDeviceActivity screen, String name, String code) {
        type(screen.findViewById(R.id.et_name), name);
        type(screen.findViewById(R.id.et_auth_code), code);
        click(screen.findViewById(R.id.bt_add));
    }

    @Test
    public void addByIdThenNameItThenItIsListed() {
        AddDeviceActivity screen = addScreen();
        add(screen, "Hall NVR", "code1");
        waitFor(screen::isFinishing);
        assertEquals(List.of("QV0009"), cloud.boundDevices(ACCOUNT));
        assertEquals(4, DeviceManager.getDevice("QV0009").getChannelNum());
        assertTrue(DeviceManager.getDevice("QV0009").isBindDevice());
        DeviceAddConfigActivity config = next(screen, DeviceAddConfigActivity.class);
        assertFalse(config.findViewById(R.id.bt_save).isEnabled());
        click(config.findViewById(R.id.bt_office));
        click(config.findViewById(R.id.bt_save));
        next(config, MainActivity.class);
        assertEquals(config.getString(R.string.key_office), cloud.deviceName(ACCOUNT, "QV0009"));
        waitFor(() -> listedDevices(main).contains(config.getString(R.string.key_office)));
        entry("QV0009");
        waitForToast("The device is already in the list");
    }

    /**
     * N1 by IP: the address found on this network, one wrong password, then stored on this phone, not in the cloud;
     * N2 names it on this phone and the main screen lists it under that name; D3 its details change
     * its address twice and its name in one visit, which its row then shows, in the place where it was moved.
     * P1 its preview's window shows its name, and after a change of its ports alone uses them. A device that another
     * login added by IP on this phone does not stop it.
     */
    @Test
    public void addByIpAddressStoresTheDeviceOnThisPhoneAndNamesItThere() throws ReflectiveOperationException, java.io.IOException {
        java.lang.reflect.Field instance = DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null); // a new process: no devices added by IP in an earlier test
        com.taltalia.eye.publico.dbHelper.DeviceCardInfo earlier = new com.taltalia.eye.publico.dbHelper.DeviceCardInfo();
        earlier.setId(1);
        DBManager stored = DBManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        stored.setLoginName("bob@example.com"); // added by another login on this phone
        stored.add(earlier);
        stored.setLoginName(ACCOUNT);
        DeviceStandIn porch = DeviceStandIn.register("127.0.0.1", "Porch", "pass1", 1, "IPC");
        porch.lan = true;
        AddDeviceByUidActivity byUid = entry(null);
        TextView link = byUid.findViewById(R.id.tv_device_ip_add);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        AddDeviceActivity screen = next(byUid, AddDeviceActivity.class);
        ListView found = screen.findViewById(R.id.lv_lan);
        int row = 0;
        while (!"127.0.0.1".equals(((DeviceLanSearchInfo) found.getAdapter().getItem(row)).getUid())) row++;
        click(found.getAdapter().getView(row, null, found).findViewById(R.id.rl_main));
        assertEquals(String.valueOf(porch.getPort()), ((MyCheckEditView) screen.findViewById(R.id.et_port)).getInputText());
        type(screen.findViewById(R.id.et_user), "admin");
        add(screen, "Porch", "wrong");
        waitForToast("Operation failed (-3)");
        assertTrue(DBManager.getInstance(screen).query().isEmpty());

        add(screen, "Porch", "pass1");
        DeviceAddConfigActivity config = next(screen, DeviceAddConfigActivity.class);
        assertTrue(cloud.boundDevices(ACCOUNT).isEmpty());
        cloud.bindDevice(ACCOUNT, "QV0010", "Yard", "code2", 1, "IPC");
        cloud.bindDevice(ACCOUNT, "QV0011", "Attic", "code3", 1, "IPC");
        waitFor(() -> listedDevices(main).contains("Porch"));
        Device device = DeviceManager.getDevice("127.0.0.1");
        assertTrue(device.isIpAdd());
        assertEquals(porch.getPort(), device.getStreamPort());
        assertEquals("admin", device.getDevUserName());
        type(config.findViewById(R.id.et_name), "Front door");
        click(config.findViewById(R.id.bt_save));
        waitFor(config::isFinishing);
        waitFor(() -> listedDevices(main).contains("Front door"));
        tapRow(main, "Front door"); // P1: its preview's window reads its name
        PreviewActivity preview = next(main, PreviewActivity.class);
        waitFor(() -> preview.findViewById(R.id.play_tv_window) != null
                && "Front door".equals(((TextView) preview.findViewById(R.id.play_tv_window)).getText().toString()));
        preview.finish();

        // D3: its details change only its ports, to where nothing listens; P1 its next preview uses them (the main
        // screen lists again, which hands the SDK's list, where the player reads ports, the change).
        DeviceInfoActivity ports = rowMenu(main, "Front door", R.string.device_info, DeviceInfoActivity.class);
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        int closed = free.getLocalPort();
        free.close();
        ((TextView) ports.findViewById(R.id.et_port)).setText(String.valueOf(closed));
        ((TextView) ports.findViewById(R.id.et_cgi_port)).setText(String.valueOf(closed));
        click(ports.findViewById(R.id.bt_save));
        waitForToast("Changed");
        ports.finish();
        waitFor(() -> com.taltalia.openapi.QvVariates.getDeviceList().stream()
                .anyMatch(listed -> "127.0.0.1".equals(listed.getUmid()) && listed.getPort() == closed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list takes one preview tap in 1.5 s
        tapRow(main, "Front door");
        PreviewActivity failed = next(main, PreviewActivity.class);
        waitFor(() -> failed.findViewById(R.id.play_tv_window) != null
                && "Front door Failed (-10007)".equals(((TextView) failed.findViewById(R.id.play_tv_window)).getText().toString()));
        failed.finish();

        // D1: moved to the top before Yard, it keeps its place, second, through the address changes below.
        waitFor(() -> listedDevices(main).contains("Attic"));
        for (String name : List.of("Front door", "Yard")) {
            chooseInRowMenu(main, ((ViewGroup) main.findViewById(R.id.rv_device_list)).getChildAt(listedDevices(main).indexOf(name)),
                    R.string.key_device_move_top);
            waitFor(() -> listedDevices(main).indexOf(name) == 0);
        }

        // D3: its details change its address, and its row on the main screen shows the new one; in the same visit the
        // details show it, change it again and rename the device.
        DeviceInfoActivity info = rowMenu(main, "Front door", R.string.device_info, DeviceInfoActivity.class);
        for (String ip : List.of("127.0.0.2", "127.0.0.3")) {
            ((TextView) info.findViewById(R.id.et_ip)).setText(ip);
            click(info.findViewById(R.id.bt_save));
            waitFor(() -> ip.equals(((TextView) ((ViewGroup) main.findViewById(R.id.rv_device_list))
                    .getChildAt(1).findViewById(R.id.tv_dev_uid)).getText().toString()));
            assertEquals(ip, ((TextView) info.findViewById(R.id.et_ip)).getText().toString());
        }
        ((TextView) info.findViewById(R.id.et_name)).setText("Back door");
        click(info.findViewById(R.id.bt_save));
        waitFor(() -> listedDevices(main).equals(List.of("Yard", "Back door", "Attic")));
        assertEquals("Back door", ((TextView) info.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void checksNameCodeOnlineAndOtherOwner() {
        AddDeviceActivity screen = addScreen();
        add(screen, "", "code1");
        waitForToast("Device name");
        add(screen, "Hall NVR", "wrong");
        waitForToast("Operation failed (" + CloudStandIn.RESULT_WRONG_PASSWORD + ")");
        nvr.online = false;
        add(screen, "Hall NVR", "code1");
        waitForToast("The device is offline");
        nvr.online = true;
        cloud.addAccount("bob@example.com", PASSWORD);
        cloud.bindDevice("bob@example.com", "QV0009", "Bob's", "code1", 1, "IPC");
        add(screen, "Hall NVR", "code1");
        waitForToast("The device is bound by bob@example.com");
    }
}
