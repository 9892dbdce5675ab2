/*
 * Changes a device's password or unlock password, or sets an initial password, depending on a
 * modify type passed in the intent. The type chooses the input checker and the hint text. The
 * presenter decides, through showOrHideOldPassword, whether the old password is asked for. The
 * confirm button is enabled only when both the old-field and new-field checks pass. A
 * device-change event from EventBus for this device sets a flag and notifies the presenter's
 * listener, and a listener registered later is still told about an earlier change. After a
 * successful change, the screen leaves in one of three ways: by opening share management, by
 * returning to main, or by finishing with RESULT_OK.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDevVerificationCodeModifyBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceVerifyCodeModifyModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceVerifyCodeModifyPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceVerificationCodeModifyActivity extends BaseDeviceActivity<ActivityDevVerificationCodeModifyBinding, DeviceVerificationCodeModifyContract.Presenter> implements DeviceVerificationCodeModifyContract.View {
    /**
     * Both start false, so confirm stays disabled until each check has reported success.
     */
    private boolean statusOld = false, statusNew = false;
    /**
     * True only for type 3, initial password setup. In that mode back goes to main instead of the
     * previous screen.
     */
    private boolean isInit = false;
    int modifyType;
    private boolean isShareDevice;
    private boolean isDeviceChangeMessage;
    private DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener;

    @Override
    public void onBackPressed() {
        if (isInit) {
            backToMain();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceChangeMessage");
        // Only events whose uid equals this device's cid count. Others are ignored.
        if (device.getCid().equals(event.getUid())) {
            isDeviceChangeMessage = true;
            if (deviceStateChangeListener != null) {
                deviceStateChangeListener.onChange();
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.btConfirm.setEnabled(false);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // A missing extra gives 0, which falls through to the default branch, a normal device
        // password change.
        int mModifyType = 0;
        mModifyType = getIntent().getIntExtra("intent_modify_type", mModifyType);
        modifyType = mModifyType;
        isShareDevice = getIntent().getBooleanExtra("intent_is_share_device", false);
        getP().setDevice(modifyType);
        // One listener serves both the new and confirm fields, and its result drives statusNew.
        InputCheckHelper.OnCheckListener listener = status -> {
            statusNew = status;
            checkStatus();
        };
        // Types 1 and 3 are special. Any other value, such as 0 or 2, uses the device-password
        // checker with the change-password hint.
        switch(modifyType) {
            // unlock password
            case 1:
                InputCheckHelper.setDeviceUnlockPasswordCheck(device, binding.cevNew, binding.cevConfirm, listener);
                binding.tvHint.setText(R.string.key_modify_unlock_password);
                break;
            // initial device password
            case 3:
                isInit = true;
                InputCheckHelper.setDevicePasswordCheck(device, binding.cevNew, binding.cevConfirm, listener);
                binding.tvHint.setText(R.string.key_init_pwd_hint);
                break;
            default:
                InputCheckHelper.setDevicePasswordCheck(device, binding.cevNew, binding.cevConfirm, listener);
                binding.tvHint.setText(R.string.key_change_password);
                break;
        }
        // Initial setup uses an opaque title bar and a right-side back button. Other modes use a
        // transparent title bar.
        setTransparentTitleBar(!isInit);
        if (isInit) {
            setRightBackBtn();
        }
    }

    @Override
    public void setDeviceStateChangeListener(DeviceVerificationCodeModifyContract.DeviceStateChangeListener listener) {
        deviceStateChangeListener = listener;
        // Replays a change that arrived before the listener was registered, so the event is not
        // lost.
        if (isDeviceChangeMessage) {
            listener.onChange();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        QvSoftKeyBoardListener.SetListener(this, (isShow, keyboardHeight) -> {
            // Scrolls down while the keyboard is shown so the lower fields stay visible, and back
            // to the top when it hides.
            if (isShow) {
                binding.svWindow.smoothScrollTo(0, binding.svWindow.getHeight());
            } else {
                binding.svWindow.smoothScrollTo(0, 0);
            }
        });

        binding.btConfirm.setOnClickListener(v -> {
            // Clears the flag before each submit, so only device changes after this attempt are
            // replayed to a listener set later.
            isDeviceChangeMessage = false;
            getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
        });

        binding.llBackground.setOnClickListener(v -> hideSoftInput());
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.key_modify_success);
        // A shared device opens share management for this uid, then closes this screen.
        if (isShareDevice) {
            RouterService.DeviceManage(service -> {
                Intent intent = new Intent();
                intent.putExtra("intent_device_uid", device.getCid());
                service.deviceShareManager(this, intent);
            });
            finish();
        } else if (isInit) {
            // Initial setup started from preview just closes. Otherwise it returns to main.
            if (getIntent().getBooleanExtra("intent_from_preview", false)) {
                finish();
                return;
            }
            backToMain();
        } else {
            // A normal change reports RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showOrHideOldPassword(boolean isShow){
        binding.cevOld.setVisibility(isShow?View.VISIBLE:View.GONE);

        // When shown, the old field must be non-empty. When hidden, statusOld is forced true, so
        // only the new-password check gates confirm.
        if(isShow){
            InputCheckHelper.setNotEmptyCheck(binding.cevOld, status -> {
                statusOld = status;
                checkStatus();
            });
        }else{
            statusOld = true;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public DeviceVerificationCodeModifyContract.Presenter createPresenter() {
        return new DeviceVerifyCodeModifyPresenter(new DeviceVerifyCodeModifyModel(), this);
    }

    @Override
    protected ActivityDevVerificationCodeModifyBinding getViewBinding() {
        return ActivityDevVerificationCodeModifyBinding.inflate(getLayoutInflater());
    }

    private void checkStatus() {
        // For example, a shown but empty old field gives false, which keeps confirm disabled even
        // when the new password is valid.
        binding.btConfirm.setEnabled(statusOld && statusNew);
    }
}
