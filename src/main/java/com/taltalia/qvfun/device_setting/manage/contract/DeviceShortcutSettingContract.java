/*
 * Model, view and presenter for choosing which sub-devices appear as shortcuts and for renaming
 * them. Besides success, the view has two refusals to show: one for reaching a limit on enabled
 * shortcuts and one for an encoding that is not supported.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.publico.common.SimpleLoadListener;

/** The device's sub-devices shown as shortcuts on its card: which are shown, and their names. */
public interface DeviceShortcutSettingContract {
    interface Model extends IDeviceModel {
        /**
         * The model takes the new flag explicitly, while the presenter's switchVisibility takes
         * only the sub-device.
         */
        void setSubDeviceVisibility(SubDevice subDevice, boolean isChecked, SimpleLoadListener listener);

        void modifyName(SubDevice subDevice, String newName, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showAttachmentInfo(DeviceAttachmentInfo deviceAttachmentInfo);

        void showDataChange();

        void showEnableLimit();

        void showEncodeNotSupport();

        void showModifySuccess();
    }

    interface Presenter extends IDevicePresenter {
        void initData();

        void modifyName(SubDevice subDevice, String newName);

        void switchVisibility(SubDevice subDevice);
    }
}
