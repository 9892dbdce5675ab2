package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;

/** A device's thumbnail: the screen picks, crops and deletes a local picture itself, so no member is asked of the others. */
public interface DeviceThumbnailSettingContract {
    interface Model extends IDeviceModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IDevicePresenter {
    }
}
