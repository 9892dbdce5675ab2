/*
 * Asks QvDeviceSDK for a device's channel count and checks both the answer and whether the device
 * was reached over the LAN. Each test installs P2PStandIn, registers a device in DeviceStandIn,
 * and puts it alone in QvVariates' device list. The helper channelNum then waits for the callback
 * by polling while it runs the main looper. One test reaches one device on the LAN and a second
 * over P2P. Another expects an offline device to come back with an error code.
 */
package com.taltalia.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Job X2: QvDeviceSDK reaches a device over the LAN when it is there, else over P2P, and polls for the P2P port before it gives up. */
@RunWith(RobolectricTestRunner.class)
public class QvDeviceSDKTest {

    @After
    public void tearDown() {
        // Stops the global Koin context after each test, so whatever Koin setup a test leaves
        // behind does not carry into the next.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static QvDevice listed(String uid) {
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setAuthCode("code1");
        // Replaces the whole list with this one device, so a second call drops the device listed
        // before it.
        QvVariates.setDeviceList(Collections.singletonList(device));
        return device;
    }

    private static QvResult<Integer> channelNum(String uid) throws InterruptedException {
        AtomicReference<QvResult<Integer>> answer = new AtomicReference<>();
        QvDeviceSDK.getInstance().getChannelNum(uid, answer::set);
        // Polls up to 200 times with 20 ms sleeps, about four seconds in all, and idles the main
        // looper each time so callbacks posted to it can run. If no answer comes, null is returned
        // and the caller's getResult or getCode throws.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    @Test
    public void lanDeviceIsReachedOnTheLanAndOthersOverP2p() throws InterruptedException {
        P2PStandIn.install();
        // With lan set, the four-channel recorder is reached on the LAN and its QvDevice is marked
        // as LAN-connected.
        DeviceStandIn.register("LAN1", "Hall", "code1", 4, "NVR").lan = true;
        QvDevice lanDevice = listed("LAN1");
        assertEquals(Integer.valueOf(4), channelNum("LAN1").getResult());
        assertTrue(lanDevice.isLanConnect());

        // This device has lan left unset, so it is reached without a LAN connection and
        // isLanConnect stays false.
        DeviceStandIn.register("P2P1", "Gate", "code1", 1, "IPC");
        QvDevice p2pDevice = listed("P2P1");
        assertEquals(Integer.valueOf(1), channelNum("P2P1").getResult());
        assertFalse(p2pDevice.isLanConnect());
    }

    @Test
    public void offlineDeviceIsRetriedThenReportedOffline() throws InterruptedException {
        P2PStandIn.install();
        DeviceStandIn.register("OFF1", "Shed", "code1", 1, "IPC").online = false;
        listed("OFF1");
        // The offline device gives no result, only this error code.
        assertEquals(-10008, channelNum("OFF1").getCode());
    }
}
