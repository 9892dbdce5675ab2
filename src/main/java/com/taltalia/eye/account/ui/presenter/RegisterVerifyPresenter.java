/*
 * Finishes registration once the user has a verification code, and can also request a new code.
 * The view's getRegisterType picks phone (true) or email (false) for both the register call and
 * the resend. Success handlers are QvLoadListenerImpl instances wrapped by the base presenter's
 * getSimpleLoadListener.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvlib.base.QvBaseApp;

/**
 * 用户注册
 */
public class RegisterVerifyPresenter extends QvBasePresenter<RegisterVerifyContract.Model, RegisterVerifyContract.View>
        implements RegisterVerifyContract.Presenter {
    public RegisterVerifyPresenter(RegisterVerifyContract.Model m, RegisterVerifyContract.View v) {
        super(m, v);
    }

    @Override
    public void requestRegister(UserCard userCard, String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            getV().showMessage(R.string.account_input_verify_code);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();

        // operator is 0 when no user is logged in; otherwise it takes the current user's
        // getIsGuest value and is sent with the registration.
        int operator = 0;
        if (QvVariates.getUser() != null) {
            operator = QvVariates.getUser().getIsGuest();
        }
        // true registers by phone number and false by email; both calls share the same success
        // handler built from the card.
        if (getV().getRegisterType()) {
            getM().userRegisterByPhoneNum(userCard, verifyCode, operator, getSimpleLoadListener(getQvListenerImpl(userCard)));
        } else {
            getM().userRegisterByEmail(userCard, verifyCode, operator, getSimpleLoadListener(getQvListenerImpl(userCard)));
        }
    }

    @Override
    public void sendVerifyCode(String account) {
        getV().showLoading();
        // The success handler only tells the view that the code was sent.
        getM().sendVerifyCode(getV().getRegisterType(), account, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object o) {
                getV().showSendVerifyCodeSucceedView();
            }
        }));
    }

    // 注册回调
    private QvLoadListener<Object> getQvListenerImpl(UserCard userCard) {
        return new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Passes the card's account and password back to the view; getAccount gives "" if
                // no account was set.
                getV().showRegisterSucceed(userCard.getAccount(), userCard.getPassword());
            }
        };
    }
}
