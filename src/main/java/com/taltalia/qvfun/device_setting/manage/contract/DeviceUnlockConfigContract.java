/*
 * Model, view and presenter of the unlock settings screen. Quick unlock and biometric unlock are
 * set on the model with no callback. The unlock password is checked through a LoadListener of
 * Boolean, and the view has showModifyPassword and showPasswordError for the two outcomes.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import android.app.Activity;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;

/** Unlock settings: quick unlock, biometric unlock, unlock password, QR codes, unlock time, shortcut. */
public interface DeviceUnlockConfigContract {
    interface Model extends IDeviceModel {
        void setBiologicalUnlockStatus(boolean isEnable);

        void setQuickUnlockStatus(boolean isEnable);

        void checkUnlockPassword(String password, LoadListener<Boolean> listener);
    }

    interface View extends IView {
        Activity getActivity();

        /**
         * index picks the row, and show decides whether it is visible.
         */
        void showOrHideView(int index, boolean show);

        void showQuickUnlockStatus(boolean isOpen);

        void showBiologicalStatus(boolean isOpen);

        void showModifyPassword();

        void showPasswordError();
    }

    interface Presenter extends IDevicePresenter {
        void checkPassword(String password);

        void modifyPassword();

        void onPasswordCheck();

        void queryCurrentState();

        void switchBiologicalUnlockStatus();

        void switchQuickUnlockStatus();
    }
}
