/*
 * Second step of a password reset: it checks the code and the new password, asks the model to
 * reset, and on success gives the view the account and new password. It can also resend the code,
 * choosing the channel from the account text. Both methods check the network before showing
 * loading.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.qvlib.base.QvBaseApp;

public class ResetPwdVerifyPresenter extends QvBasePresenter<ResetPwdVerifyContract.Model, ResetPwdVerifyContract.View>
        implements ResetPwdVerifyContract.Presenter {
    public ResetPwdVerifyPresenter(ResetPwdVerifyContract.Model m, ResetPwdVerifyContract.View v) {
        super(m, v);
    }

    @Override
    public void resetPassword(UserCard userCard, String verifyCode, String pwd, String pwdAgain) {
        // The checks run in order: code, password, confirmation, match, length 6 to 16, then
        // format. The first failure shows its message and returns. For example, "abc12" typed
        // twice passes the match check but fails on length 5.
        if (TextUtils.isEmpty(verifyCode)) {
            getV().showMessage(R.string.account_input_verify_code);
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            getV().showMessage(R.string.input_pwd);
            return;
        } else if (TextUtils.isEmpty(pwdAgain)) {
            getV().showMessage(R.string.input_confirm_pass);
            return;
        } else if (!pwd.equals(pwdAgain)) {
            getV().showMessage(R.string.different_password);
            return;
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            getV().showMessage(R.string.account_register_password_6_16_character);
            return;
        } else if (!InputCheckUtil.checkPassword(pwd)) {
            getV().showMessage(R.string.account_register_password_format_error);
            return;
        }

        if(!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())){
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();

        // The account comes from the card, so a card without an account sends "".
        getM().resetPassword(userCard.getAccount(), verifyCode, pwd, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                getV().showResetPasswordSucceedView(userCard.getAccount(), pwd);
            }
        }));
    }

    @Override
    public void sendVerifyCode(String accound) {
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }
        getV().showLoading();

        // The type is 0 (email) when the account contains '@' and 1 (phone) otherwise. accound
        // must not be null, since contains would throw.
        int type = 0;
        if (!accound.contains("@"))
            type = 1;
        getM().sendVerifyCode(type, accound, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                getV().showSendVerifyCodeSucceedView();
            }
        }));
    }
}
