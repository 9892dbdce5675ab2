/*
 * Drives the register and forgotten-password screens under Robolectric, starting each flow from
 * the login screen that loginScreen gives. Helpers fill a screen and return the next one. They
 * keep the middle screen in a field (register or reset), because returnResult needs it as the
 * starter of the verify screen. Success tests hand the verify screen's result to the middle
 * screen, then the middle screen's result to login, and expect login to finish with RESULT_OK.
 * Error tests stop at a toast and check the cloud or whether the screen stays open.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.TextView;

import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.account.ui.view.RegisterVerifyActivity;
import com.taltalia.eye.account.ui.view.ResetPasswordActivity;
import com.taltalia.eye.account.ui.view.ResetPwdVerifyActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.standin.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4 register with its verify step and A5 reset the password with its verify step; their error paths. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest extends AccountTestSupport {

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity finished, Activity starter) {
        // Waits until the screen is finishing, so the result it set is in place before its code
        // and intent are read.
        waitFor(finished::isFinishing);
        Instrumentation.ActivityResult result = new Instrumentation.ActivityResult(
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Pairs the result with the next intent the starter launched for a result, and that call
        // also takes it off the list. So in a chain of screens the innermost pair goes first, as
        // the tests do with verify before register.
        shadowOf(starter).receiveResult(shadowOf(starter).getNextStartedActivityForResult().intent,
                result.getResultCode(), result.getResultData());
    }

    /**
     * Set by fillRegister and kept so a test can hand the verify screen's result back to it
     * through returnResult.
     */
    private RegisterActivity register;

    /**
     * Opens the register screen from login and submits ACCOUNT with the same password in both
     * password fields. It does not wait for what follows, so a caller can expect either the verify
     * screen or a refusal toast.
     */
    private void fillRegister(LoginActivity login, String password) {
        click(login.findViewById(R.id.bt_register));
        register = next(login, RegisterActivity.class);
        type(register.findViewById(R.id.et_account), ACCOUNT);
        type(register.findViewById(R.id.et_password), password);
        type(register.findViewById(R.id.et_password_again), password);
        click(register.findViewById(R.id.bt_next));
    }

    /**
     * Register steps for ACCOUNT, then a wait for the verify screen that bt_next leads to.
     */
    private RegisterVerifyActivity registerUpToVerify(LoginActivity login, String password) {
        fillRegister(login, password);
        return next(register, RegisterVerifyActivity.class);
    }

    @Test
    public void registerByEmailThenLogIn() {
        LoginActivity login = loginScreen();
        RegisterVerifyActivity verify = registerUpToVerify(login, PASSWORD);
        assertEquals(ACCOUNT, ((TextView) verify.findViewById(R.id.tv_account)).getText().toString());
        // The code typed is the one cloud.lastCode gives for ACCOUNT once the verify screen is up.
        type(verify.findViewById(R.id.et_code), cloud.lastCode(ACCOUNT));
        click(verify.findViewById(R.id.bt_register));
        // Results go back innermost first: verify to register, then register to login. Login then
        // finishes with RESULT_OK and the app's user holds ACCOUNT.
        returnResult(verify, register);
        returnResult(register, login);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(ACCOUNT, AppVariate.getUser().getAccount());
    }

    @Test
    public void tooShortPasswordIsRefused() {
        // "ab1" has 3 characters, under the 6 that the toast names, so the cloud must end up with
        // no account.
        fillRegister(loginScreen(), "ab1");
        waitForToast("The password must have 6 to 16 characters");
        assertFalse(cloud.hasAccount(ACCOUNT));
    }

    @Test
    public void wrongVerifyCodeMakesNoAccount() {
        RegisterVerifyActivity verify = registerUpToVerify(loginScreen(), PASSWORD);
        // Picks a code sure to differ from the issued one: if the last code is "000000" it types
        // "111111", otherwise "000000".
        type(verify.findViewById(R.id.et_code), "000000".equals(cloud.lastCode(ACCOUNT)) ? "111111" : "000000");
        click(verify.findViewById(R.id.bt_register));
        // The toast carries the cloud's wrong-code result in brackets, and no account may be left
        // behind.
        waitForToast("Operation failed (" + CloudStandIn.RESULT_WRONG_CODE + ")");
        assertFalse(cloud.hasAccount(ACCOUNT));
    }

    /**
     * Set by resetUpToVerify so tests can pass the reset screen to returnResult as the starter of
     * its verify screen.
     */
    private ResetPasswordActivity reset;

    /** The forgotten-password steps for the account typed on the login screen, up to the verify step. */
    private ResetPwdVerifyActivity resetUpToVerify(LoginActivity login) {
        // Creates the account with PASSWORD, so the reset works on an existing account and a later
        // login has something to reach.
        cloud.addAccount(ACCOUNT, PASSWORD);
        type(login.findViewById(R.id.et_account), ACCOUNT);
        click(login.findViewById(R.id.bt_loss_password));
        reset = next(login, ResetPasswordActivity.class);
        // Nothing is typed on the reset screen; the account comes from the login field filled
        // above.
        click(reset.findViewById(R.id.bt_next));
        return next(reset, ResetPwdVerifyActivity.class);
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        LoginActivity login = loginScreen();
        ResetPwdVerifyActivity verify = resetUpToVerify(login);
        type(verify.findViewById(R.id.et_code), cloud.lastCode(ACCOUNT));
        // The new password goes in twice; its 8 characters sit inside the 6-to-16 range.
        type(verify.findViewById(R.id.et_password), "new12345");
        type(verify.findViewById(R.id.et_password_again), "new12345");
        click(verify.findViewById(R.id.bt_confirm));
        returnResult(verify, reset);
        returnResult(reset, login);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppVariate.isLoginSuccess());
    }

    /** The form showed the password remembered from an earlier session: the reset one replaces it. */
    @Test
    public void resetOverARememberedPasswordLogsIn() {
        // One login with PASSWORD gives the login form a password to remember for the next
        // session.
        cloud.addAccount(ACCOUNT, PASSWORD);
        logIn(ACCOUNT, PASSWORD);
        QvAuthManager.getInstance().cleanQvUser(); // the app starts again, with nobody logged in
        AppVariate.setUser(null);
        LoginActivity login = loginScreen();
        // Confirms the precondition: the login form shows the old PASSWORD before the reset
        // starts.
        assertEquals(PASSWORD, ((MyCheckEditView) login.findViewById(R.id.et_password)).getInputText());
        ResetPwdVerifyActivity verify = resetUpToVerify(login);
        type(verify.findViewById(R.id.et_code), cloud.lastCode(ACCOUNT));
        type(verify.findViewById(R.id.et_password), "new12345");
        type(verify.findViewById(R.id.et_password_again), "new12345");
        click(verify.findViewById(R.id.bt_confirm));
        returnResult(verify, reset);
        returnResult(reset, login);
        // Login ending with RESULT_OK shows that the reset password, not the remembered one, was
        // used.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void emptyVerifyCodeIsAskedFor() {
        ResetPwdVerifyActivity verify = resetUpToVerify(loginScreen());
        // Confirm is tapped with nothing typed, so the screen must ask for the code and stay open.
        click(verify.findViewById(R.id.bt_confirm));
        waitForToast("Please enter the verify code");
        assertFalse(verify.isFinishing());
    }
}
