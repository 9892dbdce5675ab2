package com.taltalia.eye.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The cloud stand-in pointed at, a fresh account state per test, and steps on the screens. */
public abstract class AccountTestSupport {
    protected static final String ACCOUNT = "ann@example.com";
    protected static final String PASSWORD = "abc12345";
    protected CloudStandIn cloud;
    /** The main screens that the app's starts opened in this test, and the one that opened the last login screen. */
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();
    private static MainActivity main;

    @Before
    public void pointAtCloud() {
        cloud = CloudStandIn.start();
        cloud.reset();
        cloud.pointApp(RuntimeEnvironment.getApplication());
    }

    /** The app ends: its main screens close, the user logs out as the app does, the process state goes. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> each : mains) {
            if (!each.get().isDestroyed()) each.pause().stop().destroy();
        }
        mains.clear();
        main = null;
        AtomicBoolean out = new AtomicBoolean();
        UserHelper.getInstance().logout(null, code -> out.set(true));
        waitFor(out::get);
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
        return started(from, type).get();
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " but " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The app from its start: the launch screen, the main screen of a logged-out user, and the login screen it opens. */
    protected static LoginActivity loginScreen() {
        main = mainScreen();
        return next(main, LoginActivity.class);
    }

    /** The main screen that opened the last login screen (loginScreen, logIn): a user goes on from it. */
    protected static MainActivity mainOfLogin() {
        return main;
    }

    protected static MainActivity mainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        ActivityController<MainActivity> opened = started(start.get(), MainActivity.class);
        mains.add(opened);
        start.pause().stop().destroy(); // it has finished; on a phone it would now be destroyed
        return opened.get();
    }

    /** The main screen's only device row, once ready: its menu's Remote configuration opens the configuration hub. */
    protected static com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity remoteConfiguration(MainActivity main,
            java.util.function.Predicate<View> ready) {
        androidx.recyclerview.widget.RecyclerView devices = main.findViewById(R.id.rv_device_list);
        waitFor(() -> {
            devices.measure(0, 0);
            devices.layout(0, 0, 1080, 4000);
            return devices.getChildCount() == 1 && ready.test(devices.getChildAt(0));
        });
        chooseInRowMenu(main, devices.getChildAt(0), R.string.device_remote_configuration);
        return next(main, com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity.class);
    }

    /** A device row's menu (its iv_setting button), the item with this text. */
    protected static void chooseInRowMenu(MainActivity main, View row, int item) {
        click(row.findViewById(R.id.iv_setting));
        android.widget.ListView menu = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (main.getString(item).equals(menu.getAdapter().getItem(i))) menu.performItemClick(null, i, i);
        }
    }

    /** The named device's row on the main screen, once listed, its menu, the item with this text: the screen it starts. */
    protected static <T extends Activity> T rowMenu(MainActivity main, String name, int item, Class<T> screen) {
        waitFor(() -> listedDevices(main).contains(name));
        chooseInRowMenu(main, ((android.view.ViewGroup) main.findViewById(R.id.rv_device_list)).getChildAt(listedDevices(main).indexOf(name)), item);
        return next(main, screen);
    }

    /** Taps the named device's row on the main screen, once listed (its name opens the device's preview). */
    protected static void tapRow(MainActivity main, String name) {
        waitFor(() -> listedDevices(main).contains(name));
        click(((android.view.ViewGroup) main.findViewById(R.id.rv_device_list)).getChildAt(listedDevices(main).indexOf(name)).findViewById(R.id.tv_device_name));
    }

    /** The device names that the main screen's list shows. */
    protected static List<String> listedDevices(MainActivity main) {
        androidx.recyclerview.widget.RecyclerView devices = main.findViewById(R.id.rv_device_list);
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < devices.getChildCount(); i++) {
            names.add(((android.widget.TextView) devices.getChildAt(i).findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    protected static void type(View field, String text) {
        ((MyCheckEditView) field).setEditText(text);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app, logs in on the login screen that its main screen opens, waits until it closes with success,
     * and hands on that main screen, which a user goes on from.
     */
    protected static MainActivity logIn(String account, String password) {
        logIn(loginScreen(), account, password);
        return main;
    }

    /** Logs in on this login screen and waits until it closes with success. */
    protected static void logIn(LoginActivity login, String account, String password) {
        type(login.findViewById(R.id.et_account), account);
        type(login.findViewById(R.id.et_password), password);
        click(login.findViewById(R.id.bt_next));
        waitFor(login::isFinishing);
    }
}
