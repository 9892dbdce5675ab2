/*
 * Drives the time screen from the hub. standIn is seeded with a UTC time and the factory
 * daylight-saving setting. The test then picks a new zone, a new date and time and a by-week DST
 * start, saves, and reopens the screen to see the values read back. sub reads an OptionView's
 * sub-name as the shown value, and ok taps a dialog's positive button and flushes the main looper.
 * openFromHub reuses one hub, so the second open comes from the same hub screen. The offline test
 * checks that the screen warns and never sends getDeviceGeneralSettingInfo.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.widget.OptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** C9: the device's time, time zone and daylight saving, from the configuration hub. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimeConfigTest extends DeviceConfigTestSupport {

    private static String sub(DeviceTimeConfigVActivity screen, int id) {
        // Returns the OptionView's sub-name text, which every assertion here treats as the value
        // the screen shows.
        return ((OptionView) screen.findViewById(id)).getSubName();
    }

    /** Taps the dialog's OK; the dialog hands the tap on through the main looper. */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private DeviceConfigVActivity hub;

    /** From the main screen the hub, or back on it the hub again, and its time row. */
    private DeviceTimeConfigVActivity openFromHub() {
        // The hub is made on first use only; a test that has already set hub keeps that one.
        if (hub == null) hub = hub();
        return fromHub(hub, R.id.bt_time, DeviceTimeConfigVActivity.class);
    }

    @Test
    public void setsTimeZoneTimeAndDaylightSavingAndReadsThemBack() {
        JsonObject held = new JsonObject();
        held.addProperty("timeZone", "UTC+00:00");
        // standIn holds the time with a lower-case t between date and time, and the screen shows
        // it as "2026-06-01 08:15".
        held.addProperty("dateTime", "2026-06-01t08:15:00");
        held.add("dst", standIn.getSetting("DeviceGeneralSettingInfo").getAsJsonObject().get("dst")); // off, by date, as it leaves the factory
        standIn.putSetting("DeviceGeneralSettingInfo", held);
        DeviceTimeConfigVActivity screen = openFromHub();
        waitFor(() -> "2026-06-01 08:15".equals(sub(screen, R.id.ov_device_time)));
        assertEquals("UTC+00:00", sub(screen, R.id.ov_time_zone));
        // With DST off, the DST detail block is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_dst_setting).getVisibility());

        // A zone east of UTC shows the same moment there.
        screen.findViewById(R.id.ov_time_zone).performClick();
        AlertDialog zones = (AlertDialog) ShadowDialog.getLatestDialog();
        int east8 = 0;
        while (!"UTC+08:00".equals(zones.getListView().getAdapter().getItem(east8).toString())) east8++;
        shadowOf(zones).clickOnItem(east8);
        assertEquals("UTC+08:00", sub(screen, R.id.ov_time_zone));
        // 08:15 at UTC+00:00 is 16:15 at UTC+08:00. The shown time moves by the 8-hour offset
        // while the instant stays the same.
        assertEquals("2026-06-01 16:15", sub(screen, R.id.ov_device_time));

        // The device time: a day, then its hour and minute.
        screen.findViewById(R.id.ov_device_time).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, because DatePickerDialog counts months from 0.
        day.updateDate(2030, 0, 15);
        ok(day);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour and minute are given in 24-hour form.
        time.updateTime(10, 30);
        ok(time);
        assertEquals("2030-01-15 10:30", sub(screen, R.id.ov_device_time));

        // Daylight saving on, by week, starting on the second Sunday of March at 2:00.
        screen.findViewById(R.id.ov_dst_switch).performClick();
        // Turning the switch on reveals the DST detail block.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_dst_setting).getVisibility());
        screen.findViewById(R.id.ov_dst_mode).performClick();
        // The mode list is a popup window, found as the application's latest one.
        PopupWindow modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) modes.getContentView();
        String byWeek = screen.getString(R.string.key_device_dst_mode_by_week);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && byWeek.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        // Picking a mode closes the popup.
        assertFalse(modes.isShowing());
        screen.findViewById(R.id.ov_dst_start_time).performClick();
        AlertDialog week = (AlertDialog) ShadowDialog.getLatestDialog();
        // The four wheels sit in order as month, week, day and hour. Setting them to 3, 2, 1 and 2
        // gives "March, 2nd Sunday, 02:00", so day 1 is Sunday and the hour is taken as is.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) week.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(3);
        ((NumberPicker) wheels.getChildAt(1)).setValue(2);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        ((NumberPicker) wheels.getChildAt(3)).setValue(2);
        ok(week);
        // Only the start of the text is checked, and the failure message shows the full text.
        assertTrue(sub(screen, R.id.ov_dst_start_time), sub(screen, R.id.ov_dst_start_time).startsWith("March, 2nd Sunday, 02:00"));

        screen.findViewById(R.id.bt_save).performClick();
        waitFor(screen::isFinishing);
        JsonObject saved = standIn.getSetting("DeviceGeneralSettingInfo").getAsJsonObject();
        assertEquals("UTC+08:00", saved.get("timeZone").getAsString());
        // The time is saved in the same lower-case t form standIn was seeded with, with seconds as
        // 00.
        assertEquals("2030-01-15t10:30:00", saved.get("dateTime").getAsString());
        JsonObject dst = saved.getAsJsonObject("dst");
        assertTrue(dst.get("enabled").getAsBoolean());
        assertEquals("week", dst.get("type").getAsString());
        // The wheel values are stored exactly as they were set, with no conversion.
        assertEquals("3 2 1 2", dst.get("startMonth").getAsString() + " " + dst.get("startWeek").getAsString() + " "
                + dst.get("startDay").getAsString() + " " + dst.get("startHour").getAsString());

        // Opening again through the same hub reads the saved values back from standIn.
        DeviceTimeConfigVActivity again = openFromHub();
        waitFor(() -> "2030-01-15 10:30".equals(sub(again, R.id.ov_device_time)));
        assertEquals("UTC+08:00", sub(again, R.id.ov_time_zone));
        assertEquals(screen.getString(R.string.key_device_dst_mode_by_week), sub(again, R.id.ov_dst_mode));
        assertEquals(sub(screen, R.id.ov_dst_start_time), sub(again, R.id.ov_dst_start_time));
    }

    @Test
    public void withoutNetworkTheDeviceIsNotAsked() {
        hub = hub();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed after the hub has opened, so only the time screen sees it
        // missing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DeviceTimeConfigVActivity screen = openFromHub();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_network_unavailable).getVisibility());
        assertEquals(screen.getString(R.string.key_network_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The network check comes before any device request, so standIn never records the read.
        assertFalse(standIn.getRequests().contains("getDeviceGeneralSettingInfo"));
    }
}
