/*
 * Shows a device's detail rows. The presenter fills the battery, IP, version, model and UID rows
 * through the View callbacks, and each callback writes into one row of the bound layout. Device
 * info is requested again on every resume, and the current state is queried from processLogic.
 * Tapping the version row passes the device uid to the device-config router service's update call.
 * The IP row's click listener is empty, so showIpAddressInfo only changes how clickable the row
 * looks.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceDetailBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceDetailContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceDetailModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceDetailPresenter;
import com.taltalia.qvlib.util.LogUtil;

import java.util.Locale;

public class DeviceDetailActivity extends BaseDeviceActivity<ActivityDeviceDetailBinding, DeviceDetailContract.Presenter> implements DeviceDetailContract.View {
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so the rows are filled again each time the screen
        // returns to the foreground.
        getP().showDeviceInfo();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovIpAddress.setOnClickListener(v -> {

        });
        binding.ovVersion.setOnClickListener(view -> {
            Intent intent = new Intent();
            // uid comes from the base activity and reaches the router under the
            // "intent_device_uid" key.
            intent.putExtra("intent_device_uid", uid);
            RouterService.DeviceConfig(service -> service.update(mContext, intent));
        });
    }

    @Override
    public void showBatterInfo(int endIcon, int batteryLevel) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, and "%%" prints a
        // literal percent sign, so 85 becomes "85%".
        String percentStr = String.format(Locale.ENGLISH,"%d%%", batteryLevel);
        binding.ovBatter.setEndIcon(endIcon);
        binding.ovBatter.setSubName(percentStr);
    }

    @Override
    public void showIpAddressInfo(boolean isClickEnable, String ip) {
        // The clickable flag and the arrow both follow isClickEnable, so the row only shows an
        // arrow when taps are accepted.
        binding.ovIpAddress.setClickable(isClickEnable);
        binding.ovIpAddress.setSubName(ip);
        binding.ovIpAddress.setShowArrow(isClickEnable);
    }

    @Override
    public void showOrHideView(int id, boolean isExist){
        // Ids 0 to 3 select the model, IP, version and battery rows, and any other id changes
        // nothing. For id 0 the model row also needs AppConfig.APP_SHOW_DEVICE_MODEL, so it stays
        // hidden when that flag is off even if isExist is true.
        int visibility = isExist ? View.VISIBLE : View.GONE;
        switch (id) {
            case 0:
                binding.ovDeviceModel.setVisibility(AppConfig.APP_SHOW_DEVICE_MODEL && isExist ? View.VISIBLE : View.GONE);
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
    public void showVersionInfo(int upgradeStatus, boolean isClickEnable, String version) {
        LogUtil.i("showDeviceVersion status = " + upgradeStatus);
        binding.ovVersion.setSubName(version);
        binding.ovVersion.setClickable(isClickEnable);
        // Statuses 2 and 7 show the upgrading text with no icon, and status 4 shows the
        // new-version icon with no text. Every other status clears both, so a marker set by an
        // earlier call does not stay on the row.
        switch (upgradeStatus) {
            case 7:
            case 2:
                binding.ovVersion.setNameEnd(getString(R.string.key_upgrading));
                binding.ovVersion.setEndIcon(null);
                break;
            case 4:
                binding.ovVersion.setEndIcon(R.drawable.publico_icon_new_version);
                binding.ovVersion.setNameEnd(null);
                break;
            default:
                binding.ovVersion.setEndIcon(null);
                binding.ovVersion.setNameEnd(null);
                break;
        }
    }

    @Override
    public void showModelInfo(String deviceModel) {
        binding.ovDeviceModel.setSubName(deviceModel);
    }

    @Override
    public void showUid(String uid) {
        binding.ovUid.setSubName(uid);
    }

    @Override
    public DeviceDetailContract.Presenter createPresenter() {
        // Each call builds a new model and passes this activity as the presenter's view.
        return new DeviceDetailPresenter(new DeviceDetailModel(),this);
    }

    @Override
    protected ActivityDeviceDetailBinding getViewBinding() {
        return ActivityDeviceDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_details));
    }
}
