/*
 * Drives the device setup screen: renaming a device and binding it as a channel of another device,
 * with the model doing the SDK or local-list work. After a successful rename, the device record is
 * updated and saved, time sync runs when needed, a change event is posted on EventBus, and the
 * view reports completion.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;

import org.greenrobot.eventbus.EventBus;

public class DeviceAddConfigPresenter extends BaseDevicePresenter<DeviceAddConfigContract.Model, DeviceAddConfigContract.View> implements DeviceAddConfigContract.Presenter {

    public DeviceAddConfigPresenter(DeviceAddConfigContract.Model model, DeviceAddConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void modifyDeviceName(String deviceName) {
        // An empty name is ignored without showing any loading state.
        if (deviceName.length() == 0) return;
        getV().showLoading();

        Device device = getDevice();
        getM().modifyDeviceName(deviceName, result -> {
            // The record is updated and saved even if the view has gone, so the stored name
            // matches the result.
            if (result == 0) {
                device.setDeviceName(deviceName);
                device.update();
            }

            // With the view detached, the rest is skipped, including time sync and the change
            // event.
            if (!isViewAttached()) return;

            getV().hideLoading();
            // On success, time sync runs first when the device needs it. Then a change event for
            // this cid is posted on EventBus, and after that the view reports completion.
            if (result == 0) {
                if (device.isNeedTimeSync()) {
                    DeviceHelper.getInstance().timeSync(device);
                }
                MessageDeviceChangeEvent event = new MessageDeviceChangeEvent(device.getCid(), false);
                EventBus.getDefault().post(event);

                getV().showConfigCompleted();
            } else {
                // A nonzero code is passed to the view to report.
                getV().showResult(result);
            }
        });
    }

    @Override
    public void bindDeviceAsChannel(String channelCid, String channelPwd) {
        // The callback comes from the base class helper. Its inner block shows the result and then
        // marks the configuration complete.
        getM().bindDeviceAsChannel(channelCid, channelPwd, getSuccessSimpleLoadListener(getV(), result -> {
            getV().showResult(result);
            getV().showConfigCompleted();
        }));
    }

}
