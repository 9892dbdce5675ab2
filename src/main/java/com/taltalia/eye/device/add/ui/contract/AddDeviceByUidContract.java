package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/** The entry of the add flow: a typed UID, a scanned code, or an IP. */
public interface AddDeviceByUidContract {

    interface Model extends IModel {
    }

    interface View extends IView {
        void jumpToAddDevice(String uid);

        void jumpToScanQrCode();

        void jumpToAddDevice(DeviceAddInfo info);
    }

    interface Presenter extends IPresenter {
    }
}
