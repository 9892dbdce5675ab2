/*
 * Shows the user's devices as expandable groups, where a device's check toggles its alarm push and
 * a channel row opens the event-type picker. processLogic asks the presenter for the device list,
 * and showAlarmDeviceSuccessView rebuilds the groups from DeviceManager's list. A channel tap
 * first reads that channel's event types through the model, stores the channel in typesChild, then
 * starts SelectAlarmTypeActivity with those types. onActivityResult saves the picked types for the
 * stored channel. A save can therefore only follow a successful read.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltalia.core.ui.adapter.DeviceExpandListAdapter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySettingChannelBinding;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.alarm.ui.model.SelectChannelModel;
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm push per device and channel: each device's switch shows what the alarm server answers and a tap asks the
 * server to switch it; a channel opens the event types that push for it, read from and saved on the server.
 */
public class SelectAlarmSettingChannelActivity extends TitlebarBaseActivity<AlarmActivitySettingChannelBinding, SelectChannelPresenter>
        implements SelectChannelContract.View {
    /**
     * Request code that onActivityResult checks, so that only the type picker's result triggers a
     * save.
     */
    private static final int REQUEST_EVENT_TYPES = 1;
    /**
     * One model instance serves two callers: the presenter receives it in createPresenter, and the
     * activity calls it directly to read and save event types.
     */
    private final SelectChannelModel model = new SelectChannelModel();
    private DeviceExpandListAdapter adapter;
    /** The channel whose event types are being chosen. */
    private Child typesChild;

    @Override
    protected AlarmActivitySettingChannelBinding getViewBinding() {
        return AlarmActivitySettingChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    public SelectChannelPresenter createPresenter() {
        return new SelectChannelPresenter(model, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.alarm_push_setting), true);
        // setListener reads adapter, so it relies on initView having created it first.
        adapter = new DeviceExpandListAdapter(this, 0, ChoiceMode.SINGLE, 1, true, true, false);
        binding.lvAlarmChannel.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // A check asks the server to switch the device's alarm push; the row's state is only
        // changed in the reply.
        adapter.setOnItemCheckListener(groupPosition -> {
            Device device = adapter.getGroup(groupPosition).getDevice();
            getP().updateAlarmSwitchStatus(device, result -> {
                if (result == 0) {
                    // The local flag flips only on result 0. For example, a switch that was on
                    // with a reply of 0 becomes off. Any other code is shown and leaves the flag
                    // as it was, and the list redraws in both cases.
                    device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
                } else {
                    showResult(result);
                }
                adapter.notifyDataSetChanged();
            });
        });
        // A tap on a channel row, looked up by group and child position in the adapter.
        binding.lvAlarmChannel.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Child child = adapter.getChild(groupPosition, childPosition);
            if (child != null) {
                // The event types are read by the device's cid and the subchannel id. On failure
                // the code is shown, the picker stays closed and typesChild keeps its old value.
                model.queryAlarmEventTypes(child.getParentDevice().getCid(), child.getSubChannel().getId(), result -> {
                    if (!result.retSuccess()) {
                        showResult(result.getCode());
                        return;
                    }
                    // typesChild is set only after a successful read, so the picker's result is
                    // saved to the channel whose types were shown.
                    typesChild = child;
                    startActivityForResult(new Intent(this, SelectAlarmTypeActivity.class)
                            .putExtra("intent_device_uid", child.getParentDevice().getCid())
                            .putIntegerArrayListExtra("eventTypes", result.getResult()), REQUEST_EVENT_TYPES);
                });
            }
            // The click counts as handled even when no child was found at that position.
            return true;
        });
    }

    @Override
    public void processLogic() {
        // Starts loading once the screen is set up; the answers come back through the View
        // callbacks below.
        getP().queryDeviceList(true, true);
    }

    @Override
    public void showQueryDeviceListSucceedView(List<Device> list) {
        // Each device becomes one group, and the adapter's groups are replaced as a whole rather
        // than merged.
        List<Group> groups = new ArrayList<>();
        for (Device device : list) {
            groups.add(new Group(device));
        }
        adapter.updateGroups(groups);
    }

    /** The switches are known: the rows of the devices the user may set. */
    @Override
    public void showAlarmDeviceSuccessView() {
        // A new list built from DeviceManager's current devices feeds the same group-building path
        // as a fresh query.
        showQueryDeviceListSucceedView(new ArrayList<>(DeviceManager.getDeviceList()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saves only when all four hold: this request code, RESULT_OK, a result Intent and a
        // remembered channel. A back press in the picker therefore saves nothing.
        if (requestCode == REQUEST_EVENT_TYPES && resultCode == RESULT_OK && data != null && typesChild != null) {
            // Sends the picker's "eventTypes" list for the remembered device and subchannel.
            // Result 0 shows the modify-success message; any other code goes to showResult.
            model.setAlarmEventTypes(typesChild.getParentDevice(), typesChild.getSubChannel().getId(),
                    data.getIntegerArrayListExtra("eventTypes"), result -> {
                        if (result == 0) {
                            showMessage(R.string.general_modify_success);
                        } else {
                            showResult(result);
                        }
                    });
        }
    }
}
