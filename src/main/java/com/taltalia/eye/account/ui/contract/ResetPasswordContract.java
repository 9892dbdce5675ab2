/*
 * Declares the forgotten-password entry step. The Presenter takes an email to show through
 * showEmail and handles requestResetPassword. The Model sends a verify code or starts a reset with
 * a LoadListener. The View moves on with the account once the code is sent.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/** Reset a forgotten password: have a verify code sent to the account. */
public interface ResetPasswordContract {

    interface Model extends IModel {
        /**
         * registerType is an int here, unlike the boolean phone flag in the register contracts.
         */
        void sendVerifyCode(int registerType, String account, SimpleLoadListener listener);

        void resetPassword(String account, LoadListener<String, String> listener);
    }

    interface View extends IView {
        void showEmail(String email);

        void showSendVerifyCodeSucceedView(String account);
    }

    interface Presenter extends IPresenter {
        void initEmail(String email);

        void requestResetPassword(String email);
    }
}
