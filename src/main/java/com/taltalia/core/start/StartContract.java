package com.taltalia.core.start;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

/** The launch screen: loads, asks the app-lock password when one is set, then hands on to the main screen. */
public interface StartContract {

    interface View extends IView {
        void showLoadingComplete(boolean isSuccess);

        void showPwdProtectDialog();
    }

    interface Presenter extends IPresenter {
        void start();

        void setGetStoragePermission(boolean getStoragePermission);

        void onLoginStateChange(boolean isLogin);

        boolean checkPwd(String pwd);
    }
}
