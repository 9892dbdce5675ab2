/*
 * Loads the room list through the model, stores it on the device object, then lists it in the
 * view. After a successful add the whole list is loaded again, while a delete edits the cached
 * info in place. Renames are drawn by the view before they are sent; on success only a message is
 * shown, and on failure the old names are written back from a map keyed by room number before the
 * view redraws.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceRoomContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.Map;

/**
 * Reads the rooms from the device and keeps them as the device's smart-switch info (which the
 * switch-name screen reads); adds, renames and deletes rooms on the device.
 */
public class DeviceRoomPresenter extends BaseDevicePresenter<DeviceRoomContract.Model, DeviceRoomContract.View>
        implements DeviceRoomContract.Presenter {

    public DeviceRoomPresenter(DeviceRoomContract.Model model, DeviceRoomContract.View view) {
        super(model, view);
    }

    @Override
    public void getRoomsInfo() {
        // The refresh indicator is cleared in the callback on both outcomes.
        getV().showRefresh(true);
        getM().getRoomsInfo(getLoadListener(result -> {
            getV().showRefresh(false);
            if (result.getCode() == 0 && result.getResult() != null) {
                // The stored info is replaced whole, so any earlier local edits to rooms are
                // dropped here.
                getDevice().setSmartSwitchInfo(result.getResult());
                getV().showRooms(result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        }));
    }

    @Override
    public void addRoom(String name) {
        getV().showLoading();
        // Add passes 0 as the room number; the new room's number only becomes known from the
        // reloaded list.
        getM().addOrDeleteRoom(true, name, 0, getSuccessSimpleLoadListener(getV(), code -> getRoomsInfo()));
    }

    @Override
    public void deleteRoom(int roomNum) {
        getV().showLoading();
        // Delete passes a null name, so only roomNum picks the room.
        getM().addOrDeleteRoom(false, null, roomNum, getSuccessSimpleLoadListener(getV(), code -> {
            QvDeviceSmartSwitchInfo info = getDevice().getSmartSwitchInfo();
            // The cached info may be null if no room query has succeeded yet; the view is still
            // told of the delete.
            if (info != null) {
                info.getRoomList().remove(info.getRoom(roomNum));
            }
            getV().showDeleteSuccess(roomNum);
        }));
    }

    /** The rooms already show their new names; when the device refuses them they get their old ones back. */
    @Override
    public void modifyDeviceRoomName(QvDeviceModifySmartSwitchName names, Map<Integer, String> oldNameMap) {
        getV().showLoading();
        getM().modifyName(names, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showMessage(R.string.key_modify_name_success);
                return;
            }
            QvDeviceSmartSwitchInfo info = getDevice().getSmartSwitchInfo();
            for (Map.Entry<Integer, String> old : oldNameMap.entrySet()) {
                // An old name is skipped when there is no cached info or the room is no longer in
                // it.
                QvDeviceSmartSwitchInfo.Room room = info == null ? null : info.getRoom(old.getKey());
                if (room != null) {
                    room.setName(old.getValue());
                }
            }
            // refreshData comes after the names are restored so the redrawn list shows the old
            // names, then the error code is shown.
            getV().refreshData();
            getV().showResult(code);
        }));
    }
}
