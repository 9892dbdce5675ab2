/*
 * Model, view and presenter for changing a device's verification code or its unlock password. Both
 * model calls take the old and new values and answer through a SimpleLoadListener. The view can
 * show a loading state that is cancelable or not, can hide the old-password field, and takes a
 * DeviceStateChangeListener.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.SimpleLoadListener;

/** Changing a device's verification code (or its unlock password). */
public interface DeviceVerificationCodeModifyContract {
    /** The device came back (with its new code). */
    interface DeviceStateChangeListener {
        void onChange();
    }

    interface Model extends IDeviceModel {
        void modify(String oldCode, String newCode, SimpleLoadListener listener);

        void modifyUnlock(String oldPassword, String newPassword, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showLoading(boolean cancelable);

        void showModifySuccess();

        void setDeviceStateChangeListener(DeviceStateChangeListener listener);

        void showOrHideOldPassword(boolean visible);
    }

    interface Presenter extends IDevicePresenter {
        void modify(String oldCode, String newCode);

        void setDevice(int modifyType);
    }
}
