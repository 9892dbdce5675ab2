/*
 * Lists a device's shortcut sub-devices and lets the user rename each one or toggle its
 * visibility. initView builds the adapter from the inherited device and routes row events to the
 * presenter. processLogic then asks the presenter to load data, and the presenter reports back
 * through the View methods: data goes to the adapter, a change triggers a full redraw, and limit,
 * encoding and success notices appear as snackbars. The adapter field is only set in initView, so
 * every View callback that touches it depends on initView having run first.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceShortcutSettingBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceShortcutSettingAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceShortcutSettingContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceShortcutSettingModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceShortcutSettingPresenter;

import java.util.Objects;

public class DeviceShortcutSettingActivity extends BaseDeviceActivity<ActivityDeviceShortcutSettingBinding, DeviceShortcutSettingContract.Presenter> implements DeviceShortcutSettingContract.View {
    private DeviceShortcutSettingAdapter shortcutSettingAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_shortcut_management));

        shortcutSettingAdapter = new DeviceShortcutSettingAdapter(device);
        shortcutSettingAdapter.setOnItemClickListener(new DeviceShortcutSettingAdapter.OnItemClickListener() {
            @Override
            public void onModifyName(SubDevice data) {
                // A new dialog is built on every rename tap and pre-filled with the current name,
                // so no dialog state is kept between taps.
                MyDialog2 dialog = new MyDialog2(mContext);
                dialog.setTitle(R.string.key_device_manager_modify_name);
                dialog.setEditHintText(R.string.key_device_name);
                // Passes the dialog a length of 60 and a pattern that matches '<' or '>'; the
                // dialog applies both to what can be typed.
                dialog.setEtInputLimit(60, "[<>]");
                dialog.setEtMessage(data.getName());
                dialog.setPositiveClickListener(R.string.key_confirm, () -> {
                    // Input is trimmed before the check, so "   " becomes "" and the early return
                    // leaves the dialog open without sending anything.
                    String editStr = dialog.getEditText().trim();
                    if (TextUtils.isEmpty(editStr)) {
                        return;
                    }
                    // The dialog closes before the rename request, and the presenter gets the
                    // trimmed text rather than the raw input.
                    dialog.dismiss();
                    getP().modifyName(data, editStr);
                });
                dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
                dialog.show();
            }

            @Override
            public void onClick(SubDevice data) {
                // A row tap hands visibility switching to the presenter, which may answer through
                // showEnableLimit instead of changing the row.
                getP().switchVisibility(data);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvShortcutList.setLayoutManager(linearLayoutManager);
        // The value 1 equals DividerItemDecoration.VERTICAL, matching the vertical layout manager
        // set just above.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, 1);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview);
        // requireNonNull throws if the divider drawable cannot be loaded, so that problem shows up
        // when the screen opens rather than later.
        decoration.setDrawable(Objects.requireNonNull(drawable));
        binding.rvShortcutList.addItemDecoration(decoration);
        binding.rvShortcutList.setAdapter(shortcutSettingAdapter);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().initData();
    }

    @Override
    public DeviceShortcutSettingContract.Presenter createPresenter() {
        return new DeviceShortcutSettingPresenter(new DeviceShortcutSettingModel(), this);
    }

    @Override
    protected ActivityDeviceShortcutSettingBinding getViewBinding() {
        return ActivityDeviceShortcutSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showAttachmentInfo(DeviceAttachmentInfo deviceAttachmentInfo) {
        // Hands the loaded attachment info to the adapter, which builds its rows from it.
        shortcutSettingAdapter.setData(deviceAttachmentInfo);
    }

    @Override
    public void showDataChange() {
        // Rebinds every row after a rename or visibility change, because the callback does not say
        // which item changed.
        shortcutSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEnableLimit() {
        showSnackBar(R.string.key_show_max_hint);
    }

    @Override
    public void showEncodeNotSupport() {
        showSnackBar(R.string.key_encode_not_support);
    }

    @Override
    public void showModifySuccess() {
        showSnackBar(R.string.key_modify_success);
    }
}
