/*
 * Robolectric tests of the main screen's device list. Each test registers devices with
 * DeviceStandIn, which answer as devices, and binds them through the cloud object to accounts. It
 * then logs in and reads the list through names(), which lays the RecyclerView out again on every
 * call. Row actions go through choose() into the row menu. The tests check the results in the list
 * order and labels, in the cloud's bindings and names, in DeviceManager's devices, in the
 * DBManager database and in toasts. The @Before method clears DBManager's cached instance and sets
 * up two accounts' worth of devices: an online "Gate" and an offline "Yard".
 */
package com.taltalia.eye.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs D1-D3 on the main screen: devices registered in the device stand-in and bound through the
 * cloud stand-in are listed with their online state; the operations menu deletes a device and
 * moves one to the top; a door station's lock opens with its password; the details screen renames
 * one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends AccountTestSupport {

    /**
     * Runs before each test. DBManager's static dbManager field is set to null so that the next
     * getInstance builds a new instance for this test's application, rather than reusing the
     * previous test's. CAM1 "Gate" is online and CAM2 "Yard" is offline; both are bound to the
     * account.
     */
    @Before
    public void devices() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null);
        P2PStandIn.install();
        DeviceStandIn.register("CAM1", "Gate", "code1", 1, "IPC");
        DeviceStandIn.register("CAM2", "Yard", "code2", 1, "IPC").online = false;
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "CAM1", "Gate", "code1", 1, "IPC");
        cloud.bindDevice(ACCOUNT, "CAM2", "Yard", "code2", 1, "IPC");
    }

    private MainActivity listed() {
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        // Waits for both rows, and for Gate's hint to be hidden, which means Gate's online state
        // has arrived.
        waitFor(() -> names(main).size() == 2 && names(main).contains("Gate") && row(main, "Gate").findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rv_device_list);
    }

    /**
     * Measures the list unconstrained and lays it out at 1080 x 4000 so that the adapter creates
     * its rows. It then reads their names in display order. Only rows within those 4000 px are
     * children, and each call lays the list out again.
     */
    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(main);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    /**
     * When the name is missing, indexOf gives -1 and getChildAt returns null, so callers wait for
     * the name before using the row.
     */
    private static View row(MainActivity main, String name) {
        return list(main).getChildAt(names(main).indexOf(name));
    }

    /**
     * Picks the menu entry with the given string resource in the row's menu, then runs the
     * main-thread work the entry posted.
     */
    private static void choose(MainActivity main, String name, int item) {
        chooseInRowMenu(main, row(main, name), item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The cloud first lists the NVR with one channel, then with its four: listed again after a rename in its details, it
     * shows a row per channel, also when the rows are drawn before the main thread has shown the new list; after a
     * logout, the next account sees only its own devices.
     */
    @Test
    public void anNvrIsListedWithARowPerChannelUntilLogout() throws InterruptedException {
        DeviceStandIn.register("NVR1", "Hall", "code4", 4, "NVR");
        // The cloud lists the NVR with one channel although it was registered with four. The map
        // that bindDevice returns is changed below, and the test then expects four channels.
        java.util.Map<String, Object> listedNvr = cloud.bindDevice(ACCOUNT, "NVR1", "Hall", "code4", 1, "NVR");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Hall"));
        listedNvr.put("channelNum", 4);
        // Saving a rename in the details makes the list be fetched again, this time with
        // channelNum 4.
        choose(main, "Hall", R.string.device_info);
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        ((TextView) info.findViewById(R.id.et_name)).setText("Hall NVR");
        info.findViewById(R.id.bt_save).performClick();
        // The main thread goes on one message at a time; a frame that draws the rows comes right after the cloud's
        // new list is in DeviceManager, before the message that shows it.
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        // Runs at most 1000 rounds. Each round either runs one main-thread message or, when the
        // looper is idle, sleeps 10 ms for background work. The loop stops as soon as
        // DeviceManager holds the NVR with four channels.
        for (int i = 0; i < 1000 && !isListedWithFourChannels(); i++) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        // This read lays out and binds the rows at exactly that point, before the message that
        // shows the new list has run.
        names(main);
        waitFor(() -> names(main).contains("Hall NVR"));
        RecyclerView channels = row(main, "Hall NVR").findViewById(R.id.rv_xvr_list);
        // The NVR's row holds a nested list with one item per channel.
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 4);
        channels.measure(0, 0);
        // A 4000 px width is enough for all four channel items to become children.
        channels.layout(0, 0, 4000, 400);
        assertEquals(4, channels.getChildCount());

        // A6: Ann logs out in the account settings, Bob logs in on the login screen that follows
        cloud.addAccount("bob@example.com", PASSWORD);
        // A device bound only to the second account, which should be the only row after the switch
        // of accounts.
        DeviceStandIn.register("CAM3", "Porch", "code5", 1, "IPC");
        cloud.bindDevice("bob@example.com", "CAM3", "Porch", "code5", 1, "IPC");
        click(main.findViewById(R.id.main_btn_account));
        android.app.Activity settings = next(main, com.taltalia.eye.account.ui.view.UserSettingActivity.class);
        click(settings.findViewById(R.id.bt_config_logout));
        // The logout asks for confirmation; its button is found by the confirm text.
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.general_confirm)));
        com.taltalia.eye.account.ui.view.LoginActivity login = next(settings, com.taltalia.eye.account.ui.view.LoginActivity.class);
        // Logging out already empties the main screen's list of the first account's devices.
        assertFalse(names(main).contains("Hall NVR"));
        logIn(login, "bob@example.com", PASSWORD);
        // Every poll checks that the NVR never comes back while waiting for the list to be exactly
        // ["Porch"].
        waitFor(() -> {
            List<String> names = names(main);
            assertFalse(names.contains("Hall NVR"));
            return names.equals(Arrays.asList("Porch"));
        });
    }

    /**
     * DeviceManager has no entry for NVR1 until the listing has reached it, hence the null check.
     */
    private static boolean isListedWithFourChannels() {
        com.taltalia.eye.publico.entity.Device nvr = com.taltalia.eye.publico.manager.DeviceManager.getDevice("NVR1");
        return nvr != null && nvr.getChannelList().size() == 4;
    }

    @Test
    public void aFishEyeCameraShowsTheViewsItReportsOn() {
        // The nested list of this camera's row is expected to hold 2 items.
        DeviceStandIn.register("FISH1", "Lobby", "code4", 4, "IPC").fishEye = 0b0101;
        // Bob's only device: no other device's online state lists again after the camera's report
        cloud.addAccount("bob@example.com", PASSWORD);
        cloud.bindDevice("bob@example.com", "FISH1", "Lobby", "code4", 4, "IPC");
        MainActivity main = logIn("bob@example.com", PASSWORD);
        // Returns false until the row exists, and checks the nested list and its adapter for null
        // before counting.
        waitFor(() -> {
            if (!names(main).contains("Lobby")) return false;
            RecyclerView views = row(main, "Lobby").findViewById(R.id.rv_xvr_list);
            return views != null && views.getAdapter() != null && views.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void boundDevicesAreListedWithTheirOnlineState() {
        MainActivity main = listed();
        // An online device's hint is hidden, while an offline device's hint shows the offline
        // text.
        assertEquals(View.GONE, row(main, "Gate").findViewById(R.id.tv_hint).getVisibility());
        assertEquals(main.getString(R.string.key_device_offline),
                ((TextView) row(main, "Yard").findViewById(R.id.tv_hint)).getText().toString());
        click(main.findViewById(R.id.main_btn_alarm)); // another section of the drawer, then back to the devices
        click(main.findViewById(R.id.main_btn_devices));
        waitFor(() -> names(main).size() == 2);
    }

    @Test
    public void deleteAndMoveToTopFromTheMenu() {
        MainActivity main = listed();
        choose(main, "Yard", R.string.key_device_move_top);
        // Moving Yard to the top puts it above Gate.
        waitFor(() -> names(main).equals(Arrays.asList("Yard", "Gate")));

        choose(main, "Gate", R.string.device_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete needs the confirmation dialog's positive button. After it the cloud keeps
        // only CAM2 for the account.
        waitFor(() -> names(main).equals(Arrays.asList("Yard")));
        waitForToast(main.getString(R.string.delete_succeed));
        assertEquals(Arrays.asList("CAM2"), cloud.boundDevices(ACCOUNT));
    }

    @Test
    public void renameFromTheDetails() {
        MainActivity main = listed();
        choose(main, "Gate", R.string.device_info);
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        ((TextView) info.findViewById(R.id.et_name)).setText("Front gate");
        click(info.findViewById(R.id.bt_save));
        // The rename is waited on in the cloud first, then in the list.
        waitFor(() -> "Front gate".equals(cloud.deviceName(ACCOUNT, "CAM1")));
        waitFor(() -> names(main).contains("Front gate"));
    }

    @Test
    public void doorIsUnlockedFromItsAttachment() {
        DeviceStandIn station = DeviceStandIn.register("VDP1", "Door station", "code3", 1, "VDP");
        // The lock opens only with this password, typed into the dialog below.
        station.unlockPassword = "4321";
        station.ability = "000000000000000000000000000000000000000001";
        cloud.bindDevice(ACCOUNT, "VDP1", "Door station", "code3", 1, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Door station"));
        // The door station's row holds its attachments in a nested list; its first child is the
        // lock.
        RecyclerView locks = row(main, "Door station").findViewById(R.id.rv_attachment_list);
        locks.measure(0, 0);
        locks.layout(0, 0, 1080, 400);
        click(locks.getChildAt(0));
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(password.getWindow().getDecorView()).setText("4321");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(main.getString(R.string.key_unlock_success));
    }

    /**
     * Gives the text of the row's label, or "" while the label is hidden, so a row without a label
     * compares equal to "".
     */
    private static String label(MainActivity main, String name) {
        TextView label = row(main, name).findViewById(R.id.iv_local);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    @Test
    public void aWholeDeviceSharedByAnotherAccountIsListedWithLabels() {
        cloud.addAccount("bob@example.com", PASSWORD);
        DeviceStandIn.register("CAM3", "Porch", "code5", 1, "IPC");
        cloud.bindDevice("bob@example.com", "CAM3", "Porch", "code5", 1, "IPC");
        // The second account shares CAM3 with this account, and this account shares CAM1 with the
        // second account, so each side holds one shared device.
        cloud.share("bob@example.com", ACCOUNT, "CAM3", "1111", true);
        cloud.share(ACCOUNT, "bob@example.com", "CAM1", "1111", true);
        // CAM4 and CAM5 are only bound, with no registered device, which brings the list to five
        // rows.
        cloud.bindDevice(ACCOUNT, "CAM4", "Shed", "code6", 1, "IPC");
        cloud.bindDevice(ACCOUNT, "CAM5", "Pool", "code7", 1, "IPC");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).size() == 5);
        choose(main, "Porch", R.string.key_device_move_top);
        // Porch is moved to the top and then Yard above it, leaving Yard, Porch, Gate as the first
        // three rows.
        choose(main, "Yard", R.string.key_device_move_top);
        // Gate's row lies below the screen's list, which each read lays out again: its label stays known
        List<String> expected = Arrays.asList("", main.getString(R.string.key_device_shared), main.getString(R.string.key_device_sharing));
        waitFor(() -> names(main).subList(0, 3).equals(Arrays.asList("Yard", "Porch", "Gate"))
                && expected.equals(Arrays.asList(label(main, "Yard"), label(main, "Porch"), label(main, "Gate"))));
    }

    @Test
    public void theMenuOpensShareSettingsAndRemoteConfigurationAndTheSettingsRenameADoorStation() {
        DeviceStandIn.register("VDP1", "Door station", "code3", 1, "VDP");
        cloud.bindDevice(ACCOUNT, "VDP1", "Door station", "code3", 1, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        // Three rows: Gate, Yard and the door station. Gate must show as online before its menu is
        // used.
        waitFor(() -> names(main).size() == 3 && row(main, "Gate").findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        choose(main, "Gate", R.string.device_share);
        next(main, com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity.class);
        choose(main, "Gate", R.string.device_remote_configuration);
        next(main, com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity.class);
        choose(main, "Door station", R.string.key_setting);
        // For a door station, the settings entry opens DeviceConfigActivity, where the name can be
        // changed.
        android.app.Activity settings = next(main, com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity.class);
        ((TextView) settings.findViewById(R.id.et_name)).setText("Main door");
        click(settings.findViewById(R.id.bt_save));
        waitFor(() -> names(main).contains("Main door"));
    }

    @Test
    public void aDeviceDeletedInItsDetailsLeavesTheListAndItsTop() {
        MainActivity main = listed();
        // Gate is put on top first, so the delete must also remove its entry from the stored top
        // list.
        choose(main, "Gate", R.string.key_device_move_top);
        choose(main, "Gate", R.string.device_info);
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        click(info.findViewById(R.id.bt_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> names(main).equals(Arrays.asList("Yard")));
        waitForToast(main.getString(R.string.delete_succeed));
        // Reads the top list that DBManager keeps for the logged-in user's id; it must be empty
        // after the delete.
        assertTrue(DBManager.getInstance(main).querySetTopDeviceListTableByUid(com.taltalia.eye.publico.common.AppVariate.getUser().getId()).isEmpty());
    }

    /** A device added by IP on this phone at an earlier login (as the start command stores one): an emptied port is refused with the app's error. */
    @Test
    public void detailsOfALocalDeviceRefuseAnEmptyPort() {
        // The device is registered under an IP address as its uid, and the card stored below
        // points both of its ports to that device's port.
        DeviceStandIn camera = DeviceStandIn.register("127.0.0.1", "Garden", "code1", 1, "IPC");
        com.taltalia.eye.publico.dbHelper.DeviceCardInfo card = new com.taltalia.eye.publico.dbHelper.DeviceCardInfo();
        card.setId(1);
        card.setUId("127.0.0.1");
        card.setDevName("Garden");
        card.setOutAuthCode("code1");
        card.setStreamPort(camera.getPort());
        card.setHttpPort(camera.getPort());
        // The add type and the other card values are stored as the app would have stored them; the
        // list shows the card as "Garden".
        card.setAddType(5);
        card.setChannelNum(1);
        DBManager stored = DBManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        stored.setLoginName(ACCOUNT); // stored on this phone at an earlier login of the account
        // The card is stored before login so that the login's list already includes it.
        stored.add(card);
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Garden"));
        choose(main, "Garden", R.string.device_info);
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        ((TextView) info.findViewById(R.id.et_port)).setText("");
        click(info.findViewById(R.id.bt_save));
        waitForToast("Operation failed (-10004)");
        assertEquals(camera.getPort(), DBManager.getInstance(info).queryForUid("127.0.0.1").getStreamPort());
    }

    @Test
    public void detailsTakeACloudDevicesNewVerifyCodeAndRefuseAnEmptyName() {
        DeviceStandIn.register("VC01", "Gatehouse", "code7", 1, "IPC");
        cloud.bindDevice(ACCOUNT, "VC01", "Gatehouse", "code7", 1, "IPC");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Gatehouse") && row(main, "Gatehouse").findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        choose(main, "Gatehouse", R.string.device_info);
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        // The user and password fields stay hidden for this device, unlike the one bound with
        // cloudType 2 in the next test.
        assertEquals(View.GONE, info.findViewById(R.id.ll_account).getVisibility());
        ((TextView) info.findViewById(R.id.et_name)).setText(" ");
        click(info.findViewById(R.id.bt_save));
        waitForToast(info.getString(R.string.input_device_name));
        // The device's code is changed before the same code is entered, so the saved code matches
        // what the device now expects.
        DeviceStandIn.get("VC01").authCode = "code1b";
        ((TextView) info.findViewById(R.id.et_name)).setText("Gatehouse");
        ((TextView) info.findViewById(R.id.et_auth_code)).setText("code1b");
        click(info.findViewById(R.id.bt_save));
        // The new code is awaited in DeviceManager's device.
        waitFor(() -> "code1b".equals(com.taltalia.eye.publico.manager.DeviceManager.getDevice("VC01").getAuthCode()));
    }

    @Test
    public void detailsChangeAnHsDevicesUserAndPassword() {
        DeviceStandIn.register("HS01", "Barn", "code8", 1, "IPC");
        // Extra fields in the cloud's entry for this device show the user and password fields.
        cloud.bindDevice(ACCOUNT, "HS01", "Barn", "code8", 1, "IPC").putAll(java.util.Map.of("cloudType", 2, "username", "admin"));
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Barn"));
        choose(main, "Barn", R.string.device_info);
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_account).getVisibility());
        ((TextView) info.findViewById(R.id.et_user)).setText("keeper");
        ((TextView) info.findViewById(R.id.et_password)).setText("pass2");
        click(info.findViewById(R.id.bt_save));
        // The Device is fetched once, and its user and password getters are polled until both hold
        // the new values.
        com.taltalia.eye.publico.entity.Device barn = com.taltalia.eye.publico.manager.DeviceManager.getDevice("HS01");
        waitFor(() -> "keeper".equals(barn.getDevUserName()) && "pass2".equals(barn.getDevPassword()));
    }

    /**
     * Checks that the add button is visible, opens its dialog and clicks the entry at the given
     * position. The main thread then runs before the next started activity is read. Position 0
     * opens the QR scan, 1 the add-by-uid screen and 2 the import login.
     */
    private static void addMenu(MainActivity main, int item) {
        assertTrue(main.findViewById(R.id.tv_add_device).isShown());
        click(main.findViewById(R.id.tv_add_device));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void addByIdImportAndWifiSetUpFromTheMainScreen() throws Exception {
        // NEW1 is registered but bound to no account, as a new device would be.
        DeviceStandIn.register("NEW1", "New", "code9", 1, "IPC").online = false;
        MainActivity main = listed();
        addMenu(main, 1);
        next(main, com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity.class);
        addMenu(main, 2);
        next(main, com.taltalia.eye.compaths.ui.view.DevImportLoginActivity.class);
        addMenu(main, 0);
        com.taltalia.eye.device.add.ui.view.QrCodeScanActivity scan = next(main, com.taltalia.eye.device.add.ui.view.QrCodeScanActivity.class);
        // A 200 x 200 QR code holding the model and uid as JSON is copied pixel by pixel into a
        // bitmap: black where a module is set, white elsewhere.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("{\"m\":\"IPC\",\"u\":\"NEW1\"}", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) image.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        // Decoding the image opens the reset screen for the scanned uid.
        scan.decodeImage(image);
        com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity reset =
                next(scan, com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity.class);
        assertEquals("NEW1", ((com.taltalia.eye.device.add.entity.DeviceAddInfo) reset.getIntent().getParcelableExtra("device_add_info")).getUid());
    }

    @Test
    public void advancedSettingsStartTheWifiSetUpOfADoorStationWithWifi() {
        DeviceStandIn.register("WIFI1", "Shed", "code2", 1, "VDP").ability = "0".repeat(43) + "1";
        cloud.bindDevice(ACCOUNT, "WIFI1", "Shed", "code2", 1, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Shed"));
        choose(main, "Shed", R.string.key_setting);
        android.app.Activity config = next(main, com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity.class);
        click(config.findViewById(R.id.bt_advance));
        android.app.Activity advanced = next(config, com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity.class);
        click(advanced.findViewById(R.id.ov_wifi_config));
        android.app.Activity reset = next(advanced, com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity.class);
        assertEquals("WIFI1", ((com.taltalia.eye.device.add.entity.DeviceAddInfo) reset.getIntent().getParcelableExtra("device_add_info")).getUid());
        // The Wi-Fi set-up from advanced settings passes add type 2 in the intent.
        assertEquals(2, reset.getIntent().getIntExtra("intent_device_add_type", 0));
    }

    @Test
    public void theF1SwitchSaysDoneWhenTheDeviceTookIt() {
        DeviceStandIn station = DeviceStandIn.register("VDP2", "Porch station", "code6", 1, "VDP");
        // The station reports one sub-device, F1, enabled and visible; it becomes the first entry
        // of the row's attachment list.
        station.putSetting("AttachmentInfo", java.util.Map.of("subDeviceList", java.util.List.of(java.util.Map.of("id", 1, "type", 4,
                "subType", 1, "name", "F1", "enable", true, "visibility", true))));
        cloud.bindDevice(ACCOUNT, "VDP2", "Porch station", "code6", 1, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Porch station"));
        RecyclerView switches = row(main, "Porch station").findViewById(R.id.rv_attachment_list);
        switches.measure(0, 0);
        switches.layout(0, 0, 1080, 400);
        click(switches.getChildAt(0));
        waitForToast(main.getString(R.string.operation_success));
        // Compares only the last recorded request, so earlier requests made while listing do not
        // matter.
        assertEquals(java.util.List.of("setF1State"), station.getRequests().subList(station.getRequests().size() - 1, station.getRequests().size()));
    }

    /** Biometric unlock turned on in a door station's settings, then the phone's sensor unusable: its F1 switch asks for the unlock password first. */
    @Test
    public void theF1SwitchOfADoorStationWithBiometricUnlockAsksForTheUnlockPassword() {
        DeviceStandIn station = DeviceStandIn.register("VDP4", "Porch station", "code6", 1, "VDP");
        station.ability = "0".repeat(41) + "1";
        station.putSetting("AttachmentInfo", java.util.Map.of("subDeviceList", java.util.List.of(java.util.Map.of("id", 1, "type", 4,
                "subType", 1, "name", "F1", "enable", true, "visibility", true))));
        cloud.bindDevice(ACCOUNT, "VDP4", "Porch station", "code6", 1, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> names(main).contains("Porch station"));
        choose(main, "Porch station", R.string.key_setting);
        android.app.Activity config = next(main, com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity.class);
        click(config.findViewById(R.id.bt_advance));
        android.app.Activity advanced = next(config, com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity.class);
        waitFor(() -> advanced.findViewById(R.id.ov_unlock).getVisibility() == View.VISIBLE);
        click(advanced.findViewById(R.id.ov_unlock));
        android.app.Activity unlock = next(advanced, com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity.class);
        // Turning biometric unlock on first asks for a password, answered with the device code
        // "code6", and then shows a biometric prompt.
        click(unlock.findViewById(R.id.ov_biological_unlock));
        answer(main, "code6");
        waitFor(() -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null);
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The switch is on once DeviceManager's device reports biometric unlock.
        waitFor(() -> com.taltalia.eye.publico.manager.DeviceManager.getDevice("VDP4").isDeviceSwitchStateBiologicalUnlock());
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                main.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        RecyclerView switches = row(main, "Porch station").findViewById(R.id.rv_attachment_list);
        switches.measure(0, 0);
        switches.layout(0, 0, 1080, 400);
        click(switches.getChildAt(0));
        // The switch opens the password dialog and sends nothing until the dialog is answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(station.getRequests().contains("setF1State"));
        answer(main, "code6");
        waitForToast(main.getString(R.string.operation_success));
        assertEquals("setF1State", station.getRequests().get(station.getRequests().size() - 1));
    }

    /** Types the password into the dialog that asks for it and confirms. */
    private static void answer(MainActivity main, String password) {
        // Uses the latest dialog: its first EditText takes the password, and its button is found
        // by the app's OK text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        editText(dialog).setText(password);
        click(button(dialog, main.getString(R.string.ok)));
    }

    /**
     * Depth-first search for the first Button whose text equals the given text. The loop condition
     * keeps non-group views from being indexed, and null is returned when no button matches.
     */
    private static android.widget.Button button(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return (android.widget.Button) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.Button found = button(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first EditText in the tree, or null when there is none.
     */
    private static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
