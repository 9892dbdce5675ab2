package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.util.List;

/** A screen that lists the devices and follows their online state. */
public interface BaseDeviceListContract {

    interface Model extends IModel {
        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);

        void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);
    }

    interface View extends IView {
        void showQueryDeviceListSucceedView(List<Device> devices);
    }

    interface Presenter extends IPresenter {
    }
}
