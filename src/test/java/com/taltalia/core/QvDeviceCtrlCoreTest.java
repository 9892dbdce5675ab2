/*
 * Checks QvDeviceCtrlCore against a device registered with DeviceStandIn. control() builds a
 * QvDevice from the device's uid, host and port plus a verify code, and each test opens a
 * QvDeviceCtrlCore on it. The first test opens with the right code, reads the channel count,
 * writes and reads back an alarm-out setting, adds and deletes a preset while watching the
 * device's own preset set, then closes and expects -10007. The second test opens with a wrong code
 * and expects -10007 from both the open and PTZ control. The global Koin context is stopped after
 * each test.
 */
package com.taltalia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.standin.DeviceStandIn;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Job X4, direct device control: a device of the device stand-in opened by its address and verify
 * code answers its channel count, keeps its siren setting and presets; a wrong code does not open it,
 * and a closed one answers -10007.
 */
@RunWith(RobolectricTestRunner.class)
public class QvDeviceCtrlCoreTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The username "admin" and cloud type 1 are fixed; only the verify code varies, which lets a
     * test open with a wrong code.
     */
    private static QvDeviceCtrlCore control(DeviceStandIn device, String code) {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setUmid(device.uid);
        qvDevice.setUsername("admin");
        qvDevice.setAuthCode(code);
        qvDevice.setIp(device.getHost());
        qvDevice.setPort(device.getPort());
        qvDevice.setCloudType(1);
        return new QvDeviceCtrlCore(qvDevice);
    }

    @Test
    public void controlsTheDeviceAtItsAddress() {
        DeviceStandIn device = DeviceStandIn.register("CTRL1", "Hall", "code1", 4, "NVR");
        QvDeviceCtrlCore ctrl = control(device, "code1");
        assertEquals(0, ctrl.openDevice(""));
        // The count 4 is the channel count the device was registered with.
        assertEquals(Integer.valueOf(4), ctrl.queryChannelNum().getResult());

        QvAlarmOut siren = new QvAlarmOut();
        siren.setName("Siren");
        siren.setType("manual");
        assertEquals(0, ctrl.setAlarmOutConfig(siren));
        QvAlarmOut read = ctrl.queryAlarmOutConfig().getResult().get(0);
        assertEquals("manual", read.getType());
        assertEquals("Siren", read.getName());

        assertEquals(0, ctrl.addPreset(1, 5));
        // The preset is checked in the device's own set, as "channel:index" text ("1:5" for
        // addPreset(1, 5)), so the call is seen to reach the device.
        assertEquals(Collections.singleton("1:5"), device.presets);
        assertEquals(0, ctrl.deletePreset(1, 5));
        assertTrue(device.presets.isEmpty());

        ctrl.closeDevice();
        // After closeDevice a query carries -10007 in its code, the same code a failed open
        // returns below.
        assertEquals(-10007, ctrl.queryChannelNum().getCode());
    }

    @Test
    public void wrongVerifyCodeDoesNotOpen() {
        DeviceStandIn device = DeviceStandIn.register("CTRL2", "Yard", "code1", 1, "IPC");
        QvDeviceCtrlCore ctrl = control(device, "wrong");
        assertEquals(-10007, ctrl.openDevice(""));
        // PTZ control on a device that never opened also returns -10007.
        assertEquals(-10007, ctrl.ptzControl(0, 1, 4));
    }
}
