/*
 * Covers the screen where a device ID is typed or a QR code is scanned, and how it leads to the
 * add screen. The @Before method registers device QV0011 and logs an account in, so most paths
 * reach AddDeviceActivity and can bind it. Results from child screens are fed back by hand: each
 * test peeks the started intent, lets next take the screen, and passes that same intent to
 * receiveResult. Two tests log the user out by setting the user to null, so the entry screen sends
 * them to the login screen first. The last test reaches the same screens through
 * RouterService.DeviceAdd instead of the entry screen.
 */
package com.taltalia.eye.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.device.add.ui.view.DeviceQrCodeScanActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** N1 from the entry screen: a typed ID or a scanned code leads to the add screen; the checks before it. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByUidTest extends AccountTestSupport {

    @Before
    public void deviceAndAccount() {
        P2PStandIn.install();
        DeviceStandIn.register("QV0011", "Porch", "code1", 1, "IPC");
        cloud.addAccount(ACCOUNT, PASSWORD);
        logIn(ACCOUNT, PASSWORD);
    }

    /**
     * Opens the entry screen directly rather than through the main screen's menu.
     */
    private static AddDeviceByUidActivity entry() {
        return open(AddDeviceByUidActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddDeviceByUidActivity.class));
    }

    /**
     * Types the ID and clicks Next; the caller then checks which screen or toast followed.
     */
    private static void next(AddDeviceByUidActivity entry, String uid) {
        ((EditText) entry.findViewById(R.id.device_et_uid)).setText(uid);
        click(entry.findViewById(R.id.device_bt_next));
    }

    /**
     * Renders text as a 200 by 200 QR code bitmap for the scan screens' decodeImage: each set
     * module becomes an opaque black pixel and the rest opaque white.
     */
    private static Bitmap qr(String text) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        return bitmap;
    }

    @Test
    public void typedIdIsAddedAndTheEntryCloses() {
        AddDeviceByUidActivity entry = entry();
        next(entry, "QV0011");
        // Peeked, not taken, so next can still take the add screen; the intent is kept to answer
        // it with a result later.
        Intent started = shadowOf(entry).peekNextStartedActivity();
        AddDeviceActivity add = next(entry, AddDeviceActivity.class);
        type(add.findViewById(R.id.et_name), "Porch cam");
        type(add.findViewById(R.id.et_auth_code), "code1");
        click(add.findViewById(R.id.bt_add));
        waitFor(add::isFinishing);
        assertEquals(List.of("QV0011"), cloud.boundDevices(ACCOUNT));
        // Answering the add screen's start with RESULT_OK is what closes the entry screen.
        shadowOf(entry).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void scannedCodeOpensTheAddScreenWithItsId() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddDeviceByUidActivity entry = entry();
        entry.jumpToScanQrCode();
        Intent scanIntent = shadowOf(entry).peekNextStartedActivity();
        DeviceQrCodeScanActivity scan = next(entry, DeviceQrCodeScanActivity.class);
        // An empty 200 by 200 bitmap holds no code, so decodeImage shows the toast and the scan
        // screen stays open.
        scan.decodeImage(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        waitForToast("No QR code was found");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The code's text carries the model in "m" and the device ID in "u"; a readable code
        // returns true and closes the scan screen with its result.
        assertTrue(scan.decodeImage(qr("{\"m\":\"IPC\",\"u\":\"QV0011\"}")));
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        // The result tags its kind with qr_type 1.
        assertEquals(1, result.getIntExtra("qr_type", 0));
        shadowOf(entry).receiveResult(scanIntent, Activity.RESULT_OK, result);
        AddDeviceActivity add = next(entry, AddDeviceActivity.class);
        assertEquals("QV0011", ((DeviceAddInfo) add.getIntent().getParcelableExtra("deviceBindQrCodeInfo")).getUid());
    }

    /** The scanned code waits through the login for a device ID even when the screen is turned meanwhile. */
    @Test
    public void scanWhileLoggedOutSurvivesATurnDuringTheLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The controller is kept so the entry screen can be recreated later, as a screen turn
        // would do.
        ActivityController<AddDeviceByUidActivity> turning = Robolectric.buildActivity(AddDeviceByUidActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDeviceByUidActivity.class)).setup();
        AddDeviceByUidActivity entry = turning.get();
        entry.jumpToScanQrCode();
        Intent scanIntent = shadowOf(entry).peekNextStartedActivity();
        DeviceQrCodeScanActivity scan = next(entry, DeviceQrCodeScanActivity.class);
        assertTrue(scan.decodeImage(qr("{\"m\":\"IPC\",\"u\":\"QV0011\"}")));
        // Logged out after the scan, so handing back its result sends the user to the login screen
        // instead of the add screen.
        AppVariate.setUser(null);
        shadowOf(entry).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        Intent loginIntent = shadowOf(entry).peekNextStartedActivity();
        LoginActivity login = next(entry, LoginActivity.class);
        // The recreated entry screen is a new instance; it must still hold the scanned ID for the
        // add screen to open after the login.
        entry = turning.recreate().get();
        logIn(login, ACCOUNT, PASSWORD);
        // The login result is delivered to the recreated screen, not to the one that started the
        // login.
        shadowOf(entry).receiveResult(loginIntent, Activity.RESULT_OK, null);
        AddDeviceActivity add = next(entry, AddDeviceActivity.class);
        assertEquals("QV0011", ((DeviceAddInfo) add.getIntent().getParcelableExtra("deviceBindQrCodeInfo")).getUid());
    }

    @Test
    public void emptyIdAndLoggedOut() {
        AddDeviceByUidActivity entry = entry();
        // An ID of only spaces counts as empty and is refused with the toast below.
        next(entry, "  ");
        waitForToast("Device ID");
        AppVariate.setUser(null);
        next(entry, "QV0012");
        next(entry, LoginActivity.class);
    }

    @Test
    public void serviceScansIntoTheAddScreenAndOpensTheNamingStep() throws Exception {
        AddDeviceByUidActivity caller = entry();
        // The service's addDevice starts the scan screen on the caller's behalf.
        RouterService.DeviceAdd(service -> service.addDevice(caller, 7));
        QrCodeScanActivity scan = next(caller, QrCodeScanActivity.class);
        assertTrue(scan.decodeImage(qr("{\"m\":\"IPC\",\"u\":\"QV0011\"}")));
        // On this path the scan screen itself opens the add screen, rather than handing a result
        // back to the caller.
        AddDeviceActivity add = next(scan, AddDeviceActivity.class);
        assertEquals("QV0011", ((DeviceAddInfo) add.getIntent().getParcelableExtra("deviceBindQrCodeInfo")).getUid());
        // startDeviceAddConfig takes the device ID from the intent_device_uid extra and opens the
        // naming step.
        RouterService.DeviceAdd(service -> service.startDeviceAddConfig(caller, new Intent().putExtra("intent_device_uid", "QV0011")));
        next(caller, DeviceAddConfigActivity.class);
    }
}
