package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.alarm.ui.view.PushCallActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.push.entity.AlarmMessageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S3: a door station or indoor unit calls through a push; the launch screen hands it to the call screen. */
@RunWith(RobolectricTestRunner.class)
public class PushCallTest {

    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static Intent pushed(int event, boolean inLock) {
        AlarmMessageInfo info = new AlarmMessageInfo();
        info.setAlarmEvent(event);
        return new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("alarm_message_info", info).putExtra("intent_in_lock", inLock);
    }

    /** The call screen that the launch screen forwarded the push to. */
    private static Intent forwarded(Intent push) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(start).getNextStartedActivity();
        assertEquals(PushCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return call;
    }

    @Test
    public void doorStationCallOpensTheCallScreenAndDeclineEndsIt() {
        Intent call = forwarded(pushed(19, true));
        PushCallActivity screen = Robolectric.buildActivity(PushCallActivity.class, call).setup().get();
        assertEquals("Door station calling", ((TextView) screen.findViewById(R.id.tv_call_title)).getText().toString());
        screen.findViewById(R.id.bt_call_decline).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Answered outside the lock screen, an indoor call is accepted at once; the app was not running, so nobody is
     * signed in and the main screen opens (which asks for the login) instead of a preview that knows no device.
     */
    @Test
    public void indoorCallOutsideTheLockIsAcceptedAtOnce() {
        Intent call = forwarded(pushed(38, false));
        assertTrue(call.getBooleanExtra("auto_accept_indoor_call", false));
        PushCallActivity screen = Robolectric.buildActivity(PushCallActivity.class, call).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
