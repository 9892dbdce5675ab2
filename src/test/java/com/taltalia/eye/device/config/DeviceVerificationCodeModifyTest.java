/*
 * Walks the code-change screen through its checks. Confirm stays disabled for a short new code and
 * for mismatched entries. A wrong old code is refused with a toast and leaves standIn's code
 * unchanged, and the right old code changes it. The test then reads the address screen to show
 * that the app still reaches the device, with DeviceManager holding the new code.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.IpEditText;
import com.taltalia.eye.publico.widget.MyCheckEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C5: change the device's verification code from the configuration hub, then reach the device with the new one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVerificationCodeModifyTest extends DeviceConfigTestSupport {

    /**
     * Types straight into the MyCheckEditView's inner EditText, so that the field's text watchers
     * run.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((MyCheckEditView) screen.findViewById(id)).getEtInput().setText(text);
    }

    @Test
    public void newCodeIsSetAndTheDeviceAnswersToIt() {
        DeviceConfigVActivity hub = hub();
        DeviceVerificationCodeModifyActivity screen = fromHub(hub, R.id.bt_password, DeviceVerificationCodeModifyActivity.class);
        type(screen, R.id.cev_old, "wrong1");
        type(screen, R.id.cev_new, "abc");
        type(screen, R.id.cev_confirm, "abc");
        // "abc" keeps confirm disabled even though both entries match.
        assertFalse(screen.findViewById(R.id.bt_confirm).isEnabled());
        type(screen, R.id.cev_new, "newcode9");
        type(screen, R.id.cev_confirm, "newcode7");
        // New and confirm entries that differ in their last character also keep it disabled.
        assertFalse(screen.findViewById(R.id.bt_confirm).isEnabled());

        // a wrong old code leaves the code
        type(screen, R.id.cev_confirm, "newcode9");
        assertTrue(screen.findViewById(R.id.bt_confirm).isEnabled());
        screen.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
        assertEquals("code1", standIn.authCode);

        type(screen, R.id.cev_old, "code1");
        screen.findViewById(R.id.bt_confirm).performClick();
        // standIn takes the new code first, and the screen finishes later, once the device is
        // back.
        waitFor(() -> "newcode9".equals(standIn.authCode));
        // Success once the device is back, at the latest after 30 s.
        waitFor(screen::isFinishing);
        // The app's stored device now holds the new code.
        assertEquals("newcode9", DeviceManager.getDevice(UID).getAuthCode());

        DeviceSetStaticIpActivity ip = fromHub(hub, R.id.bt_ip_config, DeviceSetStaticIpActivity.class);
        // The address read goes through on the same hub after the code change.
        waitFor(() -> "127.0.0.1".equals(((IpEditText) ip.findViewById(R.id.et_ip)).getIpAddress()));
    }
}
