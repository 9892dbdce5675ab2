/*
 * Adds no behaviour of its own: it only binds the thumbnail contract's model and view to
 * BaseDevicePresenter, so every call it answers comes from the base presenter.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceThumbnailSettingContract;

public class DeviceThumbnailSettingPresenter extends BaseDevicePresenter<DeviceThumbnailSettingContract.Model, DeviceThumbnailSettingContract.View>
        implements DeviceThumbnailSettingContract.Presenter {

    public DeviceThumbnailSettingPresenter(DeviceThumbnailSettingContract.Model model, DeviceThumbnailSettingContract.View view) {
        super(model, view);
    }
}
