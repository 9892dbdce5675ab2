package com.taltalia.eye.device.add;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.standin.CloudStandIn;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** N1 add a device by its ID: bound in the cloud, then in the device list; the checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends AccountTestSupport {
    private DeviceStandIn nvr;

    @Before
    public void deviceAndAccount() {
        P2PStandIn.install();
        nvr = DeviceStandIn.register("QV0009", "Hall", "code1", 4, "NVR");
        cloud.addAccount(ACCOUNT, PASSWORD);
        logIn(ACCOUNT, PASSWORD);
    }

    @After
    public void forgetDevices() {
        DeviceManager.setDeviceList(new ArrayList<>());
    }

    private static AddDeviceActivity addScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class).putExtra("dev_uId", "QV0009");
        return open(AddDeviceActivity.class, intent);
    }

    private static void add(AddDeviceActivity screen, String name, String code) {
        type(screen.findViewById(R.id.et_name), name);
        type(screen.findViewById(R.id.et_auth_code), code);
        click(screen.findViewById(R.id.bt_add));
    }

    @Test
    public void addByIdThenNameItThenItIsListed() {
        AddDeviceActivity screen = addScreen();
        add(screen, "Hall NVR", "code1");
        waitFor(screen::isFinishing);
        assertEquals(List.of("QV0009"), cloud.boundDevices(ACCOUNT));
        assertEquals(4, DeviceManager.getDevice("QV0009").getChannelNum());
        com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity config = next(screen, com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity.class);
        click(config.findViewById(R.id.bt_office));
        click(config.findViewById(R.id.bt_save));
        next(config, com.taltalia.eye.main.MainActivity.class);
        assertEquals(config.getString(R.string.key_office), cloud.deviceName(ACCOUNT, "QV0009"));
        add(addScreen(), "Again", "code1");
        waitForToast("The device is already in the list");
    }

    @Test
    public void checksNameCodeOnlineAndOtherOwner() {
        AddDeviceActivity screen = addScreen();
        add(screen, "", "code1");
        waitForToast("Device name");
        add(screen, "Hall NVR", "wrong");
        waitForToast("Operation failed (" + CloudStandIn.RESULT_WRONG_PASSWORD + ")");
        nvr.online = false;
        add(screen, "Hall NVR", "code1");
        waitForToast("The device is offline");
        nvr.online = true;
        cloud.addAccount("bob@example.com", PASSWORD);
        cloud.bindDevice("bob@example.com", "QV0009", "Bob's", "code1", 1, "IPC");
        add(screen, "Hall NVR", "code1");
        waitForToast("The device is bound by bob@example.com");
    }
}
