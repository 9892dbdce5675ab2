/*
 * Changes a device's verification code, entering the new code twice and the old code only when the
 * presenter asks for it. The presenter receives the modify type from the intent and calls back to
 * show or hide the old-code field and to report success. Validation callbacks set statusOld and
 * statusNew, and the confirm button is enabled only while both are true. Device change events
 * arriving over EventBus are remembered in a flag, so a state listener registered later still
 * hears about one. In init mode, back and success both return to the main screen instead of simply
 * closing.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDevVerificationCodeModifyBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.config.ui.model.DeviceVerifyCodeModifyModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceVerifyCodeModifyPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.LanguageUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/deviceConfig/passwordModifyActivity")
public class DeviceVerificationCodeModifyActivity
        extends BaseDeviceActivity<DcActivityDevVerificationCodeModifyBinding, DeviceVerificationCodeModifyContract.Presenter>
        implements DeviceVerificationCodeModifyContract.View {
    /**
     * Values for the INTENT_MODIFY_TYPE extra; only TYPE_INIT changes behavior here, and every
     * other value follows the TYPE_DEVICE path.
     */
    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_UNLOCK = 1;
    public static final int TYPE_INIT = 3;
    public static final String INTENT_MODIFY_TYPE = "intent_modify_type";
    public static final String INTENT_IS_SHARE_DEVICE = "intent_is_share_device";

    int modifyType;
    private boolean isShareDevice;
    private boolean statusOld;
    /**
     * Confirm is enabled only when statusOld and statusNew are both true; statusOld becomes true
     * by default once the old-code field is hidden.
     */
    private boolean statusNew;
    private boolean isInit;
    /**
     * Records that a change event for this device arrived since the last confirm, so it can be
     * replayed to a listener registered afterwards.
     */
    private boolean isDeviceChangeMessage;
    private DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts disabled until the validation callbacks report valid input.
        binding.btConfirm.setEnabled(false);
        if (LanguageUtil.isRussian()) {
            binding.cevConfirm.setEtHintTextSize(10);
        }
    }

    @Override
    public void onBackPressed() {
        if (isInit) {
            backToMain();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent messageDeviceChangeEvent) {
        LogUtil.i("onDeviceChangeMessage");
        // Events for other devices are ignored by comparing the event's uid with the current
        // device's cid.
        if (device.getCid().equals(messageDeviceChangeEvent.getUid())) {
            isDeviceChangeMessage = true;
            if (deviceStateChangeListener != null) {
                deviceStateChangeListener.onChange();
            }
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        modifyType = getIntent().getIntExtra(INTENT_MODIFY_TYPE, TYPE_DEVICE);
        isShareDevice = getIntent().getBooleanExtra(INTENT_IS_SHARE_DEVICE, false);
        // The presenter must receive the modify type before the inputs are wired, since it decides
        // whether the old-code field is needed.
        getP().setDevice(modifyType);

        InputCheckHelper.OnCheckListener listener = status -> {
            statusNew = status;
            checkStatus();
        };
        // Both branches install the same new and confirm checks; init mode differs only in the
        // hint text, the isInit flag and the title bar setup below.
        if (modifyType == TYPE_INIT) {
            isInit = true;
            InputCheckHelper.setDeviceVerificationCodeCheck(device, binding.cevNew, binding.cevConfirm, listener);
            binding.tvHint.setText(R.string.key_check_code_init_pwd_hint);
        } else {
            InputCheckHelper.setDeviceVerificationCodeCheck(device, binding.cevNew, binding.cevConfirm, listener);
            binding.tvHint.setText(R.string.key_modify_check_code);
        }

        setTransparentTitleBar(!isInit);
        if (isInit) {
            setRightBackBtn();
        }
    }

    @Override
    public void setDeviceStateChangeListener(DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener) {
        this.deviceStateChangeListener = deviceStateChangeListener;
        // Replays an event that arrived before the listener existed, so a change event is not lost
        // whichever side comes first.
        if (isDeviceChangeMessage) {
            deviceStateChangeListener.onChange();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        QvSoftKeyBoardListener.SetListener(this, (hasShow, height) -> {
            if (hasShow) {
                // Scrolling by the view's own height moves the form to its bottom so it stays
                // visible above the keyboard; closing the keyboard scrolls back to the top.
                binding.svWindow.smoothScrollTo(0, binding.svWindow.getHeight());
            } else {
                binding.svWindow.smoothScrollTo(0, 0);
            }
        });

        binding.btConfirm
                .setOnClickListener(v -> {
                    // Clearing the flag first means only change events that arrive after this
                    // confirm can trigger the listener.
                    isDeviceChangeMessage = false;
                    if (QvNetUtil.isNetworkConnected(mContext)) {
                        getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
                    } else {
                        showMessage(R.string.key_network_unavailable);
                        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
                    }
                });
        binding.llBackground.setOnClickListener(v -> hideSoftInput());
        // The overlay consumes all touches so the form behind it can't be used while it is shown.
        binding.clNetworkUnavailable.getRoot().setOnTouchListener((v, event) -> true);
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry checks connectivity again and resends the same inputs, hiding the overlay
                // only when online.
                if (QvNetUtil.isNetworkConnected(mContext)) {
                    binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
                    getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
                }else{
                    showMessage(R.string.key_network_unavailable);
                    binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.general_modify_success);
        // Shared devices close without setting a result, init mode returns to main, and the
        // remaining cases finish with RESULT_OK.
        if (isShareDevice) {
            finish();
        } else {
            if (isInit) {
                backToMain();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void showOrHideOldPassword(boolean visible) {
        binding.cevOld.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            InputCheckHelper.setNotEmptyCheck(binding.cevOld, status -> {
                statusOld = status;
                checkStatus();
            });
        } else {
            // With the field hidden, the confirm button depends on the new-code checks alone; for
            // example, a visible but empty old field keeps statusOld false and the button
            // disabled.
            statusOld = true;
        }
    }

    @Override
    protected DcActivityDevVerificationCodeModifyBinding getViewBinding() {
        return DcActivityDevVerificationCodeModifyBinding.inflate(getInflater());
    }

    @Override
    public DeviceVerificationCodeModifyContract.Presenter createPresenter() {
        return new DeviceVerifyCodeModifyPresenter(new DeviceVerifyCodeModifyModel(), this);
    }

    private void checkStatus() {
        binding.btConfirm.setEnabled(statusOld && statusNew);
    }
}
