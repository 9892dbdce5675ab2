package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** L4: alarm push per device, read from and switched on the alarm server (SelectChannelPresenter). */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushSettingTest extends AccountTestSupport {

    @After
    public void forgetDevices() {
        DeviceManager.setDeviceList(new ArrayList<>());
        QvAlarmCore.getInstance().clear();
    }

    @Test
    public void showsTheServersSwitchAndTurnsItOff() {
        Device camera = new Device("Cam", "dev-1");
        camera.setDeviceModel(Device.DEVICE_MODEL_VSU);
        camera.setChannelNum(1);
        List<Device> devices = new ArrayList<>();
        devices.add(camera);
        DeviceManager.setDeviceList(devices);

        SelectAlarmSettingChannelActivity screen = Robolectric.buildActivity(SelectAlarmSettingChannelActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.lv_alarm_channel);
        waitFor(() -> rows.getAdapter() != null && rows.isItemChecked(0));
        assertTrue(camera.isAlarmOpenSwitch());

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        waitFor(() -> !camera.isAlarmOpenSwitch());
        assertEquals(Integer.valueOf(0), cloud.alarmSwitch("dev-1"));
        assertFalse(rows.isItemChecked(0));
    }
}
