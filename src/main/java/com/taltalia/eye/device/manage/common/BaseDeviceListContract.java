/*
 * Groups the three roles of a device list screen. The model adds and removes listeners for
 * online-state changes, and the view takes the device list to show and exposes its Activity.
 */
package com.taltalia.eye.device.manage.common;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.util.List;

/** A screen listing devices, kept current as their online state changes. */
public interface BaseDeviceListContract {

    interface View extends IView {
        void showQueryDeviceListSucceedView(@NonNull List<Device> data);

        Activity getActivity();

        /**
         * Ignores cancelable and falls back to plain showLoading; a view that must honour it
         * overrides this.
         */
        default void showLoading(boolean cancelable) {
            showLoading();
        }
    }

    interface Presenter extends IPresenter {
    }

    interface Model extends IModel {
        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);

        void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);
    }
}
