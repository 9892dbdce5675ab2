/*
 * Model, view and presenter for renaming and deleting a device. Each model call answers through a
 * SimpleLoadListener. The view learns of success through onNameModified, with the new name, or
 * through onDeviceDeleted.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.SimpleLoadListener;

/** Device settings: rename the device, delete it. */
public interface DeviceConfigContract {
    interface Model extends IDeviceModel {
        void modifyDeviceName(String deviceName, SimpleLoadListener listener);

        void deleteDevice(SimpleLoadListener listener);
    }

    interface View extends IView {
        /**
         * DeviceConfigPresenter passes the name it sent, not a value read back from the device.
         */
        void onNameModified(String name);

        void onDeviceDeleted();
    }

    interface Presenter extends IDevicePresenter {
        void modifyDeviceName(String name);

        void deleteDevice();
    }
}
