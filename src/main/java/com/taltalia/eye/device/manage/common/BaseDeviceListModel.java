/*
 * Passes listener registration and removal straight to the instance from
 * QvOnlineDeviceHelper.getInstance(), keeping no state of its own.
 */
package com.taltalia.eye.device.manage.common;

import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

/** Hears of online-state changes from the SDK layer. */
public class BaseDeviceListModel implements BaseDeviceListContract.Model {

    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().addDeviceOnlineStatusListener(listener);
    }

    @Override
    public void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeDeviceOnlineStatusListener(listener);
    }
}
