/*
 * Covers three entry points from the hub. An IoT-model device opens its detail screen and then the
 * static IP screen. The storage list stays empty when standIn is offline. The settings service,
 * reached through RouterServiceVdp, opens the upgrade screen. The model is chosen per test from
 * the method name, because DeviceConfigTestSupport registers the device through model() before
 * each test.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.eye.publico.widget.IpEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The configuration hub's rows, the settings service's upgrade start, and IoT cameras reaching the device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigHubTest extends DeviceConfigTestSupport {
    @Rule
    public final TestName test = new TestName();

    @Override
    protected String model() {
        // TestName is filled before the @Before method runs. A test whose name starts with iot
        // therefore registers an "IOT1" device, and every other test an "IPC" device.
        return test.getMethodName().startsWith("iot") ? "IOT1" : "IPC";
    }

    @Test
    public void iotCameraAnswersConfigurationCalls() {
        DeviceConfigVActivity hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.bt_detail).getVisibility());
        DeviceDetailActivity details = fromHub(hub, R.id.bt_detail, DeviceDetailActivity.class);
        details.findViewById(R.id.ov_ip_address).performClick();
        DeviceSetStaticIpActivity screen = next(details, DeviceSetStaticIpActivity.class);
        waitFor(() -> "127.0.0.1".equals(((IpEditText) screen.findViewById(R.id.et_ip)).getIpAddress()));
        // Confirms that the address came from a getVsuNetworkConfig request made to the device.
        assertTrue(standIn.getRequests().contains("getVsuNetworkConfig"));
    }

    @Test
    public void storageOfAnUnreachableDeviceIsNotListed() {
        DeviceConfigVActivity hub = hub();
        // The device goes offline after the hub is open, so only the storage screen's own read
        // fails.
        standIn.online = false;
        DeviceStorageListActivity list = fromHub(hub, R.id.bt_storage, DeviceStorageListActivity.class);
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.ll_disks)).getChildCount());
    }

    @Test
    public void settingsServiceStartsTheUpgradeScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda receives the service and starts the upgrade screen from a plain activity,
        // passing only the device uid extra.
        RouterServiceVdp.INSTANCE.mDeviceSetting(service -> service.startDeviceUpgradeActivity(caller, forDevice()));
        next(caller, DeviceUpgradeActivity.class);
    }
}
