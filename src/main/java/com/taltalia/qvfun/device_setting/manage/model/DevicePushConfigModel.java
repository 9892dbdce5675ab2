/*
 * Reads and writes the per-channel alarm push switch of the current device through QvOpenSDK,
 * keyed by the inherited uid and a channel index.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.qvfun.device_setting.manage.contract.DevicePushConfigContract;

public class DevicePushConfigModel extends BaseDeviceModel implements DevicePushConfigContract.Model {

    @Override
    public void setPushStatus(boolean isEnable, int channelIndex, SimpleLoadListener listener) {
        // Only the enable flag is set on a fresh QvAlarmStatus; its other fields are sent as the
        // constructor left them.
        QvAlarmStatus qvAlarmStatus = new QvAlarmStatus();
        qvAlarmStatus.setEnable(isEnable);
        QvOpenSDK.getInstance().setAlarmStatus(uid, channelIndex, qvAlarmStatus, listener);
    }

    @Override
    public void getPushStatus(int channelIndex, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getAlarmStatus(uid, channelIndex, listener);
    }

}
