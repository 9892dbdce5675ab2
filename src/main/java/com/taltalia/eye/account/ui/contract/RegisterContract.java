/*
 * Declares the register screen's roles. The View sends the password, the repeated password and the
 * account to requestRegister, and the Model asks for a verify code by phone or by email. The
 * View's showSendVerifyCodeSucceedView receives the UserCard and the phone flag, and
 * RegisterActivity opens the verify step with them.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/** Register: check the account and password, then have a verify code sent. */
public interface RegisterContract {

    interface Model extends IModel {
        void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isMobilePhone, String account, SimpleLoadListener listener);

        void sendRegisterEmailVerifyCode(String account, SimpleLoadListener listener);

        void userRegisterByEmail(UserCard userCard, LoadListener<String, String> listener);
    }

    interface View extends IView {
        void showSendVerifyCodeSucceedView(UserCard userCard, boolean isMobilePhone);
    }

    interface Presenter extends IPresenter {
        /**
         * The argument order is password, repeat, account; RegisterActivity trims the account but
         * passes both passwords as typed.
         */
        void requestRegister(String password, String pwdAgain, String account);
    }
}
