package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddWifiSetBinding;
import com.taltalia.openapi.QvDeviceSDK;

/**
 * Hands the router's Wi-Fi to the device over the device's own hotspot, which the phone joins first;
 * then the device is in the app again.
 */
public class DeviceAddApWifiSetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddWifiSetBinding, IDeviceAddPresenter> {

    @Override
    protected DncActivityDeviceAddWifiSetBinding getViewBinding() {
        return DncActivityDeviceAddWifiSetBinding.inflate(getInflater());
    }

    @Override
    public IDeviceAddPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_cam_to_app3));
        binding.tvHint.setText(R.string.key_wifi_set_ap_hint);
    }

    @Override
    public void setListener() {
        setRightBackBtn();
        binding.btSend.setOnClickListener(v -> {
            showLoading();
            QvDeviceSDK.getInstance().configWifiByAp(deviceAddInfo.getUid(), deviceAddInfo.getTargetName(),
                    deviceAddInfo.getTargetPassword(), "WPA2", code -> {
                        hideLoading();
                        if (code == 0) onWifiSet();
                        else showResult(code);
                    });
        });
    }

    /** The device has the Wi-Fi: back to the main screen, where the device shows. */
    protected void onWifiSet() {
        showMessage(R.string.key_wifi_set_success);
        backToMain();
    }
}
