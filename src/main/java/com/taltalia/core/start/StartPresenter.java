package com.taltalia.core.start;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;

/**
 * Starts once the permissions were asked: with an app-lock password set the screen asks for it, and loading
 * completes when it is right; without one, loading completes at once.
 */
public class StartPresenter extends BasePresenter<StartModel, StartContract.View> implements StartContract.Presenter {

    private boolean getStoragePermission;
    private boolean waitingPwd;

    public StartPresenter(StartModel model, StartContract.View view) {
        super(model, view);
    }

    @Override
    public void setGetStoragePermission(boolean getStoragePermission) {
        this.getStoragePermission = getStoragePermission;
    }

    @Override
    public void start() {
        if (!getStoragePermission || !isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(getM().getAppPassword())) {
            getV().showLoadingComplete(true);
        } else {
            waitingPwd = true;
            getV().showPwdProtectDialog();
        }
    }

    @Override
    public boolean checkPwd(String pwd) {
        if (!getM().getAppPassword().equals(pwd)) {
            return false;
        }
        waitingPwd = false;
        if (isViewAttached()) {
            getV().showLoadingComplete(true);
        }
        return true;
    }

    /** A sign-in or sign-out while the launch screen waits completes the loading, unless the lock still asks. */
    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (getStoragePermission && !waitingPwd && isViewAttached()) {
            getV().showLoadingComplete(isLogin);
        }
    }
}
