package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareConfigBinding;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.device.manage.ui.model.DeviceShareConfigModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareConfigPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;

/**
 * Shares the device of intent_device_uid with an account, or (editMode 2, with the share's "user")
 * changes or ends that share.
 */
public class DeviceShareConfigActivity extends TitlebarBaseActivity<DmActivityDeviceShareConfigBinding, DeviceShareConfigContract.Presenter> implements DeviceShareConfigContract.View {

    @Override
    protected DmActivityDeviceShareConfigBinding getViewBinding() {
        return DmActivityDeviceShareConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceShareConfigContract.Presenter createPresenter() {
        return new DeviceShareConfigPresenter(new DeviceShareConfigModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
    }

    @Override
    public void processLogic() {
        User user = getIntent().getIntExtra("editMode", 0) == 2 ? (User) getIntent().getSerializableExtra("user") : null;
        getP().init(DeviceManager.getDevice(getIntent().getStringExtra("intent_device_uid")), user);
    }

    @Override
    public void setListener() {
        binding.btSave.setOnClickListener(v -> getP().save(binding.etAccount.getInputText().trim(), binding.etRemark.getInputText(),
                binding.etPowers.getInputText().trim(), binding.etWeekdays.getInputText().trim(), binding.etPeriods.getInputText().trim()));
        binding.btCancelShare.setOnClickListener(v -> getP().removeShare());
    }

    @Override
    public void showShare(User user, boolean isNew) {
        binding.etAccount.setEditText(user.getAccount());
        binding.etAccount.setEnabled(isNew);
        binding.etRemark.setEditText(user.getMemoName() == null ? "" : user.getMemoName());
        binding.etPowers.setEditText(user.getPowers());
        binding.etWeekdays.setEditText(user.getWeekdays());
        binding.etPeriods.setEditText(user.getPeriods());
        binding.btCancelShare.setVisibility(isNew ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showShareSaved() {
        showMessage(R.string.share_config_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showShareRemoved() {
        setResult(RESULT_OK);
        finish();
    }
}
