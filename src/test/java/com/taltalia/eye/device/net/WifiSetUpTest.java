package com.taltalia.eye.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiConActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetHintActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.widget.MyCheckEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/** N4 Wi-Fi set-up of a device being added: reset, the router's Wi-Fi, then the hand-over screen; its checks. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetUpTest extends AccountTestSupport {

    @Before
    public void phone() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    private static void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(ssid == null ? -1 : 1);
        shadowOf(wifi).setConnectionInfo(info);
    }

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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void resetThenRouterWifiThenHotspotHandOver() {
        joinWifi("HomeNet");
        DeviceAddResetActivity reset = resetScreen(6, 0);
        assertEquals("Hold the reset button for 5 seconds until you hear a tone", text(reset, R.id.tv_hint_txt));
        click(reset.findViewById(R.id.bt_next));
        DeviceAddRouterInfoActivity router = next(reset, DeviceAddRouterInfoActivity.class);
        assertEquals("HomeNet", ((MyCheckEditView) router.findViewById(R.id.et_ssid)).getInputText());
        type(router.findViewById(R.id.et_password), "secret123");
        click(router.findViewById(R.id.bt_next));
        DeviceAddApWifiConActivity handOver = next(router, DeviceAddApWifiConActivity.class);
        DeviceAddInfo info = handOver.getDeviceAddInfo();
        assertEquals("QV0001 HomeNet secret123", info.getUid() + " " + info.getTargetName() + " " + info.getTargetPassword());
        // the kept password comes back for the same network
        DeviceAddRouterInfoActivity again = next(resetAgain(), DeviceAddRouterInfoActivity.class);
        assertEquals("secret123", ((MyCheckEditView) again.findViewById(R.id.et_password)).getInputText());
    }

    private static DeviceAddResetActivity resetAgain() {
        DeviceAddResetActivity reset = resetScreen(6, 1);
        click(reset.findViewById(R.id.bt_next));
        return reset;
    }

    @Test
    public void shortPasswordAndVoiceWay() {
        joinWifi("HomeNet");
        DeviceAddRouterInfoActivity router = next(resetAgain(), DeviceAddRouterInfoActivity.class);
        type(router.findViewById(R.id.et_password), "short");
        click(router.findViewById(R.id.bt_next));
        waitForToast("The Wi-Fi password must have 8 to 63 characters");
        type(router.findViewById(R.id.et_password), "");
        click(router.findViewById(R.id.bt_next)); // an open network
        next(router, DeviceAddVoiceWifiSetActivity.class);
    }

    @Test
    public void notResetHintReplaysNextAndNoWifiOffersStandaloneMode() {
        joinWifi(null);
        DeviceAddResetActivity reset = resetScreen(1, 0);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_not_reset).getVisibility());
        click(reset.findViewById(R.id.tv_not_reset));
        Intent hintIntent = shadowOf(reset).getNextStartedActivityForResult().intent;
        DeviceAddResetHintActivity hint = open(DeviceAddResetHintActivity.class, hintIntent);
        click(hint.findViewById(R.id.bt_reset_success));
        shadowOf(reset).receiveResult(hintIntent, shadowOf(hint).getResultCode(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // Next replayed: no Wi-Fi, standalone mode offered
        click(findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Next"));
        waitForToast("The device was not found on its hotspot");
    }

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
