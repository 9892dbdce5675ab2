/*
 * Model, view and presenter of the advanced settings screen. Of the model's calls, only timeSync
 * reports back, through a SimpleLoadListener; setTalkMode returns nothing.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.SimpleLoadListener;

/** Advanced settings of a device: which entries it offers, its talk mode, clock sync and Wi-Fi set-up. */
public interface DeviceAdvanceConfigContract {
    interface Model extends IDeviceModel {
        void setTalkMode(int talkMode);

        void timeSync(SimpleLoadListener listener);
    }

    interface View extends IView {
        /**
         * Called per row id, with whether that entry exists on this device.
         */
        void showOrHideView(int id, boolean isExist);

        void showTalkMode(int talkMode);

        void showWifiConfig(DeviceAddInfo info);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void setTalkMode(int talkMode);

        void timeSync();

        void wifiConfig();
    }
}
