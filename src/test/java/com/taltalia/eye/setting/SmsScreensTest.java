package com.taltalia.eye.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.setting.ui.AboutActivity;
import com.taltalia.eye.setting.ui.sms.SmsAlarmActivity;
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsAlarmActivity;
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity;
import com.taltalia.eye.setting.ui.sms.record.SmsRecordActivity;
import com.taltalia.eye.setting.ui.sms.remind.ReminderContactActivity;
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeActivity;
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo;
import com.taltalia.standin.DeviceStandIn;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The SMS alarm screens (M1–M6), each reached from the main screen after the app's login, on an NVR and a door station. */
@RunWith(RobolectricTestRunner.class)
public class SmsScreensTest extends AccountTestSupport {
    private static final String NVR = "Hall", DOOR = "Door station";

    /** The main screen after login, with the account's NVR and door station listed. */
    private MainActivity signedIn() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        DeviceStandIn.register("NVR1", NVR, "code1", 4, "NVR");
        cloud.bindDevice(ACCOUNT, "NVR1", NVR, "code1", 4, "NVR");
        DeviceStandIn.register("VDP1", DOOR, "code3", 1, "VDP");
        cloud.bindDevice(ACCOUNT, "VDP1", DOOR, "code3", 1, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> com.taltalia.eye.publico.manager.DeviceManager.getDevice("VDP1") != null
                && com.taltalia.eye.publico.manager.DeviceManager.getDevice("NVR1") != null);
        return main;
    }

    /** The main menu's SMS alarm entry: a row per device. */
    private SmsAlarmActivity smsScreen() {
        MainActivity main = signedIn();
        click(main.findViewById(com.taltalia.core.R.id.main_btn_sms));
        return next(main, SmsAlarmActivity.class);
    }

    private static DeviceSmsAlarmActivity deviceScreen(SmsAlarmActivity sms, String name) {
        LinearLayout rows = sms.findViewById(R.id.ll_devices);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose text equals the name is clicked, with no break out of the loop. next
            // then returns the device screen that was opened.
            if (name.contentEquals(((TextView) rows.getChildAt(i)).getText())) click(rows.getChildAt(i));
        }
        DeviceSmsAlarmActivity screen = next(sms, DeviceSmsAlarmActivity.class);
        // The introduction text turning visible is taken as the sign that the device screen has
        // finished loading.
        waitFor(() -> screen.findViewById(R.id.tv_introduce).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void rightButton(View screen) {
        click(((CommonTitleBar) screen.findViewById(R.id.publico_titlebar)).getRightImageButton());
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Returning -1 without an adapter keeps a wait for 0 entries from passing before the list
        // has been filled.
        return adapter == null ? -1 : adapter.getCount();
    }

    /** M1: each device's SMS alarm switched on, then off; opened again, the stored setting is read back. */
    @Test
    public void smsAlarmIsSwitchedPerDevice() {
        SmsAlarmActivity sms = smsScreen();
        for (String name : new String[]{NVR, DOOR}) {
            DeviceSmsAlarmActivity screen = deviceScreen(sms, name);
            Switch enable = screen.findViewById(R.id.sw_enable);
            // The switch starts off for each device. Turning it on is checked only after the
            // queried status arrives, and turning it off only after that status reports
            // alarmEnable 0.
            assertFalse(enable.isChecked());
            click(enable);
            waitFor(() -> screen.getViewModel().getQuerySmsStatus().getValue() != null);
            assertTrue(enable.isChecked());
            click(enable);
            waitFor(() -> screen.getViewModel().getQuerySmsStatus().getValue().getAlarmEnable() == 0);
            assertFalse(enable.isChecked());
            // The screen is opened again from the same SMS screen. The stored config must carry
            // the device's id and still be off.
            DeviceSmsAlarmActivity again = deviceScreen(sms, name);
            waitFor(() -> again.getViewModel().getQuerySmsStatus().getValue() != null);
            QvDeviceSMSConfigInfo stored = again.getViewModel().getQuerySmsStatus().getValue();
            assertEquals(name.equals(NVR) ? "NVR1" : "VDP1", stored.getId());
            assertFalse(((Switch) again.findViewById(R.id.sw_enable)).isChecked());
        }
    }

    /** M2: a number that is too short stays in edit; two numbers are saved one after the other. */
    @Test
    public void contactPhoneIsSaved() {
        DeviceSmsAlarmActivity device = deviceScreen(smsScreen(), NVR);
        click(device.findViewById(R.id.tv_contact));
        ReminderContactActivity screen = next(device, ReminderContactActivity.class);
        EditText phone = screen.findViewById(R.id.et_phone);
        // The phone field stays disabled until the title bar's right button puts it into edit
        // mode, where it shows the "+98" prefix.
        assertFalse(phone.isEnabled());
        rightButton(screen.getWindow().getDecorView());
        assertEquals("+98", phone.getText().toString());
        // Five digits are rejected with the too-short toast and the field stays editable. Eleven
        // digits are saved, which ends edit mode.
        phone.setText("98123");
        rightButton(screen.getWindow().getDecorView());
        waitForToast(screen.getString(R.string.taltalia_key_greater_than_6_digits));
        assertTrue(phone.isEnabled());
        phone.setText("98123456789");
        rightButton(screen.getWindow().getDecorView());
        waitFor(() -> !phone.isEnabled());
        // A second edit saves another number. The reopened screen must show the last one,
        // "+98765432100", with the prefix.
        rightButton(screen.getWindow().getDecorView());
        phone.setText("98765432100");
        rightButton(screen.getWindow().getDecorView());
        waitFor(() -> !phone.isEnabled());

        click(device.findViewById(R.id.tv_contact));
        ReminderContactActivity again = next(device, ReminderContactActivity.class);
        EditText shown = again.findViewById(R.id.et_phone);
        waitFor(() -> "+98765432100".equals(shown.getText().toString()));
    }

    /** Opened without network, the contact screen offers a retry; tapped once the network is back, the contact is read. */
    @Test
    public void contactIsReadOnRetryOnceTheNetworkIsBack() {
        DeviceSmsAlarmActivity device = deviceScreen(smsScreen(), NVR);
        ConnectivityManager connectivity = (ConnectivityManager) device.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after it has been set to null for the
        // screen's opening.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(device.findViewById(R.id.tv_contact));
        ReminderContactActivity screen = next(device, ReminderContactActivity.class);
        View offline = screen.findViewById(R.id.cl_network_unavailable);
        assertEquals(View.VISIBLE, offline.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        View retry = screen.findViewById(R.id.bt_retry1);
        long now = SystemClock.uptimeMillis();
        // The retry button gets a raw down and up touch at (1, 1) on the same time base 50 ms
        // apart, and the main looper is idled afterwards.
        retry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        retry.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> offline.getVisibility() == View.GONE);
        // Once the offline view is gone, the contact has been read and the field shows just the
        // "+98" prefix.
        assertEquals("+98", ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
    }

    /** M3: the purchase page of an SMS package answers unpaid. */
    @Test
    public void purchaseAnswersUnpaid() throws Exception {
        DeviceSmsAlarmActivity device = deviceScreen(smsScreen(), DOOR);
        click(device.findViewById(R.id.bt_buy));
        WebComboActivity page = next(device, WebComboActivity.class);
        // Robolectric's WebView only records the URL it was asked to load, so the page is fetched
        // over HTTP and its body is searched for "unpaid".
        String url = shadowOf((WebView) page.findViewById(R.id.public_webview)).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("unpaid"));
    }

    /** M4: the door station's records are listed; a long press deletes one, the title bar's button all. */
    @Test
    public void recordsAreListedAndDeleted() {
        DeviceSmsAlarmActivity device = deviceScreen(smsScreen(), DOOR);
        // Records are added after the device screen is open and before the records screen reads
        // them. Two belong to the door station and one to the NVR, so the list must show two.
        cloud.addSmsRecord(ACCOUNT, "VDP1", 1, 3, 1_000L);
        cloud.addSmsRecord(ACCOUNT, "VDP1", 1, 4, 2_000L);
        cloud.addSmsRecord(ACCOUNT, "NVR1", 2, 3, 3_000L);
        click(device.findViewById(R.id.tv_records));
        SmsRecordActivity screen = next(device, SmsRecordActivity.class);
        ListView list = screen.findViewById(R.id.lv_record);
        waitFor(() -> count(list) == 2);
        // Measuring and laying out the ListView creates its child views, so child 0 can be read.
        // Child 0 must be a door station record.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View newest = list.getChildAt(0);
        assertTrue(((TextView) newest.findViewById(R.id.tv_end_name)).getText().toString().startsWith(DOOR));
        // A long press deletes one record: the list falls to one and the cloud from three to two.
        // The title bar's delete-all then leaves zero in the cloud, the NVR's record included.
        newest.findViewById(R.id.cl_view).performLongClick();
        waitFor(() -> count(list) == 1);
        assertEquals(2, cloud.smsRecordCount(ACCOUNT));
        rightButton(screen.getWindow().getDecorView());
        waitFor(() -> count(list) == 0);
        assertEquals(0, cloud.smsRecordCount(ACCOUNT));
    }

    /** M5: two time windows of the NVR's channel are added, one is changed and one deleted. */
    @Test
    public void timeWindowsAreAddedChangedAndDeleted() {
        DeviceSmsAlarmActivity device = deviceScreen(smsScreen(), NVR);
        click(device.findViewById(R.id.tv_times));
        ReminderTimeActivity screen = next(device, ReminderTimeActivity.class);
        EditText start = screen.findViewById(R.id.et_start), end = screen.findViewById(R.id.et_end);
        ViewGroup week = screen.findViewById(R.id.ll_week);
        ListView list = screen.findViewById(R.id.lv_time);
        waitFor(() -> count(list) == 0);
        start.setText("08:00");
        end.setText("12:00");
        // Week children 0 and 5 turn out as "Mon" and "Sat" in the saved entries. Each save with a
        // fresh start and end adds one entry.
        click(week.getChildAt(0));
        click(screen.findViewById(R.id.bt_save));
        waitFor(() -> count(list) == 1);
        start.setText("13:00");
        end.setText("18:00");
        click(week.getChildAt(5));
        click(screen.findViewById(R.id.bt_save));
        waitFor(() -> count(list) == 2);
        assertEquals("13:00 - 18:00 Sat", list.getAdapter().getItem(1));

        // Tapping entry 0 loads its times into the editor. Saving then changes that entry to
        // "09:00 - 12:00 Mon" instead of adding one.
        list.performItemClick(null, 0, 0);
        assertEquals("08:00", start.getText().toString());
        start.setText("09:00");
        click(screen.findViewById(R.id.bt_save));
        waitFor(() -> "09:00 - 12:00 Mon".equals(list.getAdapter().getItem(0)));
        // A long press on position 1 deletes the Saturday entry, leaving one.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        waitFor(() -> count(list) == 1);
    }

    /** M6: the main menu's About entry lists the app's features. */
    @Test
    public void aboutListsTheFeatures() {
        MainActivity main = signedIn();
        click(main.findViewById(com.taltalia.core.R.id.main_btn_about));
        AboutActivity about = next(main, AboutActivity.class);
        ListView list = about.findViewById(R.id.lv_feature);
        // The adapter has six positions. The first feature, "Live view", is at position 1, so
        // position 0 is not a feature row.
        assertEquals(1 + 5, list.getAdapter().getCount());
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("Live view", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
    }
}
