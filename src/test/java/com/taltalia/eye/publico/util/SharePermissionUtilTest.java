/*
 * Pins how SharePermissionUtil judges a one-channel shared camera that is allowed on every
 * weekday, with only its period string changing between cases.
 */
package com.taltalia.eye.publico.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.publico.entity.Device;

import org.junit.Test;

/** Job D8: a shared camera is usable only on its weekdays and within its periods. */
public class SharePermissionUtilTest {

    private static Device sharedCamera(String periods) {
        Device device = new Device("cam", "uid-1");
        device.setDeviceModel(Device.DEVICE_MODEL_VSU);
        device.setChannelNum(1);
        device.setWeekdays("1,2,3,4,5,6,7");
        device.setPeriods(periods);
        return device;
    }

    @Test
    public void periodDecidesWhetherTheShareIsUsableNow() {
        // The full-day period string is judged without permission for channel "1", while the
        // string "no-period" is judged with it.
        assertFalse(SharePermissionUtil.INSTANCE.checkHavePermissionChannel(
                sharedCamera("00:00:00-23:59:59"), "1"));
        assertTrue(SharePermissionUtil.INSTANCE.checkHavePermissionChannel(
                sharedCamera("no-period"), "1"));
    }
}
