/*
 * Robolectric tests for an IoT camera. Each test logs in, opens the camera's configuration hub
 * from the main screen's device menu, and from there the control panel, Wi-Fi, push or details
 * screens. The @Before method registers one camera under a fresh uid and binds it to the account.
 * Each test drives views and dialogs, then checks the camera's stored settings (camera.getSetting)
 * and recorded requests (camera.getRequests) together with what the screen shows. hub() and
 * controlPanel() chain the navigation and wait for the state they need. find(), switchedOn() and
 * value() read the view trees of screens and dialogs.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltalia.core.ui.activity.PublicChooseActivity;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigWifiActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity;
import com.taltalia.eye.device.config.iot.ui.view.DevicePushActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVolumSettingActivity;
import com.taltalia.eye.device.config.iot.ui.view.SummerTimeSettingActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.widget.OptionView;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** C2: the IoT camera's control panel and the screens it and the configuration hub open, from the main screen's device menu. */
@RunWith(RobolectricTestRunner.class)
public class IotDeviceControlTest extends AccountTestSupport {
    /**
     * Dates set in the pickers use the current year, because only the month, day and hour are
     * asserted.
     */
    private static final int YEAR = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    /**
     * JUnit builds a new instance for each test, so the first test uses uid "IOT1", the next
     * "IOT2", and so on.
     */
    private static int count;
    /** A new uid per test: the device layer keeps the port it resolved for a uid. */
    private final String uid = "IOT" + ++count;
    private DeviceStandIn camera;

    /**
     * Runs before each test. The camera is registered so that it answers as a device, and is bound
     * to the account so that the cloud lists it. Both use the same uid, name, code, one channel
     * and model "IOT1".
     */
    @Before
    public void camera() {
        P2PStandIn.install();
        camera = DeviceStandIn.register(uid, "Nursery", "code5", 1, "IOT1");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, uid, "Nursery", "code5", 1, "IOT1");
    }

    /** Main screen, the camera's menu, remote configuration: the hub. */
    private DeviceConfigVActivity hub() {
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        // The menu row is chosen once its tv_hint is gone. In DeviceListTest that hint carries the
        // offline text, so this waits for the camera to show as online.
        DeviceConfigVActivity hub = remoteConfiguration(main, row -> row.findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        // The control button must be shown on the hub for this camera before any test clicks it.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.bt_control).getVisibility());
        return hub;
    }

    private DeviceControlActivity controlPanel() {
        DeviceConfigVActivity hub = hub();
        click(hub.findViewById(R.id.bt_control));
        DeviceControlActivity panel = next(hub, DeviceControlActivity.class);
        // switchedOn reads child 2 of a row, so reading it before this wait would find no switch.
        waitFor(() -> ((ViewGroup) panel.findViewById(R.id.ov_video)).getChildCount() == 3); // its switch, once the state came
        return panel;
    }

    /**
     * The row's third child, at index 2, is its Switch. This exists only once the panel has its
     * state; controlPanel waits for that.
     */
    private static boolean switchedOn(Activity screen, int row) {
        return ((Switch) ((ViewGroup) screen.findViewById(row)).getChildAt(2)).isChecked();
    }

    /**
     * Returns the value shown at the end of an OptionView row.
     */
    private static String value(Activity screen, int row) {
        return ((OptionView) screen.findViewById(row)).getNameEnd();
    }

    /** The first view of the type (with the text, when one is given) in the view's tree. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When text is given, the matching view is cast to TextView, so the type must be a
        // TextView subclass such as Button or EditText. The tree is searched in pre-order, and
        // null is returned when nothing matches.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void controlPanelShowsTheCameraAndSetsItsSwitches() {
        // A flip state of 1 shows as switched on. An infrared setting of 0 shows as "Night";
        // choosing entry 1 below shows "Daylight" and stores 1.
        camera.putSetting("ScreenFlipState", 1);
        camera.putSetting("InfraredLight", 0);
        DeviceControlActivity panel = controlPanel();
        assertTrue(switchedOn(panel, R.id.ov_video));
        assertTrue(switchedOn(panel, R.id.ov_video_flip));
        assertFalse(switchedOn(panel, R.id.ov_led_control));
        assertEquals("Night", value(panel, R.id.ov_infrared_light));
        assertEquals("Working", value(panel, R.id.ov_sd_card));

        // The LED switch's new state is awaited on screen, then checked as the boolean the camera
        // stored.
        click(panel.findViewById(R.id.ov_led_control));
        waitFor(() -> switchedOn(panel, R.id.ov_led_control));
        assertTrue(camera.getSetting("deviceSetLedState").getAsBoolean());
        // Turning video off stores 0 for VideoSwitchState.
        click(panel.findViewById(R.id.ov_video));
        waitFor(() -> !switchedOn(panel, R.id.ov_video));
        assertEquals(0, camera.getSetting("VideoSwitchState").getAsInt());

        click(panel.findViewById(R.id.ov_infrared_light));
        // The chooser is built from the panel's request, and its result is handed back by hand
        // with receiveResult, because Robolectric does not route results between activities by
        // itself.
        Intent choose = shadowOf(panel).getNextStartedActivityForResult().intent;
        PublicChooseActivity chooser = open(PublicChooseActivity.class, choose);
        ((ListView) chooser.findViewById(R.id.lv_choose)).performItemClick(null, 1, 1);
        shadowOf(panel).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        waitFor(() -> "Daylight".equals(value(panel, R.id.ov_infrared_light)));
        assertEquals(1, camera.getSetting("InfraredLight").getAsInt());

        click(panel.findViewById(R.id.bt_reboot));
        // The reboot confirmation dialog's button is found by the platform's OK text.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, panel.getString(android.R.string.ok)));
        waitForToast(panel.getString(R.string.key_device_reboot));
        assertTrue(camera.getRequests().contains("deviceReboot"));
    }

    @Test
    public void unreachableCameraShowsTheRetryPanelUntilItAnswers() {
        DeviceConfigVActivity hub = hub();
        // The camera goes offline only after the hub has opened, because hub() needs its row to
        // show as online.
        camera.online = false;
        click(hub.findViewById(R.id.bt_control));
        DeviceControlActivity panel = next(hub, DeviceControlActivity.class);
        View offline = panel.findViewById(R.id.cl_network_unavailable);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        // While the camera is unreachable, the settings scroll view is hidden in favour of the
        // retry panel.
        assertEquals(View.GONE, panel.findViewById(R.id.sv_window).getVisibility());

        camera.online = true;
        click(panel.findViewById(R.id.bt_retry1));
        // Retrying once the camera answers swaps the two panels back.
        waitFor(() -> offline.getVisibility() == View.GONE && panel.findViewById(R.id.sv_window).getVisibility() == View.VISIBLE);
    }

    @Test
    public void volumeIsSetWithinTheCamerasRange() {
        DeviceControlActivity panel = controlPanel();
        click(panel.findViewById(R.id.ov_volume_setting));
        DeviceVolumSettingActivity volume = next(panel, DeviceVolumSettingActivity.class);
        TextView level = volume.findViewById(R.id.tv_volume);
        // The camera's stored volume first shows as 50.
        waitFor(() -> "50".equals(level.getText().toString()));
        SeekBar slider = volume.findViewById(R.id.sb_volume);
        assertEquals(100, slider.getMax());
        slider.setProgress(70);
        // setProgress does not call onStopTrackingTouch, so the listener is invoked directly; the
        // save is sent when tracking stops.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // The single slider sets both the talk and the prompt level to 70, and the prompt keeps
        // its maximum of 100.
        waitFor(() -> camera.getSetting("VolumeInfo").getAsJsonObject().getAsJsonObject("talk").get("level").getAsInt() == 70);
        JsonObject prompt = camera.getSetting("VolumeInfo").getAsJsonObject().getAsJsonObject("prompt");
        assertEquals(70, prompt.get("level").getAsInt());
        assertEquals(100, prompt.get("maxLevel").getAsInt());
    }

    @Test
    public void daylightSavingIsTurnedOnWithItsStartAndEndKeptInOrder() {
        DeviceControlActivity panel = controlPanel();
        click(panel.findViewById(R.id.ov_summer_time_setting));
        SummerTimeSettingActivity dst = next(panel, SummerTimeSettingActivity.class);
        // The content appears once the rule has loaded. The start row stays hidden while daylight
        // saving is off.
        waitFor(() -> dst.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dst.findViewById(R.id.ov_dst_start_time).getVisibility());
        click(dst.findViewById(R.id.ov_dst_switch));
        assertEquals("03-30 02:00", value(dst, R.id.ov_dst_start_time));

        click(dst.findViewById(R.id.ov_dst_start_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 3 is April and the row shows "04-05". The hour
        // stays at 02:00.
        picker.updateDate(YEAR, 3, 5);
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("04-05 02:00", value(dst, R.id.ov_dst_start_time));
        // an end before the start moves the start to an hour before it
        click(dst.findViewById(R.id.ov_dst_end_time));
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, so the end becomes 03-01 03:00. That is before the April start, so the
        // start moves to 03-01 02:00.
        picker.updateDate(YEAR, 2, 1);
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("03-01 03:00", value(dst, R.id.ov_dst_end_time));
        assertEquals("03-01 02:00", value(dst, R.id.ov_dst_start_time));

        click(dst.findViewById(R.id.bt_save));
        waitForToast(dst.getString(R.string.general_modify_success));
        JsonObject rule = camera.getSetting("DeviceGeneralSettingInfo").getAsJsonObject().getAsJsonObject("dst");
        assertTrue(rule.get("enabled").getAsBoolean());
        // The stored months count from 1, so the March 1 start at 02:00 is saved as "3 1 2" and
        // the end as "3 1 3".
        assertEquals("3 1 2", rule.get("startMonth").getAsString() + " " + rule.get("startDay").getAsString() + " " + rule.get("startHour").getAsString());
        assertEquals("3 1 3", rule.get("endMonth").getAsString() + " " + rule.get("endDay").getAsString() + " " + rule.get("endHour").getAsString());
    }

    /** On a small screen the hub's rows below its edge scroll into view (the last one too), as a user's swipe brings them. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void thirdPartyPushIsTurnedOnOnTheCamera() {
        // The camera lists two push channels: Email off and FTP on. The screen shows them in this
        // order.
        camera.putSetting("PushMessageInfo", Map.of("pushList", List.of(Map.of("name", "Email", "enable", false), Map.of("name", "FTP", "enable", true))));
        DeviceConfigVActivity hub = hub();
        for (int row : new int[]{R.id.bt_push_config, R.id.bt_push}) {
            View button = hub.findViewById(row);
            // Each row is asked to scroll fully into view at once, and the check then requires its
            // visible height to equal its full height.
            button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
            Rect seen = new Rect();
            assertTrue(button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight());
        }
        click(hub.findViewById(R.id.bt_push));
        DevicePushActivity push = next(hub, DevicePushActivity.class);
        ViewGroup rows = push.findViewById(R.id.ll_push);
        waitFor(() -> rows.getChildCount() == 2);
        // Each row reads "<name>: On" or similar, one row per pushList entry.
        assertEquals("FTP: On", ((TextView) rows.getChildAt(1)).getText().toString());
        click(rows.getChildAt(0));
        waitFor(() -> "Email: On".equals(((TextView) rows.getChildAt(0)).getText().toString()));
        // Clicking the Email row enables entry 0 of the stored pushList.
        JsonObject email = camera.getSetting("PushMessageInfo").getAsJsonObject().getAsJsonArray("pushList").get(0).getAsJsonObject();
        assertTrue(email.get("enable").getAsBoolean());
    }

    @Test
    public void wifiSwitchNeedsThePasswordOfAnEncryptedNetwork() {
        // Home is the connected network, so it shows as the current one; Office, at index 1, is
        // the one chosen.
        camera.putSetting("WifiList", List.of(Map.of("ssid", "Home", "encrypt", true, "signal", 3, "connected", true),
                Map.of("ssid", "Office", "encrypt", true, "signal", 2)));
        DeviceConfigVActivity hub = hub();
        click(hub.findViewById(R.id.bt_wifi));
        DeviceConfigWifiActivity wifi = next(hub, DeviceConfigWifiActivity.class);
        RecyclerView networks = wifi.findViewById(R.id.rv_list);
        waitFor(() -> networks.getAdapter().getItemCount() == 2);
        assertEquals("Home", ((TextView) wifi.findViewById(R.id.tv_current)).getText().toString());
        // An unspecified measure followed by a 1080 x 2000 layout makes the list create its rows.
        networks.measure(0, 0);
        networks.layout(0, 0, 1080, 2000);
        click(networks.getChildAt(1));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with an empty password for an encrypted network keeps the dialog open and
        // sends no setWifiInfo request.
        click(find(dialog, Button.class, wifi.getString(R.string.general_confirm)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(camera.getRequests().contains("setWifiInfo"));

        find(dialog, EditText.class, null).setText("secret1");
        click(find(dialog, Button.class, wifi.getString(R.string.general_confirm)));
        waitFor(wifi::isFinishing);
        // The Wi-Fi change is stored as a two-element array of network name and password, and the
        // camera then marks Office as connected.
        assertEquals("[\"Office\",\"secret1\"]", camera.getSetting("WifiInfo").toString());
        assertTrue(camera.getSetting("WifiList").getAsJsonArray().get(1).getAsJsonObject().get("connected").getAsBoolean());
    }

    @Test
    public void wifiTypedByHandNeedsBothNameAndPassword() {
        DeviceConfigVActivity hub = hub();
        click(hub.findViewById(R.id.bt_wifi));
        DeviceConfigWifiActivity wifi = next(hub, DeviceConfigWifiActivity.class);
        // No WifiList is set for this camera, so the list is empty.
        waitFor(() -> wifi.findViewById(R.id.ll_current).getVisibility() == View.INVISIBLE); // on no network of its list
        click(wifi.findViewById(R.id.bt_manual));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the first field, the network name, is filled, so confirming gives the empty-input
        // toast and nothing is sent.
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText("Attic");
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(wifi.getString(R.string.general_input_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(camera.getRequests().contains("setWifiInfo"));

        click(wifi.findViewById(R.id.bt_manual));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText's parent holds both fields: child 0 for the name and child 1 for the
        // password.
        ViewGroup fields = (ViewGroup) find(dialog.getWindow().getDecorView(), EditText.class, null).getParent();
        ((EditText) fields.getChildAt(0)).setText("Attic");
        ((EditText) fields.getChildAt(1)).setText("pass1234");
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        waitFor(wifi::isFinishing);
        assertEquals("[\"Attic\",\"pass1234\"]", camera.getSetting("WifiInfo").toString());
    }

    @Test
    public void detailsShowTheCamerasModelUidAndVersion() {
        // The version is set before the hub opens, so the details screen reads "2.3" from the
        // camera.
        camera.version = "2.3";
        DeviceConfigVActivity hub = hub();
        click(hub.findViewById(R.id.bt_detail));
        DeviceDetailActivity details = next(hub, DeviceDetailActivity.class);
        // Each details row shows its value in its first child's text, which ends with the value;
        // hence endsWith.
        TextView version = (TextView) ((ViewGroup) details.findViewById(R.id.ov_version)).getChildAt(0);
        waitFor(() -> version.getText().toString().endsWith("2.3"));
        assertTrue(((TextView) ((ViewGroup) details.findViewById(R.id.ov_uid)).getChildAt(0)).getText().toString().endsWith(uid));
        assertTrue(((TextView) ((ViewGroup) details.findViewById(R.id.ov_device_model)).getChildAt(0)).getText().toString().endsWith("IOT1"));
    }
}
