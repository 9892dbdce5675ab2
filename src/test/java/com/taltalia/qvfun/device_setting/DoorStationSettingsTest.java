/*
 * Takes a logged-in account with one bound door station through its advanced settings and its
 * unlock shortcut, driving the real screens under Robolectric and reading back what the registered
 * device and the cloud kept. The @Before method gives the door an unlock password, one channel
 * with one lock, and two sub-devices (a light, then a switch), binds it and logs in.
 * advancedSetting reaches any advanced row the way a user does, and each screen is then reached
 * from the one before through next(). Dialogs are filled through answerDialog and enterPassword,
 * which find the input by walking the dialog's views with editText.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAddUnlockQrCodeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceModifySmartSwitchNameActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceRoomActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceShortcutSettingActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeDetailActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Door-station settings (U1–U4) and the unlock shortcut (S5, S6) against the cloud and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DoorStationSettingsTest extends AccountTestSupport {
    /**
     * Static, so it keeps counting across the instances JUnit creates, and each instance takes the
     * next value (DOOR1, DOOR2 and so on).
     */
    private static int count;
    /** A new uid per test: the device layer keeps the port it resolved for a uid. */
    private final String uid = "DOOR" + ++count;
    /**
     * The registered device: tests put settings on it and read back what the app wrote, such as
     * its settings, unlock password, auth code, requests and opened locks.
     */
    private DeviceStandIn door;
    /**
     * The main screen that login returned; advancedSetting and the logout in the shortcut test
     * start from it.
     */
    private MainActivity main;

    @Before
    public void doorStation() {
        P2PStandIn.install();
        door = DeviceStandIn.register(uid, "Door station", "code7", 1, "VDP");
        // Tests type 4321 as the right password and 1111 as a wrong one.
        door.unlockPassword = "4321";
        Map<String, Object> lock = Map.of("id", 1, "name", "Front door", "enable", true);
        Map<String, Object> light = Map.of("code", "L1", "id", 1, "type", 5, "name", "Porch light", "enable", true, "visibility", true);
        // The channel id 1 and lock id 1 come back as c and i in the shortcut extra, as channelNum
        // and lockNum in unlock_shortcut_info, and as "1:1" in door.opened.
        Map<String, Object> attachment = Map.of("channelList", List.of(Map.of("id", 1, "enable", true, "name", "Gate", "lockList", List.of(lock))),
                "subDeviceList", List.of(light, Map.of("code", "S1", "id", 2, "type", 4, "subType", 0, "name", "Switch", "enable", true, "visibility", true)));
        door.putSetting("AttachmentInfo", attachment);
        cloud.addAccount(ACCOUNT, PASSWORD);
        Map<String, Object> bound = cloud.bindDevice(ACCOUNT, uid, "Door station", "code7", 1, "VDP");
        // The field is added to the record that bindDevice returned, before logIn reads the device
        // list.
        bound.put("transparentBasedata", "000000000000000000000000000000000000000001000001100");
        main = logIn(ACCOUNT, PASSWORD);
        // Waiting for the uid keeps advancedSetting from looking at an empty device list.
        waitFor(() -> DeviceManager.getDevice(uid) != null);
    }

    /** A row of the door's advanced settings, reached as a user does (the main screen's device menu, Settings, Advanced settings), tapped. */
    private <T extends Activity> T advancedSetting(int row, Class<T> screen) {
        RecyclerView devices = main.findViewById(R.id.rv_device_list);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // would return null without this step.
        layOut(devices);
        // The door is the only bound device, so child 0 is its row.
        chooseInRowMenu(main, devices.getChildAt(0), R.string.key_setting);
        DeviceConfigActivity config = next(main, DeviceConfigActivity.class);
        click(config.findViewById(R.id.bt_advance));
        DeviceAdvanceConfigActivity advanced = next(config, DeviceAdvanceConfigActivity.class);
        // The door tells its abilities: its volume can be set (C1), and its unlock time, which the unlock settings show.
        waitFor(() -> advanced.findViewById(R.id.ov_volume).getVisibility() == View.VISIBLE);
        // The requested row must show, so a hidden row fails here instead of at a click that opens
        // nothing.
        assertEquals(View.VISIBLE, advanced.findViewById(row).getVisibility());
        click(advanced.findViewById(row));
        return next(advanced, screen);
    }

    private DeviceUnlockConfigActivity unlockSettings() {
        return advancedSetting(R.id.ov_unlock, DeviceUnlockConfigActivity.class);
    }

    private static void layOut(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED with size 0; the fixed 1080x4000 layout then gives
        // the list bounds in which to create its row views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    /** U1: quick unlock turns on at a tap and off only with the right unlock password; the unlock time is set on the device, and the unlock password changed. */
    @Test
    public void quickUnlockNeedsTheUnlockPasswordToTurnOff() {
        DeviceUnlockConfigActivity settings = unlockSettings();
        // Turning quick unlock on asks for nothing, and the state is read from the device object
        // that DeviceManager holds.
        click(settings.findViewById(R.id.ov_quick_unlock));
        assertTrue(DeviceManager.getDevice(uid).isDeviceSwitchStateNoPasswordUnlock());

        click(settings.findViewById(R.id.ov_quick_unlock));
        // Turning it off opens a password dialog; 1111 does not match the door's 4321, so a toast
        // shows and the switch stays on.
        answerDialog("1111");
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DeviceManager.getDevice(uid).isDeviceSwitchStateNoPasswordUnlock());
        click(settings.findViewById(R.id.ov_quick_unlock));
        answerDialog("4321");
        waitFor(() -> !DeviceManager.getDevice(uid).isDeviceSwitchStateNoPasswordUnlock());

        assertEquals(View.VISIBLE, settings.findViewById(R.id.ov_unlock_time).getVisibility());
        click(settings.findViewById(R.id.ov_unlock_time));
        DeviceLockTimeActivity time = next(settings, DeviceLockTimeActivity.class);
        ((EditText) time.findViewById(R.id.et_time)).setText("5");
        click(time.findViewById(R.id.bt_save));
        waitFor(() -> door.getSetting("LockConfigInfo") != null);
        assertEquals(5, door.getSetting("LockConfigInfo").getAsJsonArray().get(0).getAsJsonObject().get("unlockTime").getAsInt());

        click(settings.findViewById(R.id.ov_modify_password));
        // Changing the unlock password first asks for the current one in a dialog.
        answerDialog("4321");
        DeviceVerificationCodeModifyActivity modify = next(settings, DeviceVerificationCodeModifyActivity.class);
        // Old 4321, then the new 876543 twice; after confirming, the device holds the new
        // password.
        type(modify, R.id.cev_old, "4321");
        type(modify, R.id.cev_new, "876543");
        type(modify, R.id.cev_confirm, "876543");
        click(modify.findViewById(R.id.bt_confirm));
        waitFor(modify::isFinishing);
        assertEquals("876543", door.unlockPassword);
    }

    /** S6: the shortcut that the unlock settings offer is pinned with the door's uid, channel and lock, and kept in its table. */
    @Test
    public void unlockShortcutIsPinnedAndKept() {
        DeviceUnlockConfigActivity settings = unlockSettings();
        // Quick unlock is turned on first; in S5 a shortcut launched with it off only shows "Turn
        // on quick unlock first".
        click(settings.findViewById(R.id.ov_quick_unlock));
        click(settings.findViewById(R.id.ov_unlock_shortcut));
        DeviceAddUnlockShortcutsActivity add = next(settings, DeviceAddUnlockShortcutsActivity.class);
        // The lock list has one entry, built from the attachment's single lock "Front door", and
        // tapping it pins the shortcut.
        ViewGroup locks = add.findViewById(R.id.ll_locks);
        assertEquals("Front door", ((TextView) locks.getChildAt(0)).getText().toString());
        click(locks.getChildAt(0));

        List<ShortcutInfo> pinned = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // The pinned intent carries uid, channel 1 and lock 1 as a JSON string under
        // intent_unlock_shortcut_info.
        assertEquals("{\"u\":\"" + uid + "\",\"c\":\"1\",\"i\":\"1\"}", pinned.get(0).getIntent().getStringExtra("intent_unlock_shortcut_info"));
        try (Cursor row = AppDatabase.database().rawQuery("select uid, channelNum, lockNum, enable from unlock_shortcut_info", null)) {
            assertTrue(row.moveToFirst());
            // The columns are joined into one string, so a kept row for uid DOOR2 reads "DOOR2 1 1
            // 1": channel 1, lock 1 and enable 1.
            assertEquals(uid + " 1 1 1", row.getString(0) + " " + row.getInt(1) + " " + row.getInt(2) + " " + row.getInt(3));
        }
        // Launching the pinned intent reaches the unlock screen, which asks for the password.
        launch(pinned.get(0).getIntent());
        waitFor(() -> passwordDialog() != null);
    }

    /**
     * S5: started as the launcher starts it, the shortcut asks for the unlock password; a wrong one leaves the door shut, the
     * right one opens it and is kept; after the door's verification code is changed (Settings, Advanced) it still opens it,
     * also when the list is read again after a new login; quick unlock turned off then stays off after the list is read again.
     */
    @Test
    public void shortcutOpensTheDoorOnlyWithTheRightPassword() {
        click(unlockSettings().findViewById(R.id.ov_quick_unlock));
        // The same extra the pinned shortcut carries, sent to StartActivity the way the launcher
        // would send it.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("intent_unlock_shortcut_info", "{\"u\":\"" + uid + "\",\"c\":\"1\",\"i\":\"1\"}");

        launch(shortcut);
        enterPassword("1111");
        // A wrong password opens no lock that could be waited for, so the wait counts the device's
        // deviceUnlock requests instead.
        waitFor(() -> door.getRequests().stream().filter("deviceUnlock"::equals).count() == 2);
        assertEquals(Collections.emptyList(), door.opened);

        launch(shortcut);
        // The right password opens lock 1 of channel 1 once; the next launch opens it again
        // without enterPassword, because the password was kept.
        enterPassword("4321");
        waitFor(() -> door.opened.size() == 1);
        launch(shortcut);
        waitFor(() -> door.opened.size() == 2);
        assertEquals(List.of("1:1", "1:1"), door.opened);

        DeviceVerificationCodeModifyActivity code = advancedSetting(R.id.ov_modify_password, DeviceVerificationCodeModifyActivity.class);
        // code7 is the code the door was registered and bound with; newcode8 replaces it on both
        // the app's device and the door.
        type(code, R.id.cev_old, "code7");
        type(code, R.id.cev_new, "newcode8");
        type(code, R.id.cev_confirm, "newcode8");
        click(code.findViewById(R.id.bt_confirm));
        waitFor(() -> "newcode8".equals(DeviceManager.getDevice(uid).getAuthCode()));
        assertEquals("newcode8", door.authCode);
        // The third open shows that the shortcut follows the new code.
        launch(shortcut);
        waitFor(() -> door.opened.size() == 3);

        // Ann logs out in the account settings and in again: the list read anew keeps what the phone held (quick
        // unlock, the unlock password), and the cloud lists the new code that the door told it.
        click(main.findViewById(R.id.main_btn_account));
        Activity account = next(main, com.taltalia.eye.account.ui.view.UserSettingActivity.class);
        click(account.findViewById(R.id.bt_config_logout));
        answerDialog(""); // confirms
        // The account screen goes to the login screen, which logIn fills in and submits.
        logIn(next(account, com.taltalia.eye.account.ui.view.LoginActivity.class), ACCOUNT, PASSWORD);
        waitFor(() -> DeviceManager.getDevice(uid) != null);
        // The list read after the new login carries newcode8 from the cloud.
        assertEquals("newcode8", DeviceManager.getDevice(uid).getAuthCode());
        launch(shortcut);
        waitFor(() -> door.opened.size() == 4);

        // U1: quick unlock turned off stays off when the drawer's Devices reads the list again.
        DeviceUnlockConfigActivity settings = unlockSettings();
        click(settings.findViewById(R.id.ov_quick_unlock));
        answerDialog("4321");
        waitFor(() -> !DeviceManager.getDevice(uid).isDeviceSwitchStateNoPasswordUnlock());
        // The current object is kept so the wait below can tell, by reference, when the Devices
        // button has put a freshly read object in DeviceManager.
        com.taltalia.eye.publico.entity.Device listed = DeviceManager.getDevice(uid);
        click(main.findViewById(R.id.main_btn_devices));
        waitFor(() -> DeviceManager.getDevice(uid) != listed);
        ViewGroup quickUnlock = unlockSettings().findViewById(R.id.ov_quick_unlock);
        // The row's switch is its last child, and after the list is read again it is still off.
        assertFalse(((android.widget.CompoundButton) quickUnlock.getChildAt(quickUnlock.getChildCount() - 1)).isChecked());
        launch(shortcut);
        // With quick unlock off, the shortcut only shows the toast, and the open count stays at 4.
        waitForToast("Turn on quick unlock first");
        assertEquals(4, door.opened.size());
    }

    /** U2: an unlock QR code is created (not without a name), shown and shared, renamed and deleted on the device. */
    @Test
    public void unlockQrCodeIsCreatedRenamedAndDeleted() {
        DeviceUnlockConfigActivity settings = unlockSettings();
        click(settings.findViewById(R.id.ov_qr_unlock));
        DeviceUnlockQrCodeActivity list = next(settings, DeviceUnlockQrCodeActivity.class);
        click(list.findViewById(R.id.tv_add));
        DeviceAddUnlockQrCodeActivity add = next(list, DeviceAddUnlockQrCodeActivity.class);
        // The lock checkboxes are filled in after the screen opens, so the test waits for the one
        // lock.
        waitFor(() -> ((ViewGroup) add.findViewById(R.id.ll_locks)).getChildCount() == 1);
        ((CheckBox) ((ViewGroup) add.findViewById(R.id.ll_locks)).getChildAt(0)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_times)).setText("3");
        // Saving with no name shows "Enter a name" and sends nothing: the device has no
        // UnlockQrCodes or an empty list.
        click(add.findViewById(R.id.bt_save));
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(door.getSetting("UnlockQrCodes") == null || door.getSetting("UnlockQrCodes").getAsJsonArray().isEmpty());

        ((EditText) add.findViewById(R.id.et_name)).setText("Visitor");
        click(add.findViewById(R.id.bt_save));
        waitFor(add::isFinishing);
        assertEquals("Visitor", door.getSetting("UnlockQrCodes").getAsJsonArray().get(0).getAsJsonObject().get("qrCodeName").getAsString());

        // The add screen's result is handed to the list screen, as the system would do when add
        // finishes, so the list loads the new code.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView codes = list.findViewById(R.id.rv_exist_qr_code);
        waitFor(() -> codes.getAdapter().getItemCount() == 1);
        codes.measure(0, 0);
        codes.layout(0, 0, 1000, 1000);
        click(codes.getChildAt(0));
        DeviceUnlockQrCodeDetailActivity detail = next(list, DeviceUnlockQrCodeDetailActivity.class);
        click(detail.findViewById(R.id.iv_share));
        // Share starts a chooser, and the intent it wraps under EXTRA_INTENT carries the QR image
        // as EXTRA_STREAM.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        click(detail.findViewById(R.id.iv_edit));
        DeviceAddUnlockQrCodeActivity edit = next(detail, DeviceAddUnlockQrCodeActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("Guest");
        click(edit.findViewById(R.id.bt_save));
        waitFor(edit::isFinishing);
        assertEquals("Guest", door.getSetting("UnlockQrCodes").getAsJsonArray().get(0).getAsJsonObject().get("qrCodeName").getAsString());

        // The edit screen is opened again, this time to delete; the device's code list becomes
        // empty.
        click(detail.findViewById(R.id.iv_edit));
        DeviceAddUnlockQrCodeActivity delete = next(detail, DeviceAddUnlockQrCodeActivity.class);
        click(delete.findViewById(R.id.bt_delete));
        waitFor(() -> door.getSetting("UnlockQrCodes").getAsJsonArray().isEmpty());
    }

    /**
     * U4: a sub-device is hidden from the device card at a tap, and stays hidden when the list is read again from the
     * cloud; one is renamed on the device and on the main screen's card.
     */
    @Test
    public void subDeviceShortcutIsHiddenAndRenamed() {
        // The object is kept so the hide can be checked on it before the list is read again, and
        // on the new object after.
        com.taltalia.eye.publico.entity.Device listed = DeviceManager.getDevice(uid);
        DeviceShortcutSettingActivity screen = advancedSetting(R.id.ov_shortcut, DeviceShortcutSettingActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_shortcut_list);
        layOut(list);
        // Row 0 is the light, checked because its visibility starts true; tapping it clears
        // visibility on the object DeviceManager holds.
        CheckBox row = (CheckBox) list.getChildAt(0);
        assertTrue(row.isChecked());
        click(row);
        waitFor(() -> !listed.getUseDeviceAttachmentInfo().getSubDeviceList().get(0).isVisibility());

        // A long press on row 1, the switch, opens a rename dialog filled with its current name.
        list.getChildAt(1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Switch", editText(dialog.getWindow().getDecorView()).getText().toString());
        answerDialog("Hall switch");
        waitFor(() -> "Hall switch".equals(door.getSetting("AttachmentInfo").getAsJsonObject().getAsJsonArray("subDeviceList")
                .get(1).getAsJsonObject().get("name").getAsString()));
        RecyclerView devices = main.findViewById(R.id.rv_device_list);
        // Both lists are laid out again on each check because the card's rows are rebuilt after
        // the rename; the check passes once any row shows "Hall switch".
        waitFor(() -> {
            layOut(devices);
            RecyclerView card = devices.getChildAt(0).findViewById(R.id.rv_attachment_list);
            layOut(card);
            for (int i = 0; i < card.getChildCount(); i++) {
                if ("Hall switch".equals(((TextView) card.getChildAt(i)).getText().toString())) return true;
            }
            return false;
        });
        // The rename lists the devices again from the cloud: the light stays hidden.
        waitFor(() -> DeviceManager.getDevice(uid) != listed);
        // The light at index 0 of the newly read device is still hidden.
        assertFalse(DeviceManager.getDevice(uid).getUseDeviceAttachmentInfo().getSubDeviceList().get(0).isVisibility());
    }

    /** U3: rooms of the door's smart switches are added (not without a name), renamed and deleted, and a switch and its channels renamed, on the device. */
    @Test
    public void roomsAndSwitchNamesAreKeptOnTheDevice() {
        Map<String, Object> lamp = Map.of("number", 1, "name", "Lamp", "state", true);
        Map<String, Object> fan = Map.of("number", 2, "name", "Fan", "state", false);
        // One room "Hall" with one switch whose two channels are Lamp and Fan.
        door.putSetting("DeviceSmartSwitchInfo", Map.of("roomList", List.of(Map.of("number", 1, "name", "Hall", "switchList",
                List.of(Map.of("number", 1, "name", "Hall switch", "online", true, "switchChannelTotal", 2, "switchChannelList", List.of(lamp, fan)))))));
        DeviceRoomActivity screen = advancedSetting(R.id.ov_rooms, DeviceRoomActivity.class);
        RecyclerView rooms = screen.findViewById(R.id.rv_room_list);
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);

        click(screen.findViewById(R.id.btn_add));
        // A name of one space is refused with "Enter a name".
        answerDialog(" ");
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        answerDialog("Kitchen");
        waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        // Kitchen is added after Hall, so it is room 1 on the device.
        assertEquals("Kitchen", room(1).get("name").getAsString());

        // The title bar's right button enters edit mode and, tapped again, saves; in edit mode
        // child 1 of a row is its name field.
        ImageButton edit = ((CommonTitleBar) screen.findViewById(R.id.publico_titlebar)).getRightImageButton();
        click(edit);
        layOut(rooms);
        ((EditText) ((ViewGroup) rooms.getChildAt(0)).getChildAt(1)).setText("Living room");
        click(edit);
        waitFor(() -> "Living room".equals(room(0).get("name").getAsString()));

        click(edit);
        layOut(rooms);
        // Child 2 of Kitchen's row deletes it, leaving one room in the list and on the device.
        click(((ViewGroup) rooms.getChildAt(1)).getChildAt(2));
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        assertEquals(1, door.getSetting("DeviceSmartSwitchInfo").getAsJsonObject().getAsJsonArray("roomList").size());

        click(edit);
        layOut(rooms);
        // Child 3 of the Hall row opens the screen for renaming its switch and channels.
        click(((ViewGroup) rooms.getChildAt(0)).getChildAt(3));
        DeviceModifySmartSwitchNameActivity names = next(screen, DeviceModifySmartSwitchNameActivity.class);
        ((EditText) names.findViewById(R.id.et_switch_name)).setText("Ceiling");
        ((EditText) names.findViewById(R.id.et_name_two)).setText("Heater");
        click(names.findViewById(R.id.bt_save));
        waitFor(names::isFinishing);
        JsonObject hallSwitch = room(0).getAsJsonArray("switchList").get(0).getAsJsonObject();
        assertEquals("Ceiling", hallSwitch.get("name").getAsString());
        // Only the second channel's field was changed, so the channels read "Lamp Heater": Lamp
        // stays and Fan becomes Heater.
        assertEquals("Lamp Heater", hallSwitch.getAsJsonArray("switchChannelList").get(0).getAsJsonObject().get("name").getAsString()
                + " " + hallSwitch.getAsJsonArray("switchChannelList").get(1).getAsJsonObject().get("name").getAsString());
    }

    /** The door's room [index] as it keeps it. */
    private JsonObject room(int index) {
        // Throws if the door has no DeviceSmartSwitchInfo setting or no room at index.
        return door.getSetting("DeviceSmartSwitchInfo").getAsJsonObject().getAsJsonArray("roomList").get(index).getAsJsonObject();
    }

    /** The launcher starts the shortcut's intent while the app runs: the launch screen forwards it to the unlock screen. */
    private static void launch(Intent shortcut) {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, shortcut);
        // Marked as not the task root, as when the app already runs, so the start screen forwards
        // the intent instead of starting the app afresh.
        shadowOf(start.get()).setIsTaskRoot(false);
        start.setup();
        // Fails unless the start screen went on to the unlock screen.
        next(start.get(), DeviceUnlockActivity.class);
    }

    private static void enterPassword(String password) {
        // The dialog comes up after the launch, so this waits for it and then confirms with the
        // positive button.
        waitFor(() -> passwordDialog() != null);
        android.app.AlertDialog dialog = passwordDialog();
        editText(dialog.getWindow().getDecorView()).setText(password);
        click(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    /** The unlock screen's password dialog while it is open. */
    private static android.app.AlertDialog passwordDialog() {
        // Goes through every dialog shown so far, takes the first one still showing that is an
        // AlertDialog with a text field, and returns null if there is none, so it also serves as a
        // wait condition.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing() && editText(dialog.getWindow().getDecorView()) != null) {
                return (android.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Types into the open password dialog (MyDialog2) and confirms. */
    private static void answerDialog(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(password);
        // Assumes the confirm button is child 1 of the last child of the content root; the same
        // walk confirms the delete dialog in PlaybackActivityTest.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1));
    }

    private static void type(Activity screen, int id, String text) {
        ((MyCheckEditView) screen.findViewById(id)).getEtInput().setText(text);
    }

    private static EditText editText(View view) {
        // Searches depth first and returns the first EditText found, or null when the view tree
        // has none.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
