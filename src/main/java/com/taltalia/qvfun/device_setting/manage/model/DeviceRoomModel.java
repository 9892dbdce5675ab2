/*
 * Forwards room requests to QvDeviceSDK with the device uid: reading the smart-switch info, adding
 * or deleting a room, and renaming. Each call hands the caller's listener straight to the SDK.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceRoomContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

public class DeviceRoomModel extends BaseDeviceModel implements DeviceRoomContract.Model {

    @Override
    public void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceSmartSwitchInfo(uid, listener);
    }

    @Override
    public void addOrDeleteRoom(boolean add, String name, int roomNum, SimpleLoadListener listener) {
        // One SDK call serves both actions, with the add flag deciding which; the name and the
        // room number are both sent either way.
        QvDeviceSDK.getInstance().addOrDeleteRoom(uid, add, name, roomNum, listener);
    }

    @Override
    public void modifyName(QvDeviceModifySmartSwitchName names, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifySmartSwitchName(uid, names, listener);
    }
}
