/*
 * Shows one device's details and saves the edits made to them. initView asks the presenter to load
 * the device by the intent's uid and closes the screen when that fails. The presenter answers
 * through showDevice, which fills the fields and decides which sections are visible. Save sends
 * each changed part as its own presenter call, and delete goes through a confirm dialog.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceInfoBinding;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.device.manage.ui.model.DeviceInfoModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceInfoPresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.entity.Device;

/** A device's details (job D3): name and verify code; address and ports of a device added by IP; delete. */
public class DeviceInfoActivity extends BaseActivity<DmActivityDeviceInfoBinding, DeviceInfoPresenter>
        implements DeviceInfoContract.View {
    /**
     * The device last shown by showDevice; the save handler compares the fields against it.
     */
    private Device device;

    @Override
    protected DmActivityDeviceInfoBinding getViewBinding() {
        return DmActivityDeviceInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public DeviceInfoPresenter createPresenter() {
        return new DeviceInfoPresenter(new DeviceInfoModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!getP().setDevice(getIntent().getStringExtra("intent_device_uid"))) {
            finish();
        }
    }

    @Override
    public void setListener() {
        binding.btSave.setOnClickListener(v -> {
            String name = binding.etName.getText().toString().trim();
            // An empty name stops the whole save, so none of the other fields are sent either.
            if (name.isEmpty()) {
                showMessage(R.string.input_device_name);
                return;
            } else if (!name.equals(device.getDeviceName())) {
                getP().modifyName(name);
            }
            String authCode = binding.etAuthCode.getText().toString();
            // An empty auth code field keeps the current code.
            if (!authCode.isEmpty() && !authCode.equals(device.getAuthCode())) {
                getP().modifyAuthCode(authCode);
            }
            // The account section is visible only when isIpAdd or isHsCloudDevice is true (see
            // showDevice), and there its user and password are sent on every save, changed or not.
            if (binding.llAccount.getVisibility() == View.VISIBLE) {
                getP().modifyUserAndPassword(binding.etUser.getText().toString().trim(), binding.etPassword.getText().toString());
            }
            // The address and both ports are sent trimmed, exactly as typed.
            if (device.isIpAdd()) {
                getP().modifyAddress(binding.etIp.getText().toString().trim(), binding.etPort.getText().toString().trim(),
                        binding.etCgiPort.getText().toString().trim());
            }
        });
        binding.btDelete.setOnClickListener(v -> new AlertDialog.Builder(this).setMessage(R.string.device_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.general_confirm, (d, w) -> getP().deleteDevice())
                .show());
    }

    @Override
    public void showDevice(Device device) {
        this.device = device;
        binding.tvUid.setText(device.getShowCid());
        binding.etName.setText(device.getDeviceName());
        binding.llAddress.setVisibility(device.isIpAdd() ? View.VISIBLE : View.GONE);
        binding.llAccount.setVisibility(device.isIpAdd() || device.isHsCloudDevice() ? View.VISIBLE : View.GONE);
        binding.etUser.setText(device.getDevUserName());
        // For a device added by IP, the address field is filled from the device's cid.
        binding.etIp.setText(device.getCid());
        binding.etPort.setText(String.valueOf(device.getStreamPort()));
        binding.etCgiPort.setText(String.valueOf(device.getHttpPort()));
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.general_modify_success);
    }

    @Override
    public void showDeleteSuccess() {
        // The screen closes once the presenter reports the delete is done.
        finish();
    }
}
