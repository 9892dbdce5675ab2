/*
 * Lets the user switch one device's network between automatic addressing and a manually entered
 * IP, gateway and subnet mask. On start it asks the presenter for the current settings, or shows a
 * network-unavailable overlay when the phone is offline. The presenter fills the form through
 * showNetworkSettingStatus. On save, the IP and gateway are validated here before the presenter is
 * asked to apply them. The launch intent doubles as the result data, so extras written onto it
 * before finishing reach the caller with result code 205.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetStaticIpBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.config.ui.model.DeviceSetStaticIpModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceSetStaticIpPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvNetUtil;

@Route(path = "/deviceConfig/staticIpActivity")
public class DeviceSetStaticIpActivity extends BaseDeviceActivity<DcActivityDeviceSetStaticIpBinding,
        DeviceSetStaticIpContract.Presenter> implements DeviceSetStaticIpContract.View {
    /**
     * Both come from the launch intent and are passed unchanged to every presenter call; index
     * defaults to 1 when the extra is missing.
     */
    private String typeExtra;
    private int index;
    private String ipRules = "((2(5[0-5]|[0-4]\\d))|" +
            "((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))" +
            "|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}";

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_manager_ip_config));
        typeExtra = getIntent().getStringExtra("intent_device_type");
        index = getIntent().getIntExtra("index", 1);
        // The result is set before any work, so leaving by back still returns code 205 with this
        // intent.
        setResult(205, getIntent());
        // Seeds the returned IP extra with the incoming address type value; showConfigSuccess
        // overwrites it with the saved IP.
        getIntent().putExtra("intent_device_control_ip_config", getIntent().getStringExtra("intent_ip_address_type"));
    }

    @Override
    public void processLogic() {
        // With no connection the fetch is skipped and the overlay's retry button becomes the way
        // to load the settings.
        if (QvNetUtil.isNetworkConnected(mContext)) {
            getP().getDeviceNetWorkSetting(index, typeExtra);
        }else{
            hideView();
            showMessage(R.string.key_network_unavailable);
        }
    }

    @Override
    public void setListener() {
        // Consuming every touch keeps taps from reaching the form behind the overlay.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            // Automatic mode locks all three address fields, and manual mode unlocks them and
            // moves focus to the IP field.
            if (checkedId == R.id.rb_auto_set) {
                binding.etIp.setEditEnable(false);
                binding.etSubMask.setEditEnable(false);
                binding.etGateway.setEditEnable(false);
                binding.etIp.setEnabled(false);
                binding.etSubMask.setEnabled(false);
                binding.etGateway.setEnabled(false);
            } else if (checkedId == R.id.rb_manual_set) {
                binding.etIp.setEditEnable(true);
                binding.etSubMask.setEditEnable(true);
                binding.etGateway.setEditEnable(true);
                binding.etIp.setEnabled(true);
                binding.etSubMask.setEnabled(true);
                binding.etGateway.setEnabled(true);
                binding.etIp.requestFocus();
            }
        });
        binding.btSave.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, so only one toast appears; the
            // subnet mask is passed on without a check here.
            if (!isIp(binding.etIp.getIpAddress())) {
                ToastUtils.showS(getString(R.string.key_ip_format_error));
            } else if (!isIp(binding.etGateway.getIpAddress())) {
                ToastUtils.showS(getString(R.string.key_config_gateway_format_error));
            // the IP and the gateway must share their first three octets
            } else if (!binding.etIp.getIpAddress().substring(0, binding.etIp.getIpAddress().lastIndexOf("."))
                    .equals(binding.etGateway.getIpAddress().substring(0, binding.etGateway.getIpAddress().lastIndexOf(".")))) {
                ToastUtils.showS(getString(R.string.operation_fail));
            }else{
                // The auto flag comes from the checked radio button; the field values are sent
                // even in automatic mode.
                getP().setDeviceNetworkSetting(index, typeExtra, binding.rgType.getCheckedRadioButtonId() == R.id.rb_auto_set,
                        binding.etIp.getIpAddress(), binding.etGateway.getIpAddress(), binding.etSubMask.getIpAddress());
            }
        });
        binding.llBackground.setOnClickListener(v -> hideSoftInput());
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            getP().getDeviceNetWorkSetting(index, typeExtra);
        });
    }

    /**
     * String.matches requires the whole string to fit the pattern, so trailing text fails.
     */
    public boolean isIp(String ipAddress) {
        return ipAddress.matches(ipRules);
    }

    @Override
    protected DcActivityDeviceSetStaticIpBinding getViewBinding() {
        return DcActivityDeviceSetStaticIpBinding.inflate(getInflater());
    }

    @Override
    public DeviceSetStaticIpContract.Presenter createPresenter() {
        return new DeviceSetStaticIpPresenter(new DeviceSetStaticIpModel(), this);
    }

    @Override
    public void showConfigSuccess() {
        showMessage(R.string.operation_success);
        // Replaces the seeded value so the caller gets the newly saved IP and the same index it
        // sent.
        getIntent().putExtra("intent_device_control_ip_config", binding.etIp.getIpAddress());
        getIntent().putExtra("index", index);

        finish();
    }

    @Override
    public void showNetworkSettingStatus(boolean autoSet,String ip,String gateway,String subMask) {
        // Both buttons are set explicitly, which also fires the group listener and locks or
        // unlocks the fields to match.
        binding.rbAutoSet.setChecked(autoSet);
        binding.rbManualSet.setChecked(!autoSet);
        binding.etIp.setIpAddress(ip);
        binding.etGateway.setIpAddress(gateway);
        binding.etSubMask.setIpAddress(subMask);
    }

    @Override
    public void showView() {
        // showView and hideView swap between the form and the overlay so that only one of them is
        // visible.
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }
}
