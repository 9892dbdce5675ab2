/*
 * Declares the three roles of the login screen. The Model supplies the stored account and password
 * and runs login or visitor setup with a SimpleLoadListener callback. The View shows the name, the
 * password and progress. The Presenter exposes init, noLogin and requestLogin.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

/** Log in with an account, or go on as a visitor. */
public interface LoginContract {

    interface Model extends IModel {
        String getUserName();

        String getPwd();

        void noLoginInit(SimpleLoadListener listener);

        /**
         * loginType may be null; LoginModel then uses UserHelper.LOGIN_WAY_ACCOUNT.
         */
        void login(String userName, String pwd, Integer loginType, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showUserName(String name);

        void showPassword(String password);

        void showMaskPwd();

        void watchPwdEditChanged();

        void showLoginSuc();

        void showLoading(boolean cancelable);
    }

    interface Presenter extends IPresenter {
        void init();

        void noLogin();

        void requestLogin(String userName, String pwd, Integer loginType);
    }
}
