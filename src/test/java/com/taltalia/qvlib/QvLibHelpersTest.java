/*
 * Exercises three library helpers the way the app wires them up at start. QvSpHelper writes the
 * UUID encoded into the "config" preferences and decodes it on read. QvTelephoneManager forwards
 * phone-call states to a callback only between start and end. QvCrashHelper wraps the default
 * uncaught-exception handler and lets a listener decide which crashes reach the handler it
 * wrapped.
 */
package com.taltalia.qvlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.taltalia.qvlib.helper.QvCrashHelper;
import com.taltalia.qvlib.helper.QvSpHelper;
import com.taltalia.qvlib.util.QvTelephoneManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** X6: secure settings, the phone-call watch and the crash hook, as the app sets them up at start. */
@RunWith(RobolectricTestRunner.class)
public class QvLibHelpersTest {

    @After
    public void tearDown() {
        // Something in each test's setup has started Koin's global context, and Koin refuses a
        // second start. Stopping it here lets the next test start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void uuidIsStoredEncryptedAndReadBack() {
        QvSpHelper.getInstance().setUUID("uuid-1234");
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("uik", "");
        assertNotEquals("uuid-1234", stored);
        assertFalse(stored.isEmpty());
        assertEquals("uuid-1234", QvSpHelper.getInstance().getUUID());
    }

    @Test
    public void phoneCallStateReachesTheCallback() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // setup() drives the activity through create, start and resume so that start() can
        // register against a live context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> states = new ArrayList<>();
        QvTelephoneManager manager = new QvTelephoneManager();
        manager.setCallBack(states::add);
        manager.start(activity);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's setCallState notifies the listeners that are registered. The idle on the
        // next line delivers the notification on the main thread.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isPhoneIsCalling());
        manager.end(activity);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        // The callback fired exactly twice: false, the state reported on registration, then true
        // for ringing. Because end() unregistered the listener, the later idle state added
        // nothing.
        assertEquals(List.of(false, true), states);
    }

    @Test
    public void crashListenerDecidesWhetherTheCrashGoesOn() {
        List<Throwable> passedOn = new ArrayList<>();
        // This collecting handler must be installed before init, so that init wraps it as the
        // handler that crashes are passed on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        QvCrashHelper.getInstance().init();
        // Returning true consumes the crash. Here the IllegalStateException is kept, and only the
        // plain RuntimeException reaches passedOn.
        QvCrashHelper.getInstance().setOnCrashListener((t, e) -> e instanceof IllegalStateException);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        RuntimeException other = new RuntimeException();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), other);
        assertEquals(List.of(other), passedOn);
    }
}
