package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.SimpleLoadListener;

/** Name the newly added device, or bind it as a channel of the device at an IP. */
public interface DeviceAddConfigContract {

    interface Model extends IDeviceModel {
        void modifyDeviceName(String deviceName, SimpleLoadListener listener);

        void bindDeviceAsChannel(String channelCid, String channelPwd, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showConfigPassword();

        void showConfigCompleted();
    }

    interface Presenter extends IDevicePresenter {
        void modifyDeviceName(String deviceName);

        void bindDeviceAsChannel(String channelCid, String channelPwd);
    }
}
