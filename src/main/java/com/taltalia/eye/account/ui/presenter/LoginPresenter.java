package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Drives the login screen: it fills in saved credentials, runs a login-free initialization and
 * validates input before calling the model. Both model calls report an int code. 0 means success
 * and moves to the logged-in view, while any other code is passed to the view to display.
 */
public class LoginPresenter extends QvBasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(LoginContract.Model m, LoginContract.View v) {
        super(m, v);
    }

    @Override
    public void init() {
        String userName = getM().getUserName();
        String pwd = getM().getPwd();

        // The saved user name is shown on its own. The password is shown only when a user name is
        // also stored, and only then is the password field watched for edits.
        if (!TextUtils.isEmpty(userName)) {
            getV().showUserName(userName);
        }

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            getV().showPassword(pwd);
            getV().watchPwdEditChanged();
        }
    }

    @Override
    public void noLogin() {
        getV().showLoading();
        getM().noLoginInit(getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(code);
            }
        }));
    }

    /**
     * 登录请求
     *
     * @param userName
     * @param pwd
     */
    @Override
    public void requestLogin(String userName, String pwd, Integer loginType) {
        // The checks run in order: empty name, then empty password, then no network. The first
        // failure shows one message and stops.
        if (TextUtils.isEmpty(userName)) {
            getV().showMessage(R.string.input_email);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        // If the field still holds this placeholder, the user typed no new password, so the saved
        // password from AppInfo is sent instead. Any other text is sent as typed.
        String shotPassword = "\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf";

        if (pwd.equals(shotPassword)) {
            pwd = AppInfo.getInstance().getPassword();
        }

        getV().showLoading(true);
        getM().login(userName, pwd, loginType, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(code);
            }
        }));
    }
}
