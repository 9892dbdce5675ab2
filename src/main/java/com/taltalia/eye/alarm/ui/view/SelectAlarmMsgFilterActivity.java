package com.taltalia.eye.alarm.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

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
 * Narrows the alarm list to one device (or all cloud devices). It gets the list's filter under
 * "alarmMsgFilter" and hands it back, changed, under the same key as a Parcelable.
 */
public class SelectAlarmMsgFilterActivity extends TitlebarBaseActivity<AlarmActivitySelectFilterBinding, IPresenter> {
    private AlarmMsgFilter filter;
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
        filter = (AlarmMsgFilter) getIntent().getSerializableExtra("alarmMsgFilter");
        if (filter == null) filter = new AlarmMsgFilter();
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.alarm_filter_all_devices));
        uids.add("");
        for (String uid : DeviceManager.getQvP2pDeviceUidList()) {
            Device device = DeviceManager.getDevice(uid);
            names.add(device.getDeviceName());
            uids.add(uid);
        }
        binding.lvFilterDevice.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        binding.lvFilterDevice.setItemChecked(Math.max(0, uids.indexOf(filter.getDeviceId())), true);
    }

    @Override
    public void setListener() {
        binding.btFilterConfirm.setOnClickListener(v -> {
            String uid = uids.get(Math.max(0, binding.lvFilterDevice.getCheckedItemPosition()));
            filter.setDeviceId(uid);
            filter.setQvDevIdList(uid.isEmpty() ? DeviceManager.getQvP2pDeviceUidList() : List.of(uid));
            setResult(Activity.RESULT_OK, new Intent().putExtra("alarmMsgFilter", (android.os.Parcelable) filter));
            finish();
        });
    }
}
