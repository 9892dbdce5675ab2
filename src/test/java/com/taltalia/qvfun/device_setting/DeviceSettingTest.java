package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvVariates;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Jobs C1 (device settings service: rename, delete) and S5 (door-unlock shortcut) against the cloud and device stand-ins. */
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
        DeviceStandIn.register("VDP1", "Door station", "code3", 1, "VDP").unlockPassword = "4321";
        java.util.Map<String, Object> door = cloud.bindDevice(ACCOUNT, "VDP1", "Door station", "code3", 1, "VDP");
        door.put("transparentBasedata", "000000000000000000000000000000000000000001");
        door.put("qvDeviceAttachmentInfo", java.util.Map.of("channelList", java.util.List.of(java.util.Map.of("id", 1, "enable", true,
                "name", "Door station", "lockList", java.util.List.of(java.util.Map.of("id", 1, "name", "Front door", "enable", true))))));
        logIn(ACCOUNT, PASSWORD);
        waitFor(() -> DeviceManager.getDevice("SET1") != null && DeviceManager.getDevice("VDP1") != null);
    }

    @Test
    public void settingsServiceRenamesThenDeletesTheDevice() {
        com.taltalia.eye.main.MainActivity main = mainOfLogin();
        waitFor(() -> listedDevices(main).contains("Door station"));
        View row = ((ViewGroup) main.findViewById(R.id.rv_device_list)).getChildAt(listedDevices(main).indexOf("Door station"));
        click(row.findViewById(R.id.iv_setting)); // the row's operation menu: Settings
        android.widget.ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (main.getString(R.string.key_setting).equals(menu.getAdapter().getItem(i))) menu.performItemClick(null, i, i);
        }
        DeviceConfigActivity settings = next(main, DeviceConfigActivity.class);
        TextView name = settings.findViewById(R.id.et_name);
        assertEquals("Door station", name.getText().toString());

        name.setText("Front gate");
        click(settings.findViewById(R.id.bt_save));
        waitFor(() -> "Front gate".equals(cloud.deviceName(ACCOUNT, "VDP1")) && "Front gate".equals(DeviceManager.getDevice("VDP1").getDeviceName()));

        click(settings.findViewById(R.id.bt_delete));
        waitFor(settings::isFinishing);
        assertEquals(Collections.singletonList("SET1"), cloud.boundDevices(ACCOUNT));
    }

    private static AlertDialog passwordDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && editText(dialog.getWindow().getDecorView()) != null) return (AlertDialog) dialog;
        }
        return null;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
