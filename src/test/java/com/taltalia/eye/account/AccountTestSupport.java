package com.taltalia.eye.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taltalia.core.QvCore;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.standin.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The cloud stand-in pointed at, a fresh account state per test, and steps on the screens. */
public abstract class AccountTestSupport {
    protected static final String ACCOUNT = "ann@example.com";
    protected static final String PASSWORD = "abc12345";
    protected CloudStandIn cloud;

    @Before
    public void pointAtCloud() {
        cloud = CloudStandIn.start();
        cloud.reset();
        cloud.pointApp(RuntimeEnvironment.getApplication());
    }

    /** As when the app ends: no user, no devices, no alarms, no online-state listeners of this test's screens. */
    @After
    public void tearDown() {
        QvCore.getInstance().clearInfo();
        DeviceManager.setDeviceList(new ArrayList<>());
        AppVariate.setUser(null);
        AppVariate.setNoLoginMode(false);
        SDKConfig.loginMode = SDKConfig.LOGIN_MODE_ACCOUNT;
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Runs the main looper until the condition holds (the cloud answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the given one started, opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " but " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return open(type, intent);
    }

    /** The app from its start: the launch screen, the main screen of a logged-out user, and the login screen it opens. */
    protected static LoginActivity loginScreen() {
        return next(mainScreen(), LoginActivity.class);
    }

    protected static MainActivity mainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity main = next(start.get(), MainActivity.class);
        start.pause().stop().destroy(); // it has finished; on a phone it would now be destroyed
        return main;
    }

    protected static void type(View field, String text) {
        ((MyCheckEditView) field).setEditText(text);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen and waits until it closes with success. */
    protected static LoginActivity logIn(String account, String password) {
        LoginActivity login = loginScreen();
        type(login.findViewById(R.id.et_account), account);
        type(login.findViewById(R.id.et_password), password);
        click(login.findViewById(R.id.bt_next));
        waitFor(login::isFinishing);
        return login;
    }
}
