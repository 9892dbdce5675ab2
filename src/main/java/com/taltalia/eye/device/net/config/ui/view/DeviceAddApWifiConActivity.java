package com.taltalia.eye.device.net.config.ui.view;

import com.taltalia.core.export.RouterService;

/** As DeviceAddApWifiSetActivity, for a device being added: once it has the Wi-Fi, it is added. */
public class DeviceAddApWifiConActivity extends DeviceAddApWifiSetActivity {
    private static final int REQUEST_CODE_ADD = 1;

    @Override
    protected void onWifiSet() {
        RouterService.DeviceAdd(service -> service.directAddDevice(this, REQUEST_CODE_ADD, createIntent()));
        finish();
    }
}
