/*
 * Unlock settings menu for a device, where each row either asks the presenter to change a state or
 * opens another screen. processLogic asks the presenter for the current state, and the presenter
 * answers through showOrHideView for each row and through the two switch-status methods. Password
 * changes are started by the presenter through showModifyPassword. A successful result for request
 * code 1 is passed back to the presenter's onPasswordCheck.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockConfigBinding;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockConfigPresenter;

public class DeviceUnlockConfigActivity extends BaseDeviceActivity<ActivityDeviceUnlockConfigBinding, DeviceUnlockConfigContract.Presenter> implements DeviceUnlockConfigContract.View {
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_unlock_settings));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a successful result for request code 1 reaches the
        // presenter.
        if (requestCode == 1){
            if (resultCode == -1){
                getP().onPasswordCheck();
            }
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        // The quick-unlock, password and biometric rows go through the presenter, while the QR,
        // lock-time and shortcut rows open their screens directly.
        binding.ovQuickUnlock.setOnClickListener(view -> getP().switchQuickUnlockStatus());
        binding.ovModifyPassword.setOnClickListener(view -> getP().modifyPassword());
        binding.ovQrUnlock.setOnClickListener(view -> startActivity(DeviceUnlockQrCodeActivity.class));
        binding.ovBiologicalUnlock.setOnClickListener(view -> getP().switchBiologicalUnlockStatus());
        binding.ovUnlockTime.setOnClickListener(view -> startActivity(DeviceLockTimeActivity.class));
        binding.ovUnlockShortcut.setClickListener(view -> startActivity(DeviceAddUnlockShortcutsActivity.class));
    }

    @Override
    public void showOrHideView(int index, boolean show) {
        // false maps to GONE rather than INVISIBLE, so a hidden row gives up its space in the
        // layout.
        int visible = show ? View.VISIBLE : View.GONE;
        // Indices 0 to 5 follow the row order quick unlock, password, QR, biometric, unlock time,
        // shortcut; any other index is ignored.
        switch (index) {
            case 0:
                binding.ovQuickUnlock.setVisibility(visible);
                break;
            case 1:
                binding.ovModifyPassword.setVisibility(visible);
                break;
            case 2:
                binding.ovQrUnlock.setVisibility(visible);
                break;
            case 3:
                binding.ovBiologicalUnlock.setVisibility(visible);
                break;
            case 4:
                binding.ovUnlockTime.setVisibility(visible);
                break;
            case 5:
                binding.ovUnlockShortcut.setVisibility(View.GONE); // 快捷开锁始终隐藏
                break;
        }
    }

    @Override
    public void showQuickUnlockStatus(boolean isOpen) {
        // Only sets the switch state shown on screen; the actual toggle is requested through
        // switchQuickUnlockStatus.
        binding.ovQuickUnlock.setSwitchStatus(isOpen);
    }

    @Override
    public void showBiologicalStatus(boolean isOpen) {
        binding.ovBiologicalUnlock.setSwitchStatus(isOpen);
    }

    @Override
    public void showModifyPassword() {
        // Passes 1 under "intent_modify_type" to the verification-code screen, which is started
        // without a request code, so no result returns here.
        startActivity(DeviceVerificationCodeModifyActivity.class, intent -> intent.putExtra("intent_modify_type", 1));
    }

    @Override
    public void showPasswordError() {
        showMessage(R.string.key_sdk_password_error);
    }

    @Override
    public DeviceUnlockConfigContract.Presenter createPresenter() {
        return new DeviceUnlockConfigPresenter(new DeviceUnlockConfigModel(), this);
    }

    @Override
    protected ActivityDeviceUnlockConfigBinding getViewBinding() {
        return ActivityDeviceUnlockConfigBinding.inflate(getLayoutInflater());
    }


}
