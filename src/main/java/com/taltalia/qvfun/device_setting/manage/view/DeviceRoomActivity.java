/*
 * Lists a device's smart-switch rooms in a two-column grid and lets the user add, delete and
 * rename them. roomList is handed to the adapter once. Afterwards it is cleared, refilled or
 * trimmed in place, never reassigned, and refresh() notifies the adapter and toggles the
 * empty-state views. The title-bar button toggles edit mode: leaving edit mode submits the
 * adapter's collected renames, and while editing, pull-to-refresh and the add button are disabled.
 * Deleting the last room forces the screen back out of edit mode.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceRoomBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceRoomAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceRoomContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceRoomModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceRoomPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceRoomActivity extends BaseDeviceActivity<ActivityDeviceRoomBinding, DeviceRoomContract.Presenter> implements DeviceRoomContract.View {
    private DeviceRoomAdapter roomAdapter;
    private List<QvDeviceSmartSwitchInfo.Room> roomList = new ArrayList<>();
    private boolean editMode;

    private void refresh() {
        roomAdapter.notifyDataSetChanged();
        // The hint and the image appear together only when the list is empty.
        binding.tvNoRoomHint.setVisibility(roomList.size() > 0 ? View.GONE : View.VISIBLE);
        binding.ivNoRoom.setVisibility(roomList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showEnterRoomName() {
        MyDialog2 myDialog2 = new MyDialog2(mContext);
        myDialog2.setTitle(R.string.key_input_room_name);
        myDialog2.setEtInputLimit(60, "[<>]");
        myDialog2.setEditHintText(R.string.key_input_room_name_hint);
        myDialog2.setEditTrim(true);
        myDialog2.setPositiveClickListener(R.string.key_ok, () -> {
            String text = myDialog2.getEditText();
            // An empty entry keeps the dialog open with a hint. The dialog closes only after the
            // add request is sent.
            if (text.length() < 1) {
                showMessage(R.string.key_no_name_hint);
                return;
            }
            getP().addRoom(text);
            myDialog2.dismiss();
        });
        myDialog2.setNegativeClickListener(R.string.key_cancel, myDialog2::dismiss);
        myDialog2.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_rooms));
        setRightBtn(R.drawable.main_selector_btn_file_mangement_edit, view -> {
            // editMode is true here when the tap leaves edit mode. Any empty rename aborts the
            // tap, so the screen stays in edit mode. An empty rename list sends no request but
            // still leaves edit mode.
            if (editMode) {
                QvDeviceModifySmartSwitchName qvDeviceModifySmartSwitchName = roomAdapter.getDeviceModifySmartSwitchName();
                if (qvDeviceModifySmartSwitchName.getRenameList().size() > 0) {
                    boolean contains = false;
                    for (QvDeviceModifySmartSwitchName.Rename rename : qvDeviceModifySmartSwitchName.getRenameList()) {
                        if (rename.getName().length() < 1) {
                            contains = true;
                            break;
                        }
                    }
                    if (contains) {
                        showMessage(R.string.key_no_name_hint);
                        return;
                    }
                    getP().modifyDeviceRoomName(qvDeviceModifySmartSwitchName, roomAdapter.getOldNameMap());
                }
            }
            hideSoftInput();

            // The adapter and the refresh layout are set from the old editMode before it is
            // flipped. Entering edit mode (old value false) disables pull-to-refresh, and leaving
            // it enables it again.
            roomAdapter.setEditMode(!editMode);
            binding.srlMain.setEnabled(editMode);
            editMode = !editMode;
            binding.btnAdd.setVisibility(editMode ? View.GONE : View.VISIBLE);
            setRightBtnDrawable(!editMode ? R.drawable.main_selector_btn_file_mangement_edit : R.drawable.selector_title_btn_save);
            setTitleName(getString(editMode ? R.string.key_room_settings : R.string.key_rooms));
        });
        // GridLayoutManager extends LinearLayoutManager, so this gives two vertical columns.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this,2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRoomList.setLayoutManager(linearLayoutManager);
        roomAdapter = new DeviceRoomAdapter(this, roomList);
        binding.rvRoomList.setAdapter(roomAdapter);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().getRoomsInfo();
    }

    @Override
    public void setListener() {
        super.setListener();
        roomAdapter.setOnItemClickListener(new DeviceRoomAdapter.ItemClickListener() {
            @Override
            public void onClick(int pos) {

            }

            @Override
            public void onDelete(int pos) {
                getP().deleteRoom(pos);
            }
        });

        // Pull-to-refresh asks the presenter for the rooms again, and showRefresh stops the
        // spinner.
        binding.srlMain.setOnRefreshListener(() -> getP().getRoomsInfo());

        binding.btnAdd.setOnClickListener(v -> showEnterRoomName());
    }

    @Override
    public void showDeleteSuccess(int pos) {
        showMessage(R.string.key_thumbnail_delete_success);
        // pos is compared with the room number, not the list index. The break is needed because
        // removing inside a for-each and then continuing would throw
        // ConcurrentModificationException.
        for (QvDeviceSmartSwitchInfo.Room room : roomList) {
            if (room.getNumber() == pos) {
                roomList.remove(room);
                break;
            }
        }
        refresh();
        // Deleting the last room resets the same edit-mode views as leaving edit mode, but sends
        // no renames.
        if (roomList.size() <= 0) {
            roomAdapter.setEditMode(false);
            binding.srlMain.setEnabled(true);
            binding.btnAdd.setVisibility(View.VISIBLE);
            setRightBtnDrawable(R.drawable.main_selector_btn_file_mangement_edit);
            setTitleName(getString(R.string.key_rooms));
            editMode = false;
        }
    }

    @Override
    public void showRooms(QvDeviceSmartSwitchInfo qvDeviceSmartSwitchInfo) {
        LogUtil.i(qvDeviceSmartSwitchInfo.toString());
        // Clearing first makes the list mirror the presenter's rooms exactly instead of appending
        // duplicates.
        roomList.clear();
        roomList.addAll(qvDeviceSmartSwitchInfo.getRoomList());
        refresh();
    }

    @Override
    public DeviceRoomContract.Presenter createPresenter() {
        return new DeviceRoomPresenter(new DeviceRoomModel(), this);
    }

    @Override
    protected ActivityDeviceRoomBinding getViewBinding() {
        return ActivityDeviceRoomBinding.inflate(getLayoutInflater());
    }

    @Override
    public void refreshData() {
        // Only notifies the adapter; unlike refresh() it leaves the empty-state views as they are.
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(boolean refreshing) {
        binding.srlMain.setRefreshing(refreshing);
    }
}
