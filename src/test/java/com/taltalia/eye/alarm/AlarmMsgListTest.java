package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmTypeActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.standin.DeviceStandIn;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The alarm message list on the main screen (L1), its filter (L2) and detail (L3), against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgListTest extends AccountTestSupport {

    private static AlarmMsgListFragment alarmList(MainActivity main) {
        click(main.findViewById(R.id.main_btn_alarm));
        return (AlarmMsgListFragment) main.getSupportFragmentManager().findFragmentByTag("/alarm/alarmList");
    }

    private static ListView rows(AlarmMsgListFragment fragment) {
        return fragment.getView().findViewById(R.id.lv_alarm);
    }

    private static View row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return view;
    }

    private static void confirm(Dialog dialog) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons = (ViewGroup) buttons.getChildAt(2);
        click(buttons.getChildAt(1));
    }

    /** Ann, who holds dev-1 (the alarm server answers an account with its devices' alarms). */
    private MainActivity loggedIn() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "dev-1", "Front door", "code", 2, "IPC");
        return logIn(ACCOUNT, PASSWORD);
    }

    /** Logs out in the account settings; the login screen that follows. */
    private static LoginActivity logOut(MainActivity main) {
        click(main.findViewById(com.taltalia.core.R.id.main_btn_account));
        UserSettingActivity settings = next(main, UserSettingActivity.class);
        click(settings.findViewById(R.id.bt_config_logout));
        confirm(ShadowDialog.getLatestDialog());
        return next(settings, LoginActivity.class);
    }

    /**
     * The section kept through logins shows the signed-in account's alarms only: none logged out, none for a visitor;
     * a login there reads the account's devices, and one after a pull-down by nobody asks in its own alarm session.
     */
    @Test
    public void followsTheLogin() {
        cloud.addAlarm("dev-1", 1, "Front", 3, "2026-12-17 10:00:00");
        cloud.addAccount("bob@example.com", PASSWORD);
        cloud.bindDevice("bob@example.com", "dev-b", "Cam B", "code2", 1, "IPC");
        cloud.addAlarm("dev-b", 1, "Garage", 3, "2026-12-17 11:00:00");
        MainActivity main = loggedIn();
        AlarmMsgListFragment fragment = alarmList(main);
        ListView list = listedAlarms(fragment, 1);
        LoginActivity login = logOut(main);
        assertEquals(0, list.getAdapter().getCount());
        logIn(login, "bob@example.com", PASSWORD);
        waitFor(() -> list.getAdapter().getCount() == 1
                && "Garage".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_alarm_name)).getText()));
        ListView choices = filterScreen(main, fragment).findViewById(R.id.lv_filter_device);
        assertEquals(2, choices.getAdapter().getCount()); // all, and Cam B: the login read Bob's devices
        click(logOut(main).findViewById(R.id.bt_visitor));
        waitForToast("No data");
        assertEquals(0, list.getAdapter().getCount());
        logOut(main).onBackPressed(); // nobody signed in, back on the section: a pull-down finds nothing
        ShadowToast.reset();
        ((XRefreshView) fragment.getView().findViewById(R.id.out_refreshview)).startRefresh(true);
        waitForToast("No data");
        click(main.findViewById(com.taltalia.core.R.id.main_btn_account));
        logIn(next(main, LoginActivity.class), ACCOUNT, PASSWORD);
        listedAlarms(fragment, 1); // Ann's, asked in a session of hers
    }

    @Test
    public void listsMarksReadAndDeletesAlarms() {
        String front = DeviceStandIn.register("dev-1", "Front door", "code", 2, "IPC").raiseAlarm(1, 3, "2026-12-17 10:00:00");
        String yard = cloud.addAlarm("dev-1", 2, "Back yard", 4, "2026-12-17 11:00:00");
        ListView list = rows(alarmList(loggedIn()));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Back yard", ((TextView) row(list, 0).findViewById(R.id.tv_alarm_name)).getText().toString());

        click(row(list, 0).findViewById(R.id.tv_alarm_event));
        waitFor(() -> cloud.alarm(yard).get("msgstate").getAsInt() == 1);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Back yard [Event 4]", ((TextView) detail.findViewById(R.id.tv_dialog_alarmInfo)).getText().toString());
        click(detail.findViewById(R.id.tv_dialog_alarm_cancel));

        list.performItemClick(row(list, 1), 1, 1);
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        confirm(ShadowDialog.getLatestDialog());
        waitFor(() -> cloud.alarm(front) == null);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, cloud.alarmCount());
    }

    /** A page is 20 rows; load-more is on after a full first page and off, with a notice, after a short one. */
    @Test
    public void pagesUntilNoMoreThenDeletesAll() {
        for (int i = 0; i < 25; i++) {
            cloud.addAlarm("dev-1", 1, "Cam", 3, String.format("2026-12-17 10:%02d:00", i));
        }
        AlarmMsgListFragment fragment = alarmList(loggedIn());
        ListView list = rows(fragment);
        XRefreshView refresh = fragment.getView().findViewById(R.id.out_refreshview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        refresh.startLoadMore();
        waitForToast("No more data");
        assertEquals(25, list.getAdapter().getCount());

        CommonTitleBar title = fragment.getView().findViewById(com.taltalia.core.R.id.publico_titlebar);
        click(title.getRightImageButton());
        confirm(ShadowDialog.getLatestDialog());
        waitFor(() -> cloud.alarmCount() == 0);
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    /** A finger drags dy pixels over the view (down, moves, up), dispatched from the top of the screen's window. */
    private static void pull(Activity screen, View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + (view.getHeight() - dy) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y + dy * Math.min(i, 10) / 10f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Over the rows, a pull down at the top refreshes, and pulls up scroll to the bottom, where one loads more. */
    @Test
    public void fingerPullRefreshesAndLoadsMore() {
        for (int i = 0; i < 20; i++) {
            cloud.addAlarm("dev-1", 1, "Cam", 3, String.format("2026-12-17 10:%02d:00", i));
        }
        MainActivity main = loggedIn();
        ListView list = listedAlarms(alarmList(main), 20);
        cloud.addAlarm("dev-1", 1, "Gate", 3, "2026-12-17 11:00:00");
        pull(main, list, 200);
        waitFor(() -> "Gate".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_alarm_name)).getText()));
        waitFor(() -> {
            pull(main, list, -200);
            return list.getAdapter().getCount() == 21;
        });
    }

    /** The alarm list, once it shows this many alarms. */
    private ListView listedAlarms(AlarmMsgListFragment fragment, int count) {
        ListView list = rows(fragment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private MainActivity loggedInWithTwoCameras() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "dev-a", "Cam A", "code1", 1, "IPC");
        cloud.bindDevice(ACCOUNT, "dev-b", "Cam B", "code2", 1, "IPC");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> listedDevices(main).size() == 2); // the user sees them listed before going to the alarms
        return main;
    }

    /** The filter screen (L2) that the list's search button starts for a result. */
    private static SelectAlarmMsgFilterActivity filterScreen(MainActivity main, AlarmMsgListFragment fragment) {
        click(fragment.getView().findViewById(R.id.iv_search));
        return next(main, SelectAlarmMsgFilterActivity.class);
    }

    /**
     * L2 narrows the list to the device picked on the filter screen; L3's preview needs the alarm's channel listed
     * (Gate is on channel 2 of the one-channel Cam A).
     */
    @Test
    public void filtersByDeviceAndDetailChecksTheChannel() {
        cloud.addAlarm("dev-a", 2, "Gate", 3, "2026-12-17 10:00:00");
        cloud.addAlarm("dev-b", 1, "Garage", 3, "2026-12-17 11:00:00");
        MainActivity main = loggedInWithTwoCameras();
        AlarmMsgListFragment fragment = alarmList(main);
        ListView list = listedAlarms(fragment, 2);

        SelectAlarmMsgFilterActivity filter = filterScreen(main, fragment);
        ListView choices = filter.findViewById(R.id.lv_filter_device);
        assertEquals(3, choices.getAdapter().getCount());
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        click(filter.findViewById(R.id.bt_filter_confirm));
        shadowOf(main).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Gate", ((TextView) row(list, 0).findViewById(R.id.tv_alarm_name)).getText().toString());

        click(row(list, 0).findViewById(R.id.tv_alarm_event));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alarm_previewFrg));
        waitForToast("The device does not exist");
    }

    /** L2 also narrows by channel, time range and event types (picked on the event type screen). */
    @Test
    public void filtersByChannelTimeAndEventType() {
        cloud.addAlarm("dev-a", 1, "Early", 3, "2026-12-17 09:00:00");
        cloud.addAlarm("dev-a", 1, "Gate", 3, "2026-12-17 10:00:00");
        cloud.addAlarm("dev-a", 2, "Yard", 3, "2026-12-17 11:00:00");
        cloud.addAlarm("dev-a", 1, "Motion", 4, "2026-12-17 12:00:00");
        MainActivity main = loggedInWithTwoCameras();
        AlarmMsgListFragment fragment = alarmList(main);
        ListView list = listedAlarms(fragment, 4);

        SelectAlarmMsgFilterActivity filter = filterScreen(main, fragment);
        ((TextView) filter.findViewById(R.id.et_filter_channel)).setText("1");
        ((TextView) filter.findViewById(R.id.et_filter_begin)).setText("2026-12-17 09:30:00");
        ((TextView) filter.findViewById(R.id.et_filter_end)).setText("2026-12-17 23:00:00");
        click(filter.findViewById(R.id.tv_filter_types));
        SelectAlarmTypeActivity types = next(filter, SelectAlarmTypeActivity.class);
        ListView typeRows = types.findViewById(R.id.lv_alarm_type);
        for (int i = 0; i < typeRows.getAdapter().getCount(); i++) {
            typeRows.setItemChecked(i, "Event 3".equals(typeRows.getAdapter().getItem(i)));
        }
        click(types.findViewById(R.id.bt_type_confirm));
        shadowOf(filter).receiveResult(types.getIntent(), Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("Event types: 1 chosen", ((TextView) filter.findViewById(R.id.tv_filter_types)).getText().toString());
        click(filter.findViewById(R.id.bt_filter_confirm));
        shadowOf(main).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Gate", ((TextView) row(list, 0).findViewById(R.id.tv_alarm_name)).getText().toString());
    }
}
