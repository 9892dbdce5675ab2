/*
 * Forwards each control action to the QvDeviceSDK.getInstance() object with the inherited uid. The
 * class keeps no state of its own, and every result comes back through the listener it is given.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

public class DeviceControlModel extends BaseDeviceModel implements DeviceControlContract.Model {

    @Override
    public void getDeviceState(LoadListener<QvDeviceAllInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceAllInfo(uid, listener);
    }

    @Override
    public void setVideoSwitch(boolean open, SimpleLoadListener listener) {
        // The SDK takes the video switch as an int: open is 1 and closed is 0.
        QvDeviceSDK.getInstance().setVideoSwitchState(uid, open ? 1 : 0, listener);
    }

    @Override
    public void setVideoFlip(boolean flip, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setScreenFlipState(uid, flip ? 1 : 0, listener);
    }

    @Override
    public void setLed(boolean open, SimpleLoadListener listener) {
        // Unlike the video and flip calls, the LED state goes to the SDK as a boolean.
        QvDeviceSDK.getInstance().deviceSetLedState(uid, open, listener);
    }

    @Override
    public void setInfraredLightMode(int mode, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setInfraredLight(uid, mode, listener);
    }

    @Override
    public void reboot(SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setDeviceReboot(uid, listener);
    }
}
