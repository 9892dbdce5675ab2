/*
 * Registers an account by email through RegisterModel and then logs in through the screens of
 * AccountTestSupport. The listener records the success message, or the failure message with a
 * "failed: " prefix, in one AtomicReference, which waitFor polls because the answer arrives on
 * another thread. The first registration must answer "Registered". The second, with the same card,
 * must fail with the cloud's account-exists result in the message.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.model.RegisterModel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.standin.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Register and log in through SdkUserCoreHelper, SdkUserCoreDispatcher and its processor: their parameters and messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountDispatcherTest extends AccountTestSupport {

    @Test
    public void registersByEmailWithTheProcessorsMessagesThenLogsIn() {
        AtomicReference<String> answer = new AtomicReference<>();
        LoadListener<String, String> listener = new LoadListener<String, String>() {
            @Override
            public void onSuccess(String message) {
                answer.set(message);
            }

            @Override
            public void onFail(String message) {
                answer.set("failed: " + message);
            }
        };
        // The card's email is the account itself, so the second registration asks for the same
        // account again.
        UserCard card = new UserCard(ACCOUNT, PASSWORD);
        card.setEmail(ACCOUNT);
        new RegisterModel().userRegisterByEmail(card, listener);
        waitFor(() -> answer.get() != null);
        assertEquals("Registered", answer.get());

        // The reference is cleared so that the wait below sees only the second registration's
        // answer.
        answer.set(null);
        new RegisterModel().userRegisterByEmail(card, listener);
        waitFor(() -> answer.get() != null);
        assertEquals("failed: Operation failed (" + CloudStandIn.RESULT_ACCOUNT_EXISTS + ")", answer.get());

        logIn(ACCOUNT, PASSWORD);
        // The user that AppVariate keeps after the login is the registered account.
        assertEquals(ACCOUNT, AppVariate.getUser().getAccount());
    }
}
