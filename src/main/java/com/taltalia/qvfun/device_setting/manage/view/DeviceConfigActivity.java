package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvfun.device_setting.databinding.DsActivityDeviceConfigBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceConfigPresenter;

/** Device settings: the device's name, saved on the account, and deleting the device. */
public class DeviceConfigActivity
        extends BaseDeviceActivity<DsActivityDeviceConfigBinding, DeviceConfigContract.Presenter>
        implements DeviceConfigContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.etName.setText(getDevice().getDeviceName());
    }

    @Override
    public void processLogic() {
    }

    @Override
    public void setListener() {
        binding.btSave.setOnClickListener(v -> {
            String name = binding.etName.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) getP().modifyDeviceName(name);
        });
        binding.btDelete.setOnClickListener(v -> getP().deleteDevice());
        binding.btDetails.setOnClickListener(v -> startActivity(DeviceDetailActivity.class));
        binding.btAdvance.setOnClickListener(v -> RouterServiceVdp.INSTANCE.mDeviceSetting(
                service -> service.startAdvanceConfigActivity(mContext, createIntent(DeviceAdvanceConfigActivity.class))));
    }

    @Override
    protected DsActivityDeviceConfigBinding getViewBinding() {
        return DsActivityDeviceConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceConfigContract.Presenter createPresenter() {
        return new DeviceConfigPresenter(new DeviceConfigModel(), this);
    }

    @Override
    public void onNameModified(String name) {
        binding.etName.setText(name);
    }

    @Override
    public void onDeviceDeleted() {
        finish();
    }
}
