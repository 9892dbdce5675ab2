package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.eye.publico.widget.IpEditText;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvDeviceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The configuration hub's rows, the settings service's upgrade start, and IoT cameras reaching the device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigHubTest extends DeviceConfigTestSupport {

    @Test
    public void iotCameraAnswersConfigurationCalls() {
        QvDevice qvDevice = QvVariates.getDevice(UID);
        qvDevice.setModel("IOT1");
        QvDeviceHelper.getInstance().setDeviceModelInfo(qvDevice);
        assertTrue(qvDevice.isCanIotControl());
        DeviceSetStaticIpActivity screen = open(DeviceSetStaticIpActivity.class, forDevice().putExtra("intent_device_type", "IOT_IPC"));
        waitFor(() -> "127.0.0.1".equals(((IpEditText) screen.findViewById(R.id.et_ip)).getIpAddress()));
        assertTrue(standIn.getRequests().contains("getVsuNetworkConfig"));
    }

    @Test
    public void hubStorageRowListsTheDisksAndOpensTheDetail() {
        com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity hub =
                open(com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity.class, forDevice());
        hub.findViewById(R.id.bt_storage).performClick();
        DeviceStorageListActivity list = next(hub, DeviceStorageListActivity.class);
        ViewGroup disks = list.findViewById(R.id.ll_disks);
        waitFor(() -> disks.getChildCount() == 1);
        assertEquals("SD card", ((TextView) disks.getChildAt(0)).getText().toString());
        disks.getChildAt(0).performClick();
        DeviceStorageDetailActivity detail = next(list, DeviceStorageDetailActivity.class);
        waitFor(() -> "1.0 GB / 2.0 GB".equals(((TextView) detail.findViewById(R.id.tv_usage)).getText().toString()));
    }

    @Test
    public void storageOfAnUnreachableDeviceIsNotListed() {
        standIn.online = false;
        DeviceStorageListActivity list = open(DeviceStorageListActivity.class, forDevice());
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.ll_disks)).getChildCount());
    }

    @Test
    public void settingsServiceStartsTheUpgradeScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouterServiceVdp.INSTANCE.mDeviceSetting(service -> service.startDeviceUpgradeActivity(caller, forDevice()));
        next(caller, DeviceUpgradeActivity.class);
    }
}
