/*
 * Runs the static address, firmware upgrade and storage screens from the hub against standIn,
 * checking both what the screens show and what standIn stored. card reads the first network card
 * from standIn's NetworkCards setting. staticIp opens the address screen from the hub's network
 * row, and clickPositive taps a MyDialog2's confirm button by its place in the layout. Reopening a
 * screen from the same hub checks that saved values are read back from the device.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity;
import com.taltalia.eye.publico.widget.IpEditText;
import com.taltalia.eye.publico.widget.OptionView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1 (remote configuration hub), C3 (static IP / DHCP), C4 (firmware upgrade) and C7 (storage list, detail, format) against the device stand-in, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigScreensTest extends DeviceConfigTestSupport {

    /**
     * Reads the setting afresh on each call, so assertions see the device's current state after a
     * save.
     */
    private JsonObject card() {
        return standIn.getSetting("NetworkCards").getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The hub from the main screen, its network row: the static address screen. */
    private DeviceSetStaticIpActivity staticIp(DeviceConfigVActivity hub) {
        return fromHub(hub, R.id.bt_ip_config, DeviceSetStaticIpActivity.class);
    }

    @Test
    public void staticAddressIsSetOnTheDeviceAndReadBack() {
        DeviceConfigVActivity hub = hub();
        // The hub shows the name the device was registered and bound with.
        assertEquals("Porch", ((TextView) hub.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(android.view.View.GONE, hub.findViewById(R.id.bt_control).getVisibility()); // an IoT camera's row
        DeviceSetStaticIpActivity screen = staticIp(hub);
        IpEditText ip = screen.findViewById(R.id.et_ip);
        // The form is filled only after the device answers with its address, and DHCP is on at
        // that point.
        waitFor(() -> "127.0.0.1".equals(ip.getIpAddress()));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_auto_set)).isChecked());

        ((RadioButton) screen.findViewById(R.id.rb_manual_set)).setChecked(true);
        ip.getText().clear();
        ip.getText().append("127.0.0.9"); // as typed: through the field's key filter, dots and all
        // a gateway outside the address's network is refused
        IpEditText gateway = screen.findViewById(R.id.et_gateway);
        String given = gateway.getIpAddress();
        gateway.setIpAddress("10.0.0.1");
        screen.findViewById(R.id.bt_save).performClick();
        assertEquals(screen.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(card().get("dhcp").getAsBoolean());
        // Putting back the gateway the device reported lets the same save go through.
        gateway.setIpAddress(given);
        screen.findViewById(R.id.bt_save).performClick();
        waitFor(screen::isFinishing);
        assertEquals(card().toString(), "127.0.0.9", card().get("ip").getAsString());
        assertFalse(card().get("dhcp").getAsBoolean());
        // The new address also goes back to the hub as the screen's result extra.
        assertEquals("127.0.0.9", shadowOf(screen).getResultIntent().getStringExtra("intent_device_control_ip_config"));

        DeviceSetStaticIpActivity again = staticIp(hub);
        waitFor(() -> "127.0.0.9".equals(((IpEditText) again.findViewById(R.id.et_ip)).getIpAddress()));
        // The manual option is checked because the device now reports DHCP off.
        assertTrue(((RadioButton) again.findViewById(R.id.rb_manual_set)).isChecked());
    }

    @Test
    public void aFailedReadShowsTheRetryPanelInsteadOfTheFormUntilTheDeviceAnswers() {
        DeviceConfigVActivity hub = hub();
        // The device is offline before the screen opens, so the screen's first read fails.
        standIn.online = false;
        DeviceSetStaticIpActivity screen = staticIp(hub);
        View offline = screen.findViewById(R.id.cl_network_unavailable);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.sv_window).getVisibility());

        standIn.online = true;
        // The retry reads the device again. The form comes back only once the address arrives.
        click(screen.findViewById(R.id.bt_retry1));
        waitFor(() -> screen.findViewById(R.id.sv_window).getVisibility() == View.VISIBLE
                && "127.0.0.1".equals(((IpEditText) screen.findViewById(R.id.et_ip)).getIpAddress()));
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void upgradeRunsToTheNewFirmware() {
        // Given a newer version than the device's, the screen offers the upgrade and names 2.0 in
        // its hint.
        standIn.latestVersion = "2.0";
        DeviceUpgradeActivity screen = fromHub(hub(), R.id.bt_upgrade, DeviceUpgradeActivity.class);
        Button upgrade = screen.findViewById(R.id.bt_upgrade);
        // isShown holds only when the button and all its parents are visible, so this waits for
        // the version check to finish.
        waitFor(() -> upgrade.isShown());
        assertTrue(((TextView) screen.findViewById(R.id.tv_version_hint)).getText().toString().contains("2.0"));
        upgrade.performClick();
        MyDialog2 confirm = (MyDialog2) ShadowDialog.getLatestDialog();
        clickPositive(confirm);
        // standIn's version changes once the upgrade has run.
        waitFor(() -> "2.0".equals(standIn.version));
        // The bar reads 100 from the last progress poll; the button turns to OK once the next poll reports the end.
        waitFor(() -> screen.getString(R.string.ok).equals(upgrade.getText().toString()));
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.pb_state)).getProgress());
    }

    @Test
    public void storageRowListsTheDiskWhoseDetailFormatsIt() {
        DeviceStorageListActivity list = fromHub(hub(), R.id.bt_storage, DeviceStorageListActivity.class);
        ViewGroup disks = list.findViewById(R.id.ll_disks);
        // standIn reports a single disk, which the list shows as one row.
        waitFor(() -> disks.getChildCount() == 1);
        assertEquals("SD card", ((TextView) disks.getChildAt(0)).getText().toString());
        disks.getChildAt(0).performClick();
        DeviceStorageDetailActivity screen = next(list, DeviceStorageDetailActivity.class);
        // Usage is shown as used space over total space.
        waitFor(() -> "1.0 GB / 2.0 GB".equals(((TextView) screen.findViewById(R.id.tv_usage)).getText().toString()));
        assertEquals(screen.getString(R.string.key_disk_normal), ((OptionView) screen.findViewById(R.id.ov_status)).getNameEnd());
        screen.findViewById(R.id.bt_format).performClick();
        clickPositive((MyDialog2) ShadowDialog.getLatestDialog());
        waitFor(screen::isFinishing);
        // Confirming the format stores "1" under CardFormat in standIn.
        assertEquals("1", standIn.getSetting("CardFormat").getAsString());
    }

    /** The dialog's buttons are the last two views of its layout: cancel, then confirm. */
    private static void clickPositive(MyDialog2 dialog) {
        // The first child of content is the dialog's own layout. If a layout change moves the
        // buttons, this lookup no longer finds them.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup buttons = (android.view.ViewGroup) root.getChildAt(root.getChildCount() - 1);
        buttons.getChildAt(1).performClick();
    }
}
