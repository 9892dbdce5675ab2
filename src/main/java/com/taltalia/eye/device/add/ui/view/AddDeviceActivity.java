package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceModel;
import com.taltalia.eye.device.add.ui.presenter.AddDevicePresenter;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

/**
 * Adds the device of dev_uId (or of the scanned deviceBindQrCodeInfo) to the account: its name and
 * verification code, then the bind.
 */
public class AddDeviceActivity extends TitlebarBaseActivity<DaActivityAddDeviceBinding, AddDeviceContract.Presenter> implements AddDeviceContract.View {

    @Override
    protected DaActivityAddDeviceBinding getViewBinding() {
        return DaActivityAddDeviceBinding.inflate(getInflater());
    }

    @Override
    public AddDeviceContract.Presenter createPresenter() {
        return new AddDevicePresenter(new AddDeviceModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_add_device));
        DeviceAddInfo info = getIntent().getParcelableExtra("deviceBindQrCodeInfo");
        String uid = info != null ? info.getUid() : getIntent().getStringExtra("dev_uId");
        binding.etUid.setEditText(uid == null ? "" : uid);
        if (info != null && info.getAuthCode() != null) binding.etAuthCode.setEditText(info.getAuthCode());
    }

    @Override
    public void setListener() {
        binding.btAdd.setOnClickListener(v -> getP().addDevice(new DeviceCard(binding.etName.getInputText().trim(),
                binding.etUid.getInputText().trim(), binding.etAuthCode.getInputText())));
    }

    @Override
    public void showAddUnsupportedDeviceView() {
        showMessage(R.string.device_add_unsupported);
    }

    @Override
    public void showAddDeviceSucceedView(DeviceCard deviceCard) {
        setResult(RESULT_OK);
        android.content.Intent intent = new android.content.Intent().putExtra("intent_device_uid", deviceCard.getQvDeviceCid());
        com.taltalia.core.export.RouterService.DeviceAdd(service -> service.configDevice(this, intent));
    }
}
