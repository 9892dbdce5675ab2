package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.openapi.QvVariates;
import com.taltalia.standin.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C8: the fill-light mode of each channel of an NVR, from the configuration hub. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLightSettingTest extends DeviceConfigTestSupport {

    @Test
    public void eachChannelKeepsItsOwnMode() {
        standIn = DeviceStandIn.register(UID, "Porch", "code1", 2, "NVR");
        QvVariates.getDevice(UID).setChannelNum(2);
        DeviceConfigVActivity camera = open(DeviceConfigVActivity.class, forDevice());
        assertEquals(View.GONE, camera.findViewById(R.id.bt_light).getVisibility());
        DeviceConfigVActivity hub = open(DeviceConfigVActivity.class, forDevice().putExtra("device_type", 1));
        hub.findViewById(R.id.bt_light).performClick();
        DeviceLightSettingControlNvrActivity screen = next(hub, DeviceLightSettingControlNvrActivity.class);
        RecyclerView list = screen.findViewById(R.id.device_elv_channel_list);
        String[] modes = screen.getResources().getStringArray(R.array.cfg_fill_light_modes);
        waitFor(() -> list.getChildCount() == 2 && modes[0].equals(((Button) list.getChildAt(1).findViewById(R.id.bt_mode)).getText().toString()));
        assertEquals("Porch:2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.bt_mode).performClick();
        ItemsDialog dialog = (ItemsDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = (android.widget.ListView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        items.performItemClick(null, 2, 2);
        waitFor(() -> modes[2].equals(((Button) list.getChildAt(1).findViewById(R.id.bt_mode)).getText().toString()));
        assertEquals("2", standIn.getSetting("FillLightMode2").getAsString());
        assertEquals(null, standIn.getSetting("FillLightMode1"));
    }
}
