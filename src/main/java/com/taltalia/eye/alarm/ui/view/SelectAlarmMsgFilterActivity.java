/*
 * Builds the filter form from the incoming filter: a single-choice device list, channel, begin and
 * end times, and a summary of event types. Event types are picked in SelectAlarmTypeActivity and
 * come back through onActivityResult. Confirm copies the form into the same filter object. It also
 * resolves the device choice into the device-id list the model queries.
 */
package com.taltalia.eye.alarm.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectFilterBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the alarm list: one device (or all cloud devices), a channel, a time range and event types. It gets
 * the list's filter under "alarmMsgFilter" and hands it back, changed, under the same key as a Parcelable.
 */
public class SelectAlarmMsgFilterActivity extends TitlebarBaseActivity<AlarmActivitySelectFilterBinding, IPresenter> {
    /**
     * Request code that matches the event-type picker's answer in onActivityResult.
     */
    private static final int REQUEST_EVENT_TYPES = 1;
    private AlarmMsgFilter filter;
    /**
     * Parallel to the device names: index 0 holds "" for all devices, and index i + 1 holds the
     * uid of name i + 1.
     */
    private final List<String> uids = new ArrayList<>();

    @Override
    protected AlarmActivitySelectFilterBinding getViewBinding() {
        return AlarmActivitySelectFilterBinding.inflate(getLayoutInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.alarm_filter), true);
        // The filter is read as a Serializable here but returned as a Parcelable; a missing one
        // starts an empty filter.
        filter = (AlarmMsgFilter) getIntent().getSerializableExtra("alarmMsgFilter");
        if (filter == null) filter = new AlarmMsgFilter();
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.alarm_filter_all_devices));
        uids.add("");
        for (String uid : DeviceManager.getQvP2pDeviceUidList()) {
            // Each uid from the P2P list is expected to resolve to a Device for its name.
            Device device = DeviceManager.getDevice(uid);
            names.add(device.getDeviceName());
            uids.add(uid);
        }
        binding.lvFilterDevice.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // A device id not in the list gives indexOf -1, and max turns that into 0, the all-devices
        // row.
        binding.lvFilterDevice.setItemChecked(Math.max(0, uids.indexOf(filter.getDeviceId())), true);
        // Channel 0 means no channel filter, so the field stays empty.
        if (filter.getChannelNo() > 0) binding.etFilterChannel.setText(String.valueOf(filter.getChannelNo()));
        binding.etFilterBegin.setText(filter.getBeginTime());
        binding.etFilterEnd.setText(filter.getEndTime());
        showEventTypes();
    }

    private String checkedUid() {
        // With nothing checked, ListView answers -1 and this falls back to row 0, which is all
        // devices.
        return uids.get(Math.max(0, binding.lvFilterDevice.getCheckedItemPosition()));
    }

    private void showEventTypes() {
        // An empty type list means every type; otherwise only the count is shown.
        binding.tvFilterTypes.setText(filter.getEventType().isEmpty() ? getString(R.string.alarm_filter_all_types)
                : getString(R.string.alarm_filter_types, filter.getEventType().size()));
    }

    @Override
    public void setListener() {
        binding.tvFilterTypes.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectAlarmTypeActivity.class)
                    .putIntegerArrayListExtra("eventTypes", new ArrayList<>(filter.getEventType()));
            // The device uid is sent only for a single device, so the picker can offer that
            // device's types.
            if (!checkedUid().isEmpty()) intent.putExtra("intent_device_uid", checkedUid());
            startActivityForResult(intent, REQUEST_EVENT_TYPES);
        });
        binding.btFilterConfirm.setOnClickListener(v -> {
            String uid = checkedUid();
            filter.setDeviceId(uid);
            // All devices becomes the full P2P uid list; one device becomes a one-element list,
            // matching how the model picks ids.
            filter.setQvDevIdList(uid.isEmpty() ? DeviceManager.getQvP2pDeviceUidList() : List.of(uid));
            String channel = binding.etFilterChannel.getText().toString().trim();
            // An empty field means 0, which is no channel filter.
            filter.setChannelNo(channel.isEmpty() ? 0 : Integer.parseInt(channel));
            filter.setBeginTime(binding.etFilterBegin.getText().toString().trim());
            filter.setEndTime(binding.etFilterEnd.getText().toString().trim());
            // The cast picks the Parcelable overload of putExtra, so AlarmMsgFilter must implement
            // Parcelable.
            setResult(Activity.RESULT_OK, new Intent().putExtra("alarmMsgFilter", (android.os.Parcelable) filter));
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EVENT_TYPES && resultCode == RESULT_OK && data != null) {
            // The picker's list replaces the old types outright, and the summary text is
            // refreshed.
            filter.setEventType(data.getIntegerArrayListExtra("eventTypes"));
            showEventTypes();
        }
    }
}
