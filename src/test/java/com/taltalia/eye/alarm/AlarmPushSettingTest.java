/*
 * Checks the per-device alarm push settings screen reached from the alarm list. ACCOUNT holds four
 * devices of its own and one shared by bob, five groups in all. The @Before step builds that
 * setup, logs in, and waits until every device is listed and online and CAM1's alarm switch is on.
 * It then opens the screen, and screen and groups serve every test. Switch tests click a group
 * row's check box and check both the device object and cloud.alarmSwitch. The event-type test
 * catches the intent the screen starts for a channel, runs that screen itself and feeds its result
 * back.
 */
package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.taltalia.core.ui.adapter.DeviceExpandListAdapter;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmTypeActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** L4: alarm push per device from the cloud's device list, switched on the alarm server, and a channel's event types. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushSettingTest extends AccountTestSupport {
    private SelectAlarmSettingChannelActivity screen;
    private ExpandableListView groups;

    @Before
    public void devices() throws ReflectiveOperationException {
        // Clears the static field dbManager by reflection; being static, it otherwise keeps its
        // value across tests run in the same JVM.
        java.lang.reflect.Field instance = DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null);
        P2PStandIn.install();
        cloud.addAccount(ACCOUNT, PASSWORD);
        // a camera of the VSU model, one whose model the app does not know, a recorder and a door station
        for (String[] d : new String[][]{{"CAM1", "Gate", "1", "VSU"}, {"CAM2", "Yard", "1", "IPC"}, {"NVR1", "Hall", "4", "NVR"},
                {"VDP1", "Door", "1", "VDP"}}) {
            // Each row holds uid, name, channel count and model. The device is registered with
            // DeviceStandIn and bound to ACCOUNT in the cloud with the same values.
            DeviceStandIn.register(d[0], d[1], "code", Integer.parseInt(d[2]), d[3]);
            cloud.bindDevice(ACCOUNT, d[0], d[1], "code", Integer.parseInt(d[2]), d[3]);
        }
        // and a VSU camera that bob shares with the right to set alarms; its channel is named without a colon
        cloud.addAccount("bob@example.com", PASSWORD);
        DeviceStandIn.register("CAM3", "Shed", "code", 1, "VSU");
        cloud.bindDevice("bob@example.com", "CAM3", "Shed", "code", 1, "VSU");
        // CAM3 is shared from bob to ACCOUNT, making the fifth device in ACCOUNT's list.
        cloud.share("bob@example.com", ACCOUNT, "CAM3", "1,4", true);
        com.taltalia.eye.main.MainActivity main = logIn(ACCOUNT, PASSWORD);
        // Five devices means the four bound above plus CAM3, and all must show online before the
        // alarm screens are opened.
        waitFor(() -> DeviceManager.getDeviceList().size() == 5 && DeviceManager.getDeviceList().stream().allMatch(Device::isShowOnline));
        click(main.findViewById(R.id.main_btn_alarm));
        click(main.getSupportFragmentManager().findFragmentByTag("/alarm/alarmList").getView().findViewById(R.id.iv_alarm_setting));
        screen = next(main, SelectAlarmSettingChannelActivity.class);
        groups = screen.findViewById(R.id.lv_alarm_channel);
        // Also waits for CAM1's switch, so every test starts with that push switch already read as
        // on.
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 5 && DeviceManager.getDevice("CAM1").isAlarmOpenSwitch());
    }

    /**
     * Searches the groups in order for the one whose device cid equals uid. An AssertionError
     * carrying uid fails the test when no group matches.
     */
    private int group(String uid) {
        DeviceExpandListAdapter adapter = (DeviceExpandListAdapter) groups.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getGroup(i).getDevice().getCid().equals(uid)) return i;
        }
        throw new AssertionError(uid);
    }

    /**
     * Builds a new group row from the adapter on each call, with no view to reuse, so the box
     * shows the adapter's state at that moment. Tests call it again after a change rather than
     * keeping the old box.
     */
    private CheckBox pushSwitch(String uid) {
        View row = groups.getExpandableListAdapter().getGroupView(group(uid), false, null, groups);
        return row.findViewById(R.id.cb_item_close_device);
    }

    @Test
    public void switchesACamerasPushOffAndOnAgain() {
        Device camera = DeviceManager.getDevice("CAM1");
        assertTrue(pushSwitch("CAM1").isChecked());
        click(pushSwitch("CAM1"));
        // The device flag is polled because the change may reach it after the click; the cloud
        // must then hold 0 for CAM1.
        waitFor(() -> !camera.isAlarmOpenSwitch());
        assertEquals(Integer.valueOf(0), cloud.alarmSwitch("CAM1"));
        assertFalse(pushSwitch("CAM1").isChecked());

        // A second tap turns it back on, which the cloud shows as 1.
        click(pushSwitch("CAM1"));
        waitFor(camera::isAlarmOpenSwitch);
        assertEquals(Integer.valueOf(1), cloud.alarmSwitch("CAM1"));
    }

    /** A door station's switch reads the server's (on, its default), and a tap turns it off there. */
    @Test
    public void switchesADoorStationsPushOff() {
        // The door station starts checked like the camera, and its tap also reaches the cloud as
        // 0.
        assertTrue(pushSwitch("VDP1").isChecked());
        click(pushSwitch("VDP1"));
        waitFor(() -> !DeviceManager.getDevice("VDP1").isAlarmOpenSwitch());
        assertEquals(Integer.valueOf(0), cloud.alarmSwitch("VDP1"));
    }

    /**
     * Opens the first channel of a group and returns the intent the screen starts for
     * SelectAlarmTypeActivity, without running that screen.
     */
    private Intent openEventTypes(int group) {
        groups.expandGroup(group);
        // The item click needs the flat position of the group's child 0 in the expanded list, not
        // the group index.
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        // Drains every intent already queued for a result, so the wait below sees only those
        // started by this click.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // screens started before (the started list is the whole app's)
        }
        groups.performItemClick(groups.getExpandableListAdapter().getChildView(group, 0, false, null, groups), flat, 0);
        // A one-slot array, because the lambda can only write through an effectively final holder.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            // Other intents are taken off and skipped; only one for SelectAlarmTypeActivity ends
            // the wait.
            if (next != null && SelectAlarmTypeActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                started[0] = next.intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void choosesAChannelsEventTypesAndReadsThemBackFromTheServer() {
        Intent request = openEventTypes(group("CAM1"));
        // Types 3, 4 and 61 must be among those the request offers.
        assertTrue(request.getIntegerArrayListExtra("eventTypes").containsAll(List.of(3, 4, 61)));
        SelectAlarmTypeActivity types = open(SelectAlarmTypeActivity.class, request);
        ListView rows = types.findViewById(R.id.lv_alarm_type);
        // The labels are built with the same alarm_event string resource, so only the rows for
        // types 3 and 4 end up checked and every other row is cleared.
        List<String> wanted = List.of(screen.getString(R.string.alarm_event, 3), screen.getString(R.string.alarm_event, 4));
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.setItemChecked(i, wanted.contains(rows.getAdapter().getItem(i).toString()));
        }
        click(types.findViewById(R.id.bt_type_confirm));
        ShadowActivity chosen = shadowOf(types);
        // The result is handed to the settings screen by hand, paired with the request that
        // started the types screen.
        shadowOf(screen).receiveResult(request, chosen.getResultCode(), chosen.getResultIntent());
        assertEquals(Activity.RESULT_OK, chosen.getResultCode());

        waitForToast("Changed");
        // A new request for the same channel now carries exactly 3 and 4, in that order.
        assertEquals(List.of(3, 4), openEventTypes(group("CAM1")).getIntegerArrayListExtra("eventTypes"));
    }
}
