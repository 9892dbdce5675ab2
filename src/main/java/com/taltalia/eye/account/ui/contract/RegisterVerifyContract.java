/*
 * Declares the register verify step. The Presenter takes the UserCard and the code, or an account
 * to resend a code to. The Model registers by phone number or by email, or sends a code, and
 * reports through SimpleLoadListener. showRegisterSucceed gives the View the account and password
 * to hand back.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

/** The register verify step: register with the code sent, or send it again. */
public interface RegisterVerifyContract {

    interface Model extends IModel {
        void userRegisterByPhoneNum(UserCard userCard, String verifyCode, int operator, SimpleLoadListener listener);

        void userRegisterByEmail(UserCard userCard, String verifyCode, int operator, SimpleLoadListener listener);

        void sendVerifyCode(boolean isMobilePhone, String account, SimpleLoadListener listener);
    }

    interface View extends IView {
        /**
         * true marks a mobile-phone account, since RegisterActivity stores isMobilePhone under
         * REGISTER_TYPE; a missing extra reads as false.
         */
        boolean getRegisterType();

        void showSendVerifyCodeSucceedView();

        void showRegisterSucceed(String account, String password);
    }

    interface Presenter extends IPresenter {
        void requestRegister(UserCard userCard, String verifyCode);

        void sendVerifyCode(String account);
    }
}
