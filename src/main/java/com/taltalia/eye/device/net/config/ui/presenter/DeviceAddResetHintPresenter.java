/*
 * Presenter for the reset-hint screen; it only hands its model and view to BasePresenter and adds
 * no logic of its own.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;

public class DeviceAddResetHintPresenter extends BasePresenter<DeviceAddResetHintContract.Model, DeviceAddResetHintContract.View> implements DeviceAddResetHintContract.Presenter {
    public DeviceAddResetHintPresenter(DeviceAddResetHintContract.Model model, DeviceAddResetHintContract.View view) {
        super(model, view);
    }
}
