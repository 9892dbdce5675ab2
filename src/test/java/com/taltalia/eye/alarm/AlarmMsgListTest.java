package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The alarm message list on the main screen (L1), its filter (L2) and detail (L3), against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgListTest extends AccountTestSupport {

    @After
    public void forgetDevices() {
        DeviceManager.setDeviceList(new ArrayList<>());
        QvAlarmCore.getInstance().clear();
    }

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

    @Test
    public void listsMarksReadAndDeletesAlarms() {
        String front = cloud.addAlarm("dev-1", 1, "Front door", 3, "2026-12-17 10:00:00");
        String yard = cloud.addAlarm("dev-1", 2, "Back yard", 4, "2026-12-17 11:00:00");
        ListView list = rows(alarmList(mainScreen()));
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
}
