package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/** Adds a device found on the network: the add screen filled from the intent's device_add_info. */
public class DeviceInfoInputActivity extends AddDeviceActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        DeviceAddInfo info = getIntent().getParcelableExtra("device_add_info");
        if (info == null) return;
        if (info.getUid() != null) binding.etUid.setEditText(info.getUid());
        if (info.getAuthCode() != null) binding.etAuthCode.setEditText(info.getAuthCode());
    }
}
