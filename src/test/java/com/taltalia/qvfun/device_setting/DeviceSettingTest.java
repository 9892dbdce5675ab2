package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Job C1 (device settings service: rename, delete) against the cloud and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest extends AccountTestSupport {

    @Before
    public void devices() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = com.taltalia.eye.publico.dbHelper.DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null);
        P2PStandIn.install();
        DeviceStandIn.register("SET1", "Gate", "code1", 1, "IPC");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "SET1", "Gate", "code1", 1, "IPC");
        logIn(ACCOUNT, PASSWORD);
        open(MainActivity.class, new Intent());
        waitFor(() -> DeviceManager.getDevice("SET1") != null);
    }

    @Test
    public void settingsServiceRenamesThenDeletesTheDevice() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouterServiceVdp.INSTANCE.mDeviceSetting(service ->
                service.startDeviceConfigActivity(caller, new Intent().putExtra("intent_device_uid", "SET1")));
        DeviceConfigActivity settings = next(caller, DeviceConfigActivity.class);
        TextView name = settings.findViewById(R.id.et_name);
        assertEquals("Gate", name.getText().toString());

        name.setText("Front gate");
        click(settings.findViewById(R.id.bt_save));
        waitFor(() -> "Front gate".equals(cloud.deviceName(ACCOUNT, "SET1")));
        assertEquals("Front gate", DeviceManager.getDevice("SET1").getDeviceName());

        click(settings.findViewById(R.id.bt_delete));
        waitFor(settings::isFinishing);
        assertEquals(Collections.emptyList(), cloud.boundDevices(ACCOUNT));
    }
}
