package com.taltalia.eye.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.eye.account.AccountTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiConActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetHintActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.standin.DeviceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.TimeUnit;

/** N4 Wi-Fi set-up of a device being added: reset, the router's Wi-Fi, then the hand-over screen; its checks. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetUpTest extends AccountTestSupport {

    /**
     * Android reports the SSID of the current Wi-Fi only to an app holding fine location
     * permission while location is on, so both are set before each test, letting the network from
     * joinWifi reach the app.
     */
    @Before
    public void phone() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /**
     * Fakes the phone's Wi-Fi: a name gives a connection with network id 1, while null leaves the
     * SSID unset and uses network id -1, Android's id for no network, as the no-Wi-Fi test needs.
     */
    private static void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(ssid == null ? -1 : 1);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * The Wi-Fi set-up of a listed device: on the main screen, the door station's row menu, Settings, Advanced,
     * Wi-Fi configuration.
     */
    private DeviceAddResetActivity wifiSetUp() {
        // The device is registered and bound to the account before login, so it is already listed
        // when the main screen loads and its row menu can be opened.
        DeviceStandIn.register("WIFI1", "Shed", "code2", 1, "VDP").ability = "0".repeat(43) + "1";
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "WIFI1", "Shed", "code2", 1, "VDP");
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        Activity config = rowMenu(main, "Shed", R.string.key_setting, DeviceConfigActivity.class);
        click(config.findViewById(R.id.bt_advance));
        Activity advanced = next(config, DeviceAdvanceConfigActivity.class);
        click(advanced.findViewById(R.id.ov_wifi_config));
        return next(advanced, DeviceAddResetActivity.class);
    }

    /**
     * Builds the reset screen from an intent instead of through the app, carrying a DeviceAddInfo
     * for uid QV0001 whose DeviceConfigInfo has the given category and default set-up way, with
     * add type 0.
     */
    private static DeviceAddResetActivity resetScreen(int category, int configWay) {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid("QV0001");
        DeviceConfigInfo config = new DeviceConfigInfo(category);
        config.setConfigDefault(configWay);
        info.setDeviceConfigInfo(config);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAddResetActivity.class)
                .putExtra("device_add_info", info).putExtra("intent_device_add_type", 0);
        return open(DeviceAddResetActivity.class, intent);
    }

    /**
     * The id must name a TextView on that screen, or the lookup or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Add device, Scan: the code of the camera NEW1, not online yet, opens the Wi-Fi set-up's reset step. */
    private static DeviceAddResetActivity scanned(MainActivity main) throws Exception {
        // Lets pending main-thread work run for 600 ms of looper time before the Add device button
        // is tapped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Tapping Add device opens a list dialog, and its first item, Scan, is clicked directly on
        // the dialog's ListView.
        click(main.findViewById(R.id.tv_add_device));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        QrCodeScanActivity scan = next(main, QrCodeScanActivity.class);
        // The code carries a small JSON object holding IPC and NEW1, encoded as a 200 by 200
        // matrix.
        BitMatrix code = new QRCodeWriter().encode("{\"m\":\"IPC\",\"u\":\"NEW1\"}", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Each module is copied into the bitmap, set modules as opaque black and the rest as
        // white, so the image can be decoded like a picture of a printed code.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) image.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        // The bitmap goes straight to the scan screen's decoder, with no camera involved.
        scan.decodeImage(image);
        return next(scan, DeviceAddResetActivity.class);
    }

    /** The router's Wi-Fi is checked (8 to 63 characters), handed over with the device, and kept for the same network. */
    @Test
    public void resetThenRouterWifiThenHotspotHandOver() throws Exception {
        // The phone is on HomeNet, so the router screen's SSID field starts with that name.
        joinWifi("HomeNet");
        DeviceStandIn device = DeviceStandIn.register("NEW1", "New", "code9", 1, "IPC");
        // NEW1 must be offline, because the scan helper expects the reset step.
        device.online = false;
        cloud.addAccount(ACCOUNT, PASSWORD);
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        DeviceAddResetActivity reset = scanned(main);
        click(reset.findViewById(R.id.bt_next));
        DeviceAddRouterInfoActivity router = next(reset, DeviceAddRouterInfoActivity.class);
        assertEquals("HomeNet", ((MyCheckEditView) router.findViewById(R.id.et_ssid)).getInputText());
        // "short" has 5 characters, below the minimum of 8, so Next stays on this screen and shows
        // the toast.
        type(router.findViewById(R.id.et_password), "short");
        click(router.findViewById(R.id.bt_next));
        waitForToast("The Wi-Fi password must have 8 to 63 characters");
        // "secret123" has 9 characters, inside 8 to 63, so Next moves on to the hand-over screen.
        type(router.findViewById(R.id.et_password), "secret123");
        click(router.findViewById(R.id.bt_next));
        DeviceAddApWifiConActivity handOver = next(router, DeviceAddApWifiConActivity.class);
        DeviceAddInfo info = handOver.getDeviceAddInfo();
        // Uid, target network and password are joined into one string, so a single assertion
        // checks all three.
        assertEquals("NEW1 HomeNet secret123", info.getUid() + " " + info.getTargetName() + " " + info.getTargetPassword());
        // the kept password comes back for the same network
        DeviceAddResetActivity again = scanned(main);
        click(again.findViewById(R.id.bt_next));
        assertEquals("secret123", ((MyCheckEditView) next(again, DeviceAddRouterInfoActivity.class).findViewById(R.id.et_password)).getInputText());
        // with the phone on the device's hotspot, Send hands the router's Wi-Fi over; the device joins it and is added
        device.lan = true;
        // Send is tapped on the first hand-over screen, which is still open after the second scan.
        click(handOver.findViewById(R.id.bt_send));
        next(handOver, AddDeviceActivity.class);
        // The WifiInfo setting lists SSID, password, WPA2 and the uid, in that order.
        assertEquals("[\"HomeNet\",\"secret123\",\"WPA2\",\"NEW1\"]", device.getSetting("WifiInfo").toString());
        assertTrue(device.online);
    }

    /**
     * The voice way (set-up way 1) for an open network. No screen of the app sets way 1 (nothing starts the reset
     * screen's request 0 that would hand back "type_add"), so this reset screen is built here.
     */
    @Test
    public void openNetworkGoesTheVoiceWay() {
        joinWifi("HomeNet");
        DeviceAddResetActivity reset = resetScreen(6, 1);
        click(reset.findViewById(R.id.bt_next));
        DeviceAddRouterInfoActivity router = next(reset, DeviceAddRouterInfoActivity.class);
        // An empty password makes the network open, which with set-up way 1 leads to the voice
        // screen instead of the hotspot hand-over.
        type(router.findViewById(R.id.et_password), "");
        click(router.findViewById(R.id.bt_next)); // an open network
        next(router, DeviceAddVoiceWifiSetActivity.class);
    }

    /**
     * The device is listed but the phone has no Wi-Fi; coming back from the hint screen re-runs
     * Next, which leads to the standalone dialog and then to the toast.
     */
    @Test
    public void notResetHintReplaysNextAndNoWifiOffersStandaloneMode() {
        joinWifi(null);
        DeviceAddResetActivity reset = wifiSetUp();
        // A listed device's reset screen starts with the hold-the-button hint and shows the
        // not-reset link.
        assertEquals("Hold the reset button for 5 seconds until you hear a tone", text(reset, R.id.tv_hint_txt));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_not_reset).getVisibility());
        click(reset.findViewById(R.id.tv_not_reset));
        DeviceAddResetHintActivity hint = next(reset, DeviceAddResetHintActivity.class);
        click(hint.findViewById(R.id.bt_reset_success));
        // Robolectric does not pass an activity result back by itself, so the hint screen's result
        // code is delivered to the reset screen by hand.
        shadowOf(reset).receiveResult(hint.getIntent(), shadowOf(hint).getResultCode(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // Next replayed: no Wi-Fi, standalone mode offered
        click(findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Next"));
        waitForToast("The device was not found on its hotspot");
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text matches label, or
     * null if none does; contentEquals compares characters, so styled text matches too.
     */
    private static View findButton(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
