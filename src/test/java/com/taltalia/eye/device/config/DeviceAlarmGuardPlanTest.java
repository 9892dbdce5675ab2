/*
 * Checks a channel's weekly alarm guard plan and the device's third-party push toggle, both
 * reached from the device configuration hub. The first test edits the plan, saves, reads the
 * device's stored settings, then opens the screen again to see the values read back. The second
 * takes the device offline after the hub is open and expects an empty plan with the push toggle
 * hidden.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C11: a channel's alarm guard plan and the device's third-party push, from the configuration hub. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmGuardPlanTest extends DeviceConfigTestSupport {

    /**
     * The hub is kept between opens so the second visit goes back to the same hub instead of
     * building a new one.
     */
    private DeviceConfigVActivity hub;

    /** From the main screen the hub, or back on it the hub again, and its alarm guard row. */
    private DeviceAlarmGuardPlanVActivity openFromHub() {
        if (hub == null) hub = hub();
        // fromHub clicks the hub's alarm guard row and returns the guard plan screen that it
        // opens.
        return fromHub(hub, R.id.bt_alarm_guard, DeviceAlarmGuardPlanVActivity.class);
    }

    /**
     * One row per weekday in list order: child 0 is the day's enable check box, child 1 its start
     * time, child 2 its end time.
     */
    private static LinearLayout day(DeviceAlarmGuardPlanVActivity screen, int week) {
        return (LinearLayout) ((LinearLayout) screen.findViewById(R.id.ll_days)).getChildAt(week);
    }

    @Test
    public void savesThePlanAndThirdPartyPushAndReadsThemBack() {
        DeviceAlarmGuardPlanVActivity screen = openFromHub();
        CheckBox push = screen.findViewById(R.id.cb_third_push);
        // The push box turns visible once the settings have loaded, so the checks below wait for
        // it.
        waitFor(() -> push.getVisibility() == View.VISIBLE);
        assertEquals(7, ((LinearLayout) screen.findViewById(R.id.ll_days)).getChildCount());
        assertTrue(((CheckBox) day(screen, 0).getChildAt(0)).isChecked());
        assertFalse(push.isChecked());

        ((EditText) day(screen, 0).getChildAt(1)).setText("08:00");
        ((EditText) day(screen, 0).getChildAt(2)).setText("18:30");
        // Every day starts enabled, so this click turns day 6 off; day 5 stays on, as the reread
        // confirms.
        day(screen, 6).getChildAt(0).performClick();
        push.performClick();
        screen.findViewById(R.id.bt_save).performClick();
        waitFor(screen::isFinishing);
        // The saved plan is an array with one object per day, in the same order as the rows.
        JsonArray plan = standIn.getSetting("VSUAlarmProgram1").getAsJsonArray();
        assertEquals("08:00", plan.get(0).getAsJsonObject().get("startTime").getAsString());
        assertFalse(plan.get(6).getAsJsonObject().get("enable").getAsBoolean());
        assertTrue(standIn.getSetting("PushMessageInfo").getAsJsonObject().get("enable").getAsBoolean());

        DeviceAlarmGuardPlanVActivity again = openFromHub();
        CheckBox pushAgain = again.findViewById(R.id.cb_third_push);
        waitFor(() -> pushAgain.getVisibility() == View.VISIBLE);
        assertTrue(pushAgain.isChecked());
        assertEquals("18:30", ((EditText) day(again, 0).getChildAt(2)).getText().toString());
        assertFalse(((CheckBox) day(again, 6).getChildAt(0)).isChecked());
        assertTrue(((CheckBox) day(again, 5).getChildAt(0)).isChecked());
    }

    @Test
    public void anUnreachableDeviceShowsNoPlan() {
        // The hub is opened while the device is still online; only the guard plan screen meets the
        // offline device.
        hub = hub();
        standIn.online = false;
        DeviceAlarmGuardPlanVActivity screen = openFromHub();
        // Any toast marks the failed load; no text is checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_days)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.cb_third_push).getVisibility());
    }
}
