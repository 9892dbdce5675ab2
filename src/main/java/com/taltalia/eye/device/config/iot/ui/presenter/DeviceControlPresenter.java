/*
 * Presenter for the device control panel. queryCurrentState loads the device's full state once,
 * keeps it in a field and renders it. Each toggle sends the opposite of the cached value through
 * the model, and on success writes it into the cache and redraws that one switch. The toggles do
 * nothing until a query has succeeded because they read the cache; the infrared mode and reboot
 * calls work without it.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

/**
 * Shows the state that the device last reported; each switch is sent to the device and shown once
 * the device has taken it.
 */
public class DeviceControlPresenter extends BaseDevicePresenter<DeviceControlContract.Model, DeviceControlContract.View>
        implements DeviceControlContract.Presenter {
    /**
     * Last state the device reported, changed in place after each accepted change; null until the
     * first successful query.
     */
    private QvDeviceAllInfo state;

    public DeviceControlPresenter(DeviceControlContract.Model model, DeviceControlContract.View view) {
        super(model, view);
    }

    @Override
    public void queryCurrentState() {
        getV().showLoading();
        getM().getDeviceState(getLoadListener(result -> {
            if (!result.retSuccess() || result.getResult() == null) {
                // On failure the panel is hidden and the field is left as it was, so a state from
                // an earlier successful query stays cached.
                getV().hideView();
                getV().showResult(result.getCode());
                return;
            }
            state = result.getResult();
            getV().showView();
            showAllInfo();
        }));
    }

    @Override
    public void showAllInfo() {
        if (state == null) return;
        // Rows are addressed by index; rows 0, 1, 2 and 5 are shown only when the device returned
        // a value for that feature, so a null field hides its row.
        getV().showOrHideView(0, state.getVideoSwitch() != null);
        getV().showOrHideView(1, state.getVideoFlip() != null);
        getV().showOrHideView(2, state.getLed() != null);
        // Rows 3 and 4 are always shown and row 6 is always hidden, whatever the state holds.
        getV().showOrHideView(3, true);
        getV().showOrHideView(4, true);
        getV().showOrHideView(5, state.getInfraredMode() != null);
        getV().showOrHideView(6, false);
        // Rows 7 and 8 need the flag to be TRUE, not just present: a FALSE or null volume or
        // summer-time flag hides them.
        getV().showOrHideView(7, Boolean.TRUE.equals(state.getVolume()));
        getV().showOrHideView(8, Boolean.TRUE.equals(state.getSummerTime()));
        // Boolean.TRUE.equals turns a null switch into off rather than failing on unboxing.
        getV().showVideoSwitch(Boolean.TRUE.equals(state.getVideoSwitch()));
        getV().showVideoFlipSwitch(Boolean.TRUE.equals(state.getVideoFlip()));
        getV().showLedSwitch(Boolean.TRUE.equals(state.getLed()));
        if (state.getInfraredMode() != null) {
            getV().showInfraredLight(state.getInfraredMode(), true);
        }
        // A null SD value gives the none text with both flags false. A value of 0 gives the normal
        // text, shown and not in error. Any other value, for example 3, gives the error text with
        // both flags true.
        Integer sd = state.getSdCard();
        int status = sd == null ? R.string.key_sd_card_none : sd == 0 ? R.string.key_sd_card_normal : R.string.key_sd_card_error;
        getV().showSdCardStatus(sd != null, sd != null && sd != 0, getContext().getString(status));
    }

    @Override
    public void videoSwitch() {
        if (state == null) return;
        // The target is the opposite of the cached value, and a null value counts as off, so the
        // first press sends true.
        boolean open = !Boolean.TRUE.equals(state.getVideoSwitch());
        getV().showLoading();
        getM().setVideoSwitch(open, getSuccessSimpleLoadListener(getV(), code -> {
            // The cache and the switch change only in the success callback, so a call that does
            // not succeed leaves both on the old value.
            state.setVideoSwitch(open);
            getV().showVideoSwitch(open);
        }));
    }

    @Override
    public void videoFlipSwitch() {
        if (state == null) return;
        boolean flip = !Boolean.TRUE.equals(state.getVideoFlip());
        getV().showLoading();
        getM().setVideoFlip(flip, getSuccessSimpleLoadListener(getV(), code -> {
            state.setVideoFlip(flip);
            getV().showVideoFlipSwitch(flip);
        }));
    }

    @Override
    public void ledSwitch() {
        if (state == null) return;
        boolean open = !Boolean.TRUE.equals(state.getLed());
        getV().showLoading();
        getM().setLed(open, getSuccessSimpleLoadListener(getV(), code -> {
            state.setLed(open);
            getV().showLedSwitch(open);
        }));
    }

    @Override
    public void setInfraredLightMode(int mode) {
        getV().showLoading();
        getM().setInfraredLightMode(mode, getSuccessSimpleLoadListener(getV(), code -> {
            // The mode is stored only if a state is cached, since this call does not require a
            // prior query.
            if (state != null) state.setInfraredMode(mode);
            getV().showInfraredLight(mode, true);
        }));
    }

    @Override
    public void reboot() {
        getV().showLoading();
        getM().reboot(getSuccessSimpleLoadListener(getV(), code -> getV().showRebootSuccess()));
    }
}
