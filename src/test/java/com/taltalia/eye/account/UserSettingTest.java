/*
 * Checks the account settings screen and the screens it opens. Each test starts from the settings
 * screen that the @Before step reaches after logging ACCOUNT in. Dialogs are answered by walking
 * the latest dialog's views for an EditText and a Button found by its label. Outcomes are checked
 * in the app, through labels, toasts and whether a screen finishes, and in what the cloud keeps,
 * through its records or a later login.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.PermanentDeleteAccountActivity;
import com.taltalia.eye.account.ui.view.UserPwdModifyActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.standin.CloudStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A6 account settings (nickname, log out) and A7 change the password and delete the account; their error paths. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest extends AccountTestSupport {
    /**
     * Reached afresh for each test by logInAndOpenSettings.
     */
    private UserSettingActivity settings;

    /**
     * Runs before each test: creates the account in the cloud, logs in, and opens the settings
     * screen with the main screen's account button.
     */
    @Before
    public void logInAndOpenSettings() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        click(main.findViewById(com.taltalia.core.R.id.main_btn_account));
        settings = next(main, UserSettingActivity.class);
    }

    /**
     * Searches depth-first from view, checking a parent before its children, and returns the first
     * view of the given type whose text equals text, or any view of that type when text is null.
     * It returns null when nothing matches. A non-null text casts the view to TextView, so type
     * must then be a TextView kind such as EditText or Button.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Answers the most recent dialog: when input is not null it types it into the dialog's first
     * EditText, then clicks the Button labelled button.
     */
    private static void answerDialog(String input, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (input != null) find(root, EditText.class, null).setText(input);
        click(find(root, Button.class, button));
    }

    @Test
    public void changeNicknameThenLogOut() {
        assertEquals(ACCOUNT, ((TextView) settings.findViewById(R.id.config_tv_account)).getText().toString());
        click(settings.findViewById(R.id.account_ll_nick_name));
        answerDialog("Ann", "Confirm");
        TextView nickName = settings.findViewById(R.id.config_tv_nick_name);
        // Polled rather than read once, because the label may update after the click returns.
        waitFor(() -> "Ann".contentEquals(nickName.getText()));
        click(settings.findViewById(R.id.bt_config_logout));
        // The logout dialog takes no input, so only Confirm is clicked.
        answerDialog(null, "Confirm");
        LoginActivity login = next(settings, LoginActivity.class);
        assertFalse(AppVariate.isLoginSuccess());
        logIn(login, ACCOUNT, PASSWORD); // what the cloud keeps: a new login answers the stored nickname
        assertEquals("Ann", AppVariate.getUser().getNickName());
    }

    /**
     * Submits the old and new passwords on the modify screen and returns it without waiting. A
     * caller then checks for finishing on success or for a toast on failure.
     */
    private UserPwdModifyActivity changePassword(String old, String password) {
        click(settings.findViewById(R.id.tv_account_modify_user_pwd));
        UserPwdModifyActivity modify = next(settings, UserPwdModifyActivity.class);
        type(modify.findViewById(R.id.et_old_password), old);
        type(modify.findViewById(R.id.et_password), password);
        type(modify.findViewById(R.id.et_password_again), password);
        click(modify.findViewById(R.id.bt_confirm));
        return modify;
    }

    @Test
    public void changedPasswordWorksNextTime() {
        UserPwdModifyActivity modify = changePassword(PASSWORD, "new12345");
        // Finishing marks the change as done; clearing the app's user then makes the next logIn a
        // fresh sign-in with the new password.
        waitFor(modify::isFinishing);
        AppVariate.setUser(null);
        logIn(ACCOUNT, "new12345");
        assertTrue(AppVariate.isLoginSuccess());
    }

    @Test
    public void wrongOldPasswordChangesNothing() {
        UserPwdModifyActivity modify = changePassword("wrong123", "new12345");
        // The cloud's wrong-password result shows in the toast, and the screen stays open.
        waitForToast("Operation failed (" + CloudStandIn.RESULT_WRONG_PASSWORD + ")");
        assertFalse(modify.isFinishing());
    }

    @Test
    public void deletedAccountIsGone() {
        click(settings.findViewById(R.id.tv_account_delete));
        PermanentDeleteAccountActivity delete = next(settings, PermanentDeleteAccountActivity.class);
        // The code is sent on request, so the test waits until the cloud holds one before typing
        // it.
        click(delete.findViewById(R.id.bt_send_code));
        waitFor(() -> cloud.lastCode(ACCOUNT) != null);
        type(delete.findViewById(R.id.et_code), cloud.lastCode(ACCOUNT));
        click(delete.findViewById(R.id.bt_delete));
        // Deleting leads to the login screen, and the cloud no longer has the account.
        LoginActivity login = next(delete, LoginActivity.class);
        assertFalse(cloud.hasAccount(ACCOUNT));
        type(login.findViewById(R.id.et_account), ACCOUNT);
        type(login.findViewById(R.id.et_password), PASSWORD);
        // A login with the old credentials then fails with the cloud's no-account result in the
        // toast.
        click(login.findViewById(R.id.bt_next));
        waitForToast("Operation failed (" + CloudStandIn.RESULT_NO_ACCOUNT + ")");
    }
}
