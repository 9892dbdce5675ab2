/*
 * Passes the push calls straight to the QvDeviceSDK.getInstance() object, using the uid given as a
 * parameter rather than any uid the base class holds. Results come back through the listeners.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

public class DevicePushModel extends BaseDeviceModel implements DevicePushContract.Model {

    @Override
    public void requestThirdPushInfo(String uid, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        QvDeviceSDK.getInstance().getPushMessageInfo(uid, listener);
    }

    @Override
    public void requestUpdatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setPushMessageInfo(uid, info, listener);
    }
}
