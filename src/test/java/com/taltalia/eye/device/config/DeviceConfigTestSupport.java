package com.taltalia.eye.device.config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** One device in the device stand-in, bound to the account in the cloud, the main screen after the login, and steps on the screens. */
public abstract class DeviceConfigTestSupport extends AccountTestSupport {
    private static int count;
    /** A new uid per test: the device layer keeps the port it resolved for a uid. */
    protected final String UID = "CFG" + ++count;
    protected DeviceStandIn standIn;
    protected MainActivity main;

    /** The device's channels and model; a class may set others. */
    protected int channels() {
        return 1;
    }

    protected String model() {
        return "IPC";
    }

    @Before
    public void logInWithDevice() {
        P2PStandIn.install();
        standIn = DeviceStandIn.register(UID, "Porch", "code1", channels(), model());
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, UID, "Porch", "code1", channels(), model());
        main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> DeviceManager.getDevice(UID) != null);
    }

    /** The main screen's device menu, Remote configuration: the configuration hub. */
    protected DeviceConfigVActivity hub() {
        return remoteConfiguration(main, row -> true);
    }

    /** The hub's row, tapped: the screen it starts. */
    protected static <T extends Activity> T fromHub(DeviceConfigVActivity hub, int row, Class<T> type) {
        hub.findViewById(row).performClick();
        return next(hub, type);
    }

    protected Intent forDevice() {
        return new Intent().putExtra("intent_device_uid", UID);
    }

    /** Runs the main looper until the condition holds (the device answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        assertTrue("timed out; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** The screen that the given one started, opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " but " + intent, type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
