/*
 * Shows reset instructions under a titled bar and lets the user confirm that the device reset
 * worked. The confirm button returns RESULT_OK and closes the screen. DeviceAddResetActivity
 * starts this screen under REQUEST_CODE_HINT and treats that result as a Next press. Leaving by
 * the back button returns Android's default RESULT_CANCELED, which the caller ignores.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.app.Activity;
import android.os.Bundle;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddResetHintBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddResetHintModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddResetHintPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

public class DeviceAddResetHintActivity extends TitlebarBaseActivity<DncActivityDeviceAddResetHintBinding, DeviceAddResetHintContract.Presenter> implements DeviceAddResetHintContract.View {

    @Override
    public void setListener() {
        setRightBackBtn();
        binding.btResetSuccess.setOnClickListener(v -> {
            // The result must be set before finish(), or the caller receives RESULT_CANCELED and
            // does not continue.
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    @Override
    public DeviceAddResetHintContract.Presenter createPresenter() {
        return new DeviceAddResetHintPresenter(new DeviceAddResetHintModel(), this);
    }

    @Override
    protected DncActivityDeviceAddResetHintBinding getViewBinding() {
        return DncActivityDeviceAddResetHintBinding.inflate(getInflater());
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_reset));
    }

    @Override
    public void processLogic() {
        // Adds nothing beyond the base class processing.
        super.processLogic();
    }
}
