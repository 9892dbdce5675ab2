/*
 * Device detail screen that shows the model, uid, IP address, firmware version and battery level,
 * with each row shown or hidden through showOrHideView. It uses the same network gate as the
 * settings screens. processLogic queries the device state only when online; otherwise it shows a
 * touch-blocking offline panel with a retry button. onResume calls showDeviceInfo on each return,
 * and the IP address and version rows open other screens by route path.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceDetailBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceDetailModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceDetailPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.Locale;

public class DeviceDetailActivity extends BaseDeviceActivity<DciActivityDeviceDetailBinding, DeviceDetailContract.Presenter> implements DeviceDetailContract.View {
    @Override
    public void hideView() {
        // The offline panel replaces the scrollable details; showView switches them back.
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_device_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().showDeviceInfo();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without a network, no query is sent; the offline panel and a message appear instead.
        if (QvNetUtil.isNetworkConnected(mContext)) {
            getP().queryCurrentState();
        } else {
            hideView();
            showMessage(R.string.key_network_unavailable);
        }
    }

    @Override
    public DeviceDetailContract.Presenter createPresenter() {
        return new DeviceDetailPresenter(new DeviceDetailModel(), this);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Returning true consumes all touches on the offline panel, so the rows beneath it cannot
        // be tapped.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((view, motionEvent) -> true);
        binding.ovIpAddress.setOnClickListener(v -> navigationView("/deviceConfig/staticIpActivity", "IOT_IPC"));
        binding.ovVersion.setOnClickListener(v -> navigationView("/deviceConfig/cloudUpgradeIpActivity"));

        // Retry repeats the network check and query, but leaves the panel visible itself.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (QvNetUtil.isNetworkConnected(mContext)) {
                getP().queryCurrentState();
            } else {
                showMessage(R.string.key_network_unavailable);
            }
        });
    }

    @Override
    public void showBatterInfo(int batterResource, int batterLevel) {
        // %% prints a literal percent sign, and Locale.ENGLISH keeps Western digits in any system
        // language; 85 gives "85%".
        String level = String.format(Locale.ENGLISH, "%d%%", batterLevel);
        binding.ovBatter.setEndIcon(batterResource);
        binding.ovBatter.setSubName(level);
    }

    @Override
    public void showIpAddressInfo(boolean clickable, String ipAddress) {
        // Clickability and the arrow follow the same flag, so a row that cannot be edited shows no
        // arrow.
        binding.ovIpAddress.setClickable(clickable);
        binding.ovIpAddress.setSubName(ipAddress);
        binding.ovIpAddress.setShowArrow(clickable);
    }

    @Override
    public void showOrHideView(int which, boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        // Indices 0 to 3 map to model, IP address, version and battery. The uid row is not among
        // them, and other indices are ignored.
        switch (which) {
            case 0:
                binding.ovDeviceModel.setVisibility(visibility);
                break;
            case 1:
                binding.ovIpAddress.setVisibility(visibility);
                break;
            case 2:
                binding.ovVersion.setVisibility(visibility);
                break;
            case 3:
                binding.ovBatter.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void showVersionInfo(int status, boolean clickable, String versionInfo) {
        LogUtil.i("showDeviceVersion status = " + status);
        binding.ovVersion.setSubName(versionInfo);
        binding.ovVersion.setClickable(clickable);
        // Statuses 2 and 7 show the upgrading text, and 4 shows the new-version icon. Each case
        // clears the other indicator, so a value left from an earlier call does not stay.
        switch (status) {
            case 2:
            case 7:
                binding.ovVersion.setNameEnd(getString(R.string.key_upgrading));
                binding.ovVersion.setEndIcon(null);
                break;
            case 4:
                binding.ovVersion.setEndIcon(R.drawable.publico_icon_new_version);
                binding.ovVersion.setNameEnd(null);
                break;
            // Any other status clears both the icon and the text.
            default:
                binding.ovVersion.setEndIcon(null);
                binding.ovVersion.setNameEnd(null);
                break;
        }
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected DciActivityDeviceDetailBinding getViewBinding() {
        return DciActivityDeviceDetailBinding.inflate(getInflater());
    }

    @Override
    public void showModelInfo(String model) {
        binding.ovDeviceModel.setSubName(model);
    }

    @Override
    public void showUid(String uid) {
        binding.ovUid.setSubName(uid);
    }

}
