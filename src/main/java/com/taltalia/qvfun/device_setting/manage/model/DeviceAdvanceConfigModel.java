/*
 * Keeps the talk mode on the local device record and asks the device, through QvDeviceSDK, to sync
 * its clock.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import android.text.format.DateFormat;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;
import com.taltalia.qvlib.base.QvBaseApp;

public class DeviceAdvanceConfigModel extends BaseDeviceModel implements DeviceAdvanceConfigContract.Model {

    /** The talk mode is the app's own per-device setting. */
    @Override
    public void setTalkMode(int talkMode) {
        // The mode is set on the device object first, and then update is called on it; there is no
        // listener, so no result comes back.
        getDevice().setTalkMode(talkMode);
        getDevice().update();
    }

    @Override
    public void timeSync(SimpleLoadListener listener) {
        // The 24-hour flag is read from the phone's own time setting through the app context and
        // is sent along with the sync request.
        QvDeviceSDK.getInstance().timeSync(uid, DateFormat.is24HourFormat(QvBaseApp.getInstance()), listener);
    }
}
