package com.taltalia.eye.device.config.iot.ui.contract;

/** The IoT camera's details: those of the device settings' details, with the offline panel. */
public interface DeviceDetailContract {
    interface View extends com.taltalia.qvfun.device_setting.manage.contract.DeviceDetailContract.View {
        void hideView();

        void showView();
    }

    interface Presenter extends com.taltalia.qvfun.device_setting.manage.contract.DeviceDetailContract.Presenter {
    }
}
