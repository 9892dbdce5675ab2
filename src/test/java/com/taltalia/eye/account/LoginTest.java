package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.standin.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.appcompat.app.AlertDialog;

/** A1 log in, A2 visitor mode and its cloud visitor account, A3 the update prompt; the login errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestSupport {

    private String accountShownInSettings() {
        MainActivity main = mainScreen();
        click(main.findViewById(com.taltalia.core.R.id.main_btn_account));
        UserSettingActivity settings = next(main, UserSettingActivity.class);
        return ((TextView) settings.findViewById(R.id.config_tv_account)).getText().toString();
    }

    @Test
    public void logInWithAccountAndPassword() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        LoginActivity login = logIn(ACCOUNT, PASSWORD);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(ACCOUNT, accountShownInSettings());
    }

    @Test
    public void emptyAccountIsAskedFor() {
        LoginActivity login = loginScreen();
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
        waitForToast("Operation failed (" + CloudStandIn.RESULT_WRONG_PASSWORD + ")");
        assertFalse(AppVariate.isLoginSuccess());
    }

    @Test
    public void visitorGetsAVisitorAccountOfTheCloud() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.bt_visitor));
        waitFor(login::isFinishing);
        assertTrue(AppVariate.isNoLoginMode());
        assertEquals("Visitor", accountShownInSettings());
    }

    @Test
    public void visitorWithoutCloudAccountGoesOnInNoLoginMode() {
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

    @Test
    public void newVersionIsOffered() {
        cloud.publishVersion(99, false, "https://example.com/app", "Faster preview");
        loginScreen();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster preview", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
