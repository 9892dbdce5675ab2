/*
 * Opens a one-channel door station's settings as a logged-in user and checks what the details and
 * advanced screens show and do. The static helper settings binds the device in the cloud with the
 * device's ability string, logs in and opens Settings from the device's row menu. The test reads
 * version, model, IP and uid on the details screen. On the advanced screen it checks which options
 * its abilities show, syncs the clock and switches the talk mode. It ends by checking that a wrong
 * old code leaves the device code unchanged.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.publico.widget.OptionView;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceDetailActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.standin.CloudStandIn;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C1: a door station's settings (its row menu on the main screen, Settings) open the device details and the advanced settings. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdvanceConfigTest extends AccountTestSupport {
    /** Ability bits 43 to 45: Wi-Fi info, two-way talk, time sync. */
    private static final String TALK_AND_TIME = new String(new char[43]).replace('\0', '0') + "111";

    /** The settings of this door station, bound in the cloud, reached as a user does: logged in, its row's menu, Settings. */
    static DeviceConfigActivity settings(CloudStandIn cloud, DeviceStandIn door) {
        // Copies the device's ability string into the cloud record under transparentBasedata.
        // TALK_AND_TIME is 43 '0' characters followed by "111", 46 characters with indices 43 to
        // 45 set.
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, door.uid, "Door station", door.authCode, 1, "VDP").put("transparentBasedata", door.ability);
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        return rowMenu(main, "Door station", R.string.key_setting, DeviceConfigActivity.class);
    }

    @Test
    public void detailsAndAdvancedSettingsShowTheDeviceSyncItsClockKeepTheTalkModeAndRefuseAWrongOldCode() {
        P2PStandIn.install();
        DeviceStandIn door = DeviceStandIn.register("ADV1", "Door station", "code1", 1, "VDP");
        // Set before settings is called, because settings copies door.ability into the cloud
        // record when it binds the device.
        door.ability = TALK_AND_TIME;
        door.version = "1.5";
        DeviceConfigActivity settings = settings(cloud, door);
        click(settings.findViewById(R.id.bt_details));
        DeviceDetailActivity details = next(settings, DeviceDetailActivity.class);
        TextView version = (TextView) ((OptionView) details.findViewById(R.id.ov_version)).getChildAt(0);
        // Version and IP are read from the device after the screen opens, so they are awaited.
        // Model and uid are asserted directly.
        waitFor(() -> version.getText().toString().endsWith("1.5"));
        TextView model = (TextView) ((OptionView) details.findViewById(R.id.ov_device_model)).getChildAt(0);
        assertTrue(model.getText().toString().endsWith("VDP"));
        TextView ip = (TextView) ((OptionView) details.findViewById(R.id.ov_ip_address)).getChildAt(0);
        waitFor(() -> ip.getText().toString().endsWith("127.0.0.1"));
        TextView uid = (TextView) ((OptionView) details.findViewById(R.id.ov_uid)).getChildAt(0);
        assertTrue(uid.getText().toString().endsWith("ADV1"));
        details.finish(); // Back

        click(settings.findViewById(R.id.bt_advance));
        DeviceAdvanceConfigActivity advanced = next(settings, DeviceAdvanceConfigActivity.class);
        // Time sync becomes visible once the abilities are read. Unlock stays hidden under this
        // ability string.
        waitFor(() -> advanced.findViewById(R.id.ov_time_sync).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, advanced.findViewById(R.id.ov_unlock).getVisibility());
        OptionView talkMode = advanced.findViewById(R.id.ov_talk_mode);
        // The talk mode starts as push.
        assertEquals(advanced.getString(R.string.cfg_talk_mode_push), talkMode.getNameEnd());
        click(advanced.findViewById(R.id.ov_time_sync));
        // The clock sync must reach the device as a setTimeZone request, and a toast must follow.
        waitFor(() -> door.getRequests().contains("setTimeZone"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        click(talkMode);
        // The talk-mode dialog's list is the first child of its content view. Clicking position 1
        // picks full duplex, both on screen and in the DeviceManager's copy of the device.
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        items.performItemClick(null, 1, 1);
        assertEquals(advanced.getString(R.string.cfg_talk_mode_full_duplex), talkMode.getNameEnd());
        assertEquals(Device.MODE_TALK_FULL_DUPLEX, DeviceManager.getDevice("ADV1").getTalkMode());

        click(advanced.findViewById(R.id.ov_modify_password));
        DeviceVerificationCodeModifyActivity screen = next(advanced, DeviceVerificationCodeModifyActivity.class);
        ((MyCheckEditView) screen.findViewById(R.id.cev_old)).getEtInput().setText("wrong1");
        ((MyCheckEditView) screen.findViewById(R.id.cev_new)).getEtInput().setText("newcode9");
        ((MyCheckEditView) screen.findViewById(R.id.cev_confirm)).getEtInput().setText("newcode9");
        // Clears the earlier toasts, so the wait below sees only the toast from this confirm.
        ShadowToast.reset();
        click(screen.findViewById(R.id.bt_confirm));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The old code entered was wrong, so the device keeps its code.
        assertEquals("code1", door.authCode);
    }
}
