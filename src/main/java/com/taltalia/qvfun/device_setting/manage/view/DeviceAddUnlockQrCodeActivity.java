/*
 * Runs in create mode when the intent extra resolves to no QR code, and in edit mode otherwise. In
 * create mode the presenter supplies channel and lock beans, the checkboxes write straight into
 * them, and save hands the same beans to createQrCode with the name and the number of uses. In
 * edit mode the lock boxes are read only, the uses field is hidden, save only renames, and delete
 * is offered. A created code is added to UnlockQrCodeList.qrCodeList and returned to the caller
 * under the same extra key; after a delete the screen returns to DeviceUnlockQrCodeActivity.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.DsActivityDeviceAddUnlockQrCodeBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceAddUnlockQrCodeModel;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceAddUnlockQrCodePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates an unlock QR code (a name, how many uses, the locks it opens); opened with
 * intent_unlock_qr_code_info it renames or deletes that code instead.
 */
public class DeviceAddUnlockQrCodeActivity extends BaseDeviceActivity<DsActivityDeviceAddUnlockQrCodeBinding, DeviceAddUnlockQrCodeContract.Presenter>
        implements DeviceAddUnlockQrCodeContract.View {
    /**
     * These are the objects the checkboxes change, so createQrCode receives the user's lock
     * choices through their selected flags.
     */
    private final List<AddUnlockQrCodeChannelBean> channels = new ArrayList<>();
    /**
     * Null selects create mode; it is set once in initView and every later branch reads it.
     */
    private QvDeviceUnlockQrCodeInfo.QrCode qrCode;

    @Override
    public void initView(Bundle savedInstanceState) {
        qrCode = UnlockQrCodeList.getQvDeviceUnlockQrCode(getIntent().getStringExtra("intent_unlock_qr_code_info"));
        setTitlebar(getString(qrCode == null ? R.string.key_add_unlock_qr_code : R.string.key_edit_unlock_qr_code));
        binding.btDelete.setVisibility(qrCode == null ? View.GONE : View.VISIBLE);
        // The uses field is only shown in create mode, because a rename sends no count.
        binding.etTimes.setVisibility(qrCode == null ? View.VISIBLE : View.GONE);
        if (qrCode != null) {
            binding.etName.setText(qrCode.getQrCodeName());
        }
    }

    @Override
    public void processLogic() {
        if (qrCode == null) {
            getP().initData();
        } else {
            getP().setData(qrCode);
        }
    }

    @Override
    public void setListener() {
        binding.btSave.setOnClickListener(v -> {
            String name = binding.etName.getText().toString().trim();
            // After trimming, an empty name blocks save in both modes.
            if (name.isEmpty()) {
                showMessage(R.string.key_no_name_hint);
            } else if (qrCode != null) {
                getP().modifyUnlockQrCodeName(qrCode, name);
            } else {
                // Empty or non-numeric text gives 0; the same value is passed for both count
                // arguments, so " 5 " sends 5 and 5.
                int times = parseInt(binding.etTimes.getText().toString());
                getP().createQrCode(name, times, times, channels);
            }
        });
        // The delete button is only visible in edit mode, so qrCode is set whenever it can be
        // clicked.
        binding.btDelete.setOnClickListener(v -> getP().deleteUnlockQrCode(qrCode.getQrCodeInfo()));
    }

    private static int parseInt(String text) {
        try {
            // Integer.parseInt also throws NumberFormatException on overflow, so "99999999999"
            // gives 0 as well.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showData(List<AddUnlockQrCodeChannelBean> list) {
        // The list is copied into channels so that save reads the same beans the boxes below write
        // into; clearing first drops beans from an earlier call.
        channels.clear();
        channels.addAll(list);
        // The old boxes are removed so repeated calls do not add duplicates.
        binding.llLocks.removeAllViews();
        for (AddUnlockQrCodeChannelBean channel : list) {
            for (AddUnlockQrCodeChannelBean.Lock lock : channel.getLockList()) {
                CheckBox box = new CheckBox(this);
                box.setText(channel.getChannelName() + " " + lock.getLockName());
                box.setChecked(lock.isSelected());
                // In edit mode the locks are shown but cannot be changed.
                box.setEnabled(qrCode == null);
                box.setOnCheckedChangeListener((b, checked) -> lock.setSelected(checked));
                binding.llLocks.addView(box);
            }
        }
    }

    @Override
    public void showCreateSuccess(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String url) {
        UnlockQrCodeList.qrCodeList.add(qrCode);
        // The new code's info string goes back under the key initView reads, so the caller can
        // resolve it the same way.
        setResult(RESULT_OK, new Intent().putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo()));
        finish();
    }

    @Override
    public void showDeleteSuccess() {
        // CLEAR_TOP with SINGLE_TOP reuses a DeviceUnlockQrCodeActivity already in the task and
        // closes the screens above it, instead of stacking a new copy.
        startActivity(DeviceUnlockQrCodeActivity.class, intent -> intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo()));
        finish();
    }

    @Override
    public void showModifySuccess() {
        finish();
    }

    @Override
    public DeviceAddUnlockQrCodeContract.Presenter createPresenter() {
        return new DeviceAddUnlockQrCodePresenter(new DeviceAddUnlockQrCodeModel(), this);
    }

    @Override
    protected DsActivityDeviceAddUnlockQrCodeBinding getViewBinding() {
        return DsActivityDeviceAddUnlockQrCodeBinding.inflate(getLayoutInflater());
    }
}
