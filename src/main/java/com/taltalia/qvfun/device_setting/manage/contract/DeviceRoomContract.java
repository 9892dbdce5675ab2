/*
 * Model, view and presenter for a smart-switch device's rooms. A single model call both adds and
 * deletes, chosen by its add flag, and it takes a name and a room number. Renaming uses the same
 * smart-switch name message as the switch rename screen. The view shows the room list and a
 * refresh indicator, and it learns the list position of a deleted room.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.Map;

/** The rooms of a smart-switch device: listed, added, renamed and deleted on the device. */
public interface DeviceRoomContract {
    interface Model extends IDeviceModel {
        void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener);

        void addOrDeleteRoom(boolean add, String name, int roomNum, SimpleLoadListener listener);

        void modifyName(QvDeviceModifySmartSwitchName names, SimpleLoadListener listener);
    }

    interface View extends IView {
        /**
         * pos is a position in the list, while deleteRoom takes a room number.
         */
        void showDeleteSuccess(int pos);

        void showRooms(QvDeviceSmartSwitchInfo qvDeviceSmartSwitchInfo);

        void refreshData();

        void showRefresh(boolean refreshing);
    }

    interface Presenter extends IDevicePresenter {
        void addRoom(String name);

        /**
         * oldNameMap holds the names from before the edit, keyed by an Integer, next to the new
         * names to be sent.
         */
        void modifyDeviceRoomName(QvDeviceModifySmartSwitchName names, Map<Integer, String> oldNameMap);

        void getRoomsInfo();

        void deleteRoom(int roomNum);
    }
}
