/*
 * Shares the Wi-Fi-set layout with the hotspot screen but changes the button label. Sound starts
 * in processLogic using the uid, Wi-Fi name and password from deviceAddInfo. It is stopped both
 * when the button is pressed and in onDestroy, so closing the screen stops it.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddWifiSetBinding;
import com.taltalia.openapi.QvDeviceSDK;

/** Plays the router's Wi-Fi to the device as sound while the screen is open; Next goes on to add it. */
public class DeviceAddVoiceWifiSetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddWifiSetBinding, IDeviceAddPresenter> {
    /**
     * The request code passed to the device-add service when adding continues from this screen.
     */
    private static final int REQUEST_CODE_ADD = 1;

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
        binding.tvHint.setText(R.string.key_wifi_set_voice_hint);
        binding.btSend.setText(R.string.key_next);
    }

    @Override
    public void processLogic() {
        // A non-zero return means sending did not start, and that code is shown to the user
        // through showResult.
        int ret = QvDeviceSDK.getInstance().configWifiByVoiceStart(deviceAddInfo.getUid(), deviceAddInfo.getTargetName(), deviceAddInfo.getTargetPassword());
        if (ret != 0) showResult(ret);
    }

    @Override
    public void setListener() {
        setRightBackBtn();
        binding.btSend.setOnClickListener(v -> {
            // Sound is stopped before the screen navigates away, so it does not keep playing
            // during the next step.
            QvDeviceSDK.getInstance().configWifiByVoiceStop();
            // If only the Wi-Fi is being set, the device is already in the app, so the flow
            // returns to the main screen. Otherwise a fresh intent goes to the device-add service
            // and this screen closes.
            if (isOnlyConfigWifi()) {
                backToMain();
            } else {
                RouterService.DeviceAdd(service -> service.directAddDevice(this, REQUEST_CODE_ADD, createIntent()));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This covers leaving the screen by back or title-bar navigation, where the button's stop
        // call never runs.
        QvDeviceSDK.getInstance().configWifiByVoiceStop();
        super.onDestroy();
    }
}
