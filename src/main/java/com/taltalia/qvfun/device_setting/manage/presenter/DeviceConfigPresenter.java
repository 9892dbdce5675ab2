/*
 * Handles renaming and deleting for the device settings screen. Each action shows loading on the
 * view, calls the model, and does its remaining work only in the lambda given to
 * getSuccessSimpleLoadListener.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;

import org.greenrobot.eventbus.EventBus;

/** Renames the device (and keeps the new name on it) or deletes it. */
public class DeviceConfigPresenter extends BaseDevicePresenter<DeviceConfigContract.Model, DeviceConfigContract.View>
        implements DeviceConfigContract.Presenter {

    public DeviceConfigPresenter(DeviceConfigContract.Model model, DeviceConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void modifyDeviceName(String name) {
        getV().showLoading();
        getM().modifyDeviceName(name, getSuccessSimpleLoadListener(getV(), code -> {
            // The local device takes the new name before the view and the event hear of it, so
            // anyone who reads the device on MessageDeviceChangeEvent sees the new name; the event
            // carries the device's cid.
            getDevice().setDeviceName(name);
            getV().onNameModified(name);
            EventBus.getDefault().post(new MessageDeviceChangeEvent(getDevice().getCid()));
        }));
    }

    @Override
    public void deleteDevice() {
        getV().showLoading();
        // Deletion only tells the view; the local device object is left as it is.
        getM().deleteDevice(getSuccessSimpleLoadListener(getV(), code -> getV().onDeviceDeleted()));
    }
}
