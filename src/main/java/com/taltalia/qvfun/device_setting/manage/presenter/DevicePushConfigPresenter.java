/*
 * Queries and sets each channel's alarm push flag through the model and passes the outcome to the
 * view under the same channel index. A query that fails shows its code, and a set that fails shows
 * its code and then runs a query, so the view falls back to the state the device reports rather
 * than the one the user asked for.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DevicePushConfigContract;

/** Reads and switches the alarm push of the device's channels; a switch that fails shows the server's state again. */
public class DevicePushConfigPresenter extends BaseDevicePresenter<DevicePushConfigContract.Model, DevicePushConfigContract.View>
        implements DevicePushConfigContract.Presenter {

    public DevicePushConfigPresenter(DevicePushConfigContract.Model model, DevicePushConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void queryPushStatus(int channelIndex) {
        getM().getPushStatus(channelIndex, getLoadListener(result -> {
            // A zero code with no result body counts as failure, so showResult is called with 0.
            if (result.getCode() == 0 && result.getResult() != null) {
                getV().showPushStatus(channelIndex, result.getResult().isEnable());
            } else {
                getV().showResult(result.getCode());
            }
        }));
    }

    @Override
    public void setPushStatus(int channelIndex, boolean enable) {
        // Only setting shows a loading state; queries run without one.
        getV().showLoading();
        getM().setPushStatus(enable, channelIndex, getSimpleLoadListener(code -> {
            if (code == 0) {
                // On success the requested state is shown without reading it back.
                getV().showPushStatus(channelIndex, enable);
            } else {
                getV().showResult(code);
                // The view has already drawn the toggled state, so re-reading is what puts the old
                // state back on screen.
                queryPushStatus(channelIndex);
            }
        }));
    }
}
