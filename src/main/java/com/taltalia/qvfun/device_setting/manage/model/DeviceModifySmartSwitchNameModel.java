/*
 * Sends a smart switch's new names to QvDeviceSDK in one call with the device uid and passes the
 * caller's listener on unchanged; DeviceRoomModel renames rooms with the same SDK call.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceModifySmartSwitchNameContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;

public class DeviceModifySmartSwitchNameModel extends BaseDeviceModel implements DeviceModifySmartSwitchNameContract.Model {

    @Override
    public void modifyName(QvDeviceModifySmartSwitchName names, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifySmartSwitchName(uid, names, listener);
    }
}
