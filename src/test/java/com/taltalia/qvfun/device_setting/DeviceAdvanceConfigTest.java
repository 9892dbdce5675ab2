package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.device.config.DeviceConfigTestSupport;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.eye.publico.widget.OptionView;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceDetailActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.eye.publico.widget.MyCheckEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C1: the device settings screen opens the advanced settings and the device details. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdvanceConfigTest extends DeviceConfigTestSupport {
    /** Ability bits 43 to 45: Wi-Fi info, two-way talk, time sync. */
    private static final String TALK_AND_TIME = new String(new char[43]).replace('\0', '0') + "111";

    @Test
    public void advancedSettingsShowTheDevicesEntriesAndSyncItsClock() {
        device.setBingToSever(true);
        device.setDeviceAbility(new DeviceAbility(new QvDeviceAbility(UID, TALK_AND_TIME)));
        DeviceConfigActivity settings = open(DeviceConfigActivity.class, forDevice());
        settings.findViewById(R.id.bt_advance).performClick();
        DeviceAdvanceConfigActivity advanced = next(settings, DeviceAdvanceConfigActivity.class);
        assertEquals(View.VISIBLE, advanced.findViewById(R.id.ov_time_sync).getVisibility());
        assertEquals(View.GONE, advanced.findViewById(R.id.ov_unlock).getVisibility());
        assertEquals(advanced.getString(R.string.cfg_talk_mode_push), ((OptionView) advanced.findViewById(R.id.ov_talk_mode)).getNameEnd());

        advanced.findViewById(R.id.ov_time_sync).performClick();
        waitFor(() -> standIn.getRequests().contains("setTimeZone"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void talkModeIsKeptForTheDevice() {
        device.setBingToSever(true);
        device.setDeviceAbility(new DeviceAbility(new QvDeviceAbility(UID, TALK_AND_TIME)));
        DeviceAdvanceConfigActivity advanced = open(DeviceAdvanceConfigActivity.class, forDevice());
        advanced.getP().setTalkMode(Device.MODE_TALK_FULL_DUPLEX);
        assertEquals(advanced.getString(R.string.cfg_talk_mode_full_duplex), ((OptionView) advanced.findViewById(R.id.ov_talk_mode)).getNameEnd());
        assertEquals(Device.MODE_TALK_FULL_DUPLEX, device.getTalkMode());
    }

    @Test
    public void detailsShowTheDevicesModelVersionAndAddress() {
        standIn.version = "1.5";
        DeviceConfigActivity settings = open(DeviceConfigActivity.class, forDevice());
        settings.findViewById(R.id.bt_details).performClick();
        DeviceDetailActivity details = next(settings, DeviceDetailActivity.class);
        TextView version = (TextView) ((OptionView) details.findViewById(R.id.ov_version)).getChildAt(0);
        waitFor(() -> version.getText().toString().endsWith("1.5"));
        TextView model = (TextView) ((OptionView) details.findViewById(R.id.ov_device_model)).getChildAt(0);
        assertTrue(model.getText().toString().endsWith("IPC"));
        TextView ip = (TextView) ((OptionView) details.findViewById(R.id.ov_ip_address)).getChildAt(0);
        waitFor(() -> ip.getText().toString().endsWith("127.0.0.1"));
        TextView uid = (TextView) ((OptionView) details.findViewById(R.id.ov_uid)).getChildAt(0);
        assertTrue(uid.getText().toString().endsWith(UID));
    }

    @Test
    public void verificationCodeEntryRefusesAWrongOldCode() {
        device.setBingToSever(true);
        DeviceAdvanceConfigActivity advanced = open(DeviceAdvanceConfigActivity.class, forDevice());
        advanced.findViewById(R.id.ov_modify_password).performClick();
        DeviceVerificationCodeModifyActivity screen = next(advanced, DeviceVerificationCodeModifyActivity.class);
        ((MyCheckEditView) screen.findViewById(R.id.cev_old)).getEtInput().setText("wrong1");
        ((MyCheckEditView) screen.findViewById(R.id.cev_new)).getEtInput().setText("newcode9");
        ((MyCheckEditView) screen.findViewById(R.id.cev_confirm)).getEtInput().setText("newcode9");
        screen.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("code1", standIn.authCode);
    }
}
