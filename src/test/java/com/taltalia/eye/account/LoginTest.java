/*
 * Exercises the login screen through AccountTestSupport. Each test starts the app and reaches
 * LoginActivity through the main screen. It then checks the outcome by the account shown in user
 * settings, a toast, AppVariate flags or the update dialog. Some tests reset SdkManager's
 * initState by reflection and clear the P2P manager, so the SDK starts again as in a new process.
 * Some remove the stored service addresses to act as a fresh install. The one static visitor flag
 * a test changes is restored in finally.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.standin.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.appcompat.app.AlertDialog;

/** A1 log in (X1 through the address look-up), A2 visitor mode and its cloud visitor account, A3 the update prompt, A6 the menu's Account entry; the login errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestSupport {

    /**
     * Opens the settings through the main screen's account button and reads the account text shown
     * there.
     */
    private String accountShownInSettings(MainActivity main) {
        click(main.findViewById(com.taltalia.core.R.id.main_btn_account));
        UserSettingActivity settings = next(main, UserSettingActivity.class);
        return ((TextView) settings.findViewById(R.id.config_tv_account)).getText().toString();
    }

    @Test
    public void logInWithAccountAndPassword() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        assertEquals(ACCOUNT, accountShownInSettings(logIn(ACCOUNT, PASSWORD)));
    }

    @Test
    public void emptyAccountIsAskedFor() {
        LoginActivity login = loginScreen();
        // Tapping next with empty fields gives a toast and leaves the screen open.
        click(login.findViewById(R.id.bt_next));
        waitForToast("Please enter the account");
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheCloudsAnswer() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        LoginActivity login = loginScreen();
        type(login.findViewById(R.id.et_account), ACCOUNT);
        type(login.findViewById(R.id.et_password), "wrong123");
        click(login.findViewById(R.id.bt_next));
        // The toast carries the cloud's wrong-password result code in parentheses.
        waitForToast("Operation failed (" + CloudStandIn.RESULT_WRONG_PASSWORD + ")");
        assertFalse(AppVariate.isLoginSuccess());
    }

    @Test
    public void visitorGetsAVisitorAccountOfTheCloud() {
        LoginActivity login = loginScreen();
        // With visitor upgrade supported, the visitor button gets a cloud visitor account, which
        // the settings show as "Visitor".
        click(login.findViewById(R.id.bt_visitor));
        waitFor(login::isFinishing);
        assertTrue(AppVariate.isNoLoginMode());
        assertEquals("Visitor", accountShownInSettings(mainOfLogin()));
    }

    @Test
    public void visitorWithoutCloudAccountGoesOnInNoLoginMode() {
        // Without visitor upgrade, the visitor goes on in the no-login mode of both SDKConfig and
        // AppVariate. The flag is static, so finally puts it back before later tests.
        AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT = false;
        try {
            LoginActivity login = loginScreen();
            click(login.findViewById(R.id.bt_visitor));
            waitFor(login::isFinishing);
            assertTrue(SDKConfig.isNoLoginMode());
            assertTrue(AppVariate.isLoginSuccess() && AppVariate.isNoLoginMode());
        } finally {
            AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT = true;
        }
    }

    /** The service addresses that the app stored, gone (a fresh install has none). */
    private static void forgetServiceAddresses() {
        SharedPreferences.Editor save = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE).edit();
        // Removes one key per service type in CloudStandIn.SERVICE_TYPES, each "su_0_" followed by
        // the type.
        for (int type : CloudStandIn.SERVICE_TYPES) save.remove("su_0_" + type);
        save.commit();
    }

    /** X1: with no address stored, the login finds the account service through the P2P client's look-up. */
    @Test
    public void logInFindsTheCloudThroughTheAddressLookUp() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        LoginActivity login = loginScreen();
        // The wait until isConnectUst() is true comes before the addresses are removed, so the
        // login must look them up through the P2P client.
        waitFor(() -> SDKVariates.getP2PManager().isConnectUst());
        forgetServiceAddresses();
        type(login.findViewById(R.id.et_account), ACCOUNT);
        type(login.findViewById(R.id.et_password), PASSWORD);
        click(login.findViewById(R.id.bt_next));
        waitFor(login::isFinishing);
        // RESULT_OK shows that the login screen closed with success, not merely finished.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** X5/A3: on a fresh install the SDK start asks for the app-info service, so the update check has its address. */
    @Test
    public void freshInstallFindsTheUpdateService() throws ReflectiveOperationException {
        forgetServiceAddresses();
        java.lang.reflect.Field initState = SdkManager.class.getDeclaredField("initState");
        initState.setAccessible(true);
        // With initState false and the P2P manager cleared, opening the main screen starts the SDK
        // again.
        initState.set(SdkManager.getInstance(), false); // a new process: the SDK starts again
        SDKVariates.setP2PManager(null);
        // A newer version is published so that the update check has something to offer.
        cloud.publishVersion(99, false, "https://example.com/app", "Faster preview");
        MainActivity main = mainScreen();
        // Waits until getCurrentUrl(3) is no longer empty, which the SDK start fills.
        waitFor(() -> !QvLocationManager.getInstance().getCurrentUrl(3).isEmpty());
        next(main, LoginActivity.class);
        // The update dialog appears after the login screen opens.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
    }

    /** A6: the menu's Account entry leads a logged-out user to the login screen. */
    @Test
    public void accountEntryOfALoggedOutUserOpensTheLoginScreen() {
        MainActivity main = mainScreen();
        // The login screen that the start opened is finished and taken off the queue, so the next
        // started activity is the one the account button opens.
        next(main, LoginActivity.class).finish(); // the login screen of the start, left
        click(main.findViewById(com.taltalia.core.R.id.main_btn_account));
        next(main, LoginActivity.class);
    }

    @Test
    public void newVersionIsOffered() {
        cloud.publishVersion(99, false, "https://example.com/app", "Faster preview");
        loginScreen();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is the text published with the version.
        assertEquals("Faster preview", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
