/*
 * Drives the device settings screen under Robolectric for a logged-in account with two bound
 * devices, a camera named Gate and a door station. The @Before method clears the database
 * manager's static instance, installs the P2P layer, registers and binds both devices, then logs
 * in and waits until the device manager holds both uids. The test needs both rows on the main
 * screen, because it opens the door station's row menu and then checks that only the camera is
 * left.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The device settings screen (a door station's row menu, Settings) deletes the device, against the cloud and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest extends AccountTestSupport {

    @Before
    public void devices() throws ReflectiveOperationException {
        // Setting the static dbManager field to null drops any instance an earlier test in the
        // same JVM left behind, so this test builds its own.
        java.lang.reflect.Field instance = com.taltalia.eye.publico.dbHelper.DBManager.class.getDeclaredField("dbManager");
        instance.setAccessible(true);
        instance.set(null, null);
        P2PStandIn.install();
        // Each device is registered with the P2P layer and also bound in the cloud under the same
        // uid, name and code, because the app lists it from the cloud but reaches it over P2P.
        DeviceStandIn.register("SET1", "Gate", "code1", 1, "IPC");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "SET1", "Gate", "code1", 1, "IPC");
        // The door station gets unlock password 4321 on the device side.
        DeviceStandIn.register("VDP1", "Door station", "code3", 1, "VDP").unlockPassword = "4321";
        java.util.Map<String, Object> door = cloud.bindDevice(ACCOUNT, "VDP1", "Door station", "code3", 1, "VDP");
        door.put("transparentBasedata", "000000000000000000000000000000000000000001");
        // One channel (id 1) holding one enabled lock (id 1) is attached to the door station's
        // cloud record.
        door.put("qvDeviceAttachmentInfo", java.util.Map.of("channelList", java.util.List.of(java.util.Map.of("id", 1, "enable", true,
                "name", "Door station", "lockList", java.util.List.of(java.util.Map.of("id", 1, "name", "Front door", "enable", true))))));
        logIn(ACCOUNT, PASSWORD);
        // Login returns before the device list arrives, so the wait keeps rowMenu from finding a
        // list without the door station's row.
        waitFor(() -> DeviceManager.getDevice("SET1") != null && DeviceManager.getDevice("VDP1") != null);
    }

    /** Delete: the cloud unbinds the door station and the main screen lists the camera alone (the rename there: DeviceListTest). */
    @Test
    public void settingsDeleteTheDoorStation() {
        MainActivity main = mainOfLogin();
        DeviceConfigActivity settings = rowMenu(main, "Door station", R.string.key_setting, DeviceConfigActivity.class);
        click(settings.findViewById(R.id.bt_delete));
        // The screen finishes once the delete has gone through, so the cloud check below runs
        // after the unbinding.
        waitFor(settings::isFinishing);
        assertEquals(Collections.singletonList("SET1"), cloud.boundDevices(ACCOUNT));
        // Gate is the camera SET1's name, so a list of just ["Gate"] means the door station's row
        // is gone.
        waitFor(() -> listedDevices(main).equals(Collections.singletonList("Gate")));
    }
}
