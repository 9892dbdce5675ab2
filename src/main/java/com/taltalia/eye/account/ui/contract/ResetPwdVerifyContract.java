/*
 * Declares the reset verify step. The View hands the UserCard, the code and both password entries
 * to resetPassword. The Model sends the account, the code and one new password, and success
 * returns the account and password to the View.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

/** The reset verify step: the code sent and a new password, or send the code again. */
public interface ResetPwdVerifyContract {

    interface Model extends IModel {
        void sendVerifyCode(int registerType, String account, SimpleLoadListener listener);

        void resetPassword(String account, String verifyCode, String password, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showResetPasswordSucceedView(String account, String password);

        void showSendVerifyCodeSucceedView();
    }

    interface Presenter extends IPresenter {
        /**
         * Takes both password entries as typed, while Model.resetPassword takes a single password.
         */
        void resetPassword(UserCard userCard, String verifyCode, String pwd, String pwdAgain);

        void sendVerifyCode(String account);
    }
}
