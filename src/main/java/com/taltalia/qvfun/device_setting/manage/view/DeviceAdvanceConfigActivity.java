/*
 * Shows the device's advanced settings as a fixed array of ten rows, each opening a screen, a
 * dialog or a presenter action. On every resume the presenter is asked for the current state and
 * answers through showOrHideView and showTalkMode; if the device has not yet reported its
 * abilities, all its info is fetched and the state is queried again. The room row is shown or
 * hidden from the device's smart-switch support.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVolumSettingActivity;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceAdvanceConfigBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceAdvanceConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceAdvanceConfigPresenter;

/** Advanced settings of a device (DeviceSettingService.startAdvanceConfigActivity): the entries its presenter shows. */
public class DeviceAdvanceConfigActivity
        extends BaseDeviceActivity<ActivityDeviceAdvanceConfigBinding, DeviceAdvanceConfigContract.Presenter>
        implements DeviceAdvanceConfigContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.cfg_advance_config));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on each resume refreshes the rows after the user comes back from a sub-screen.
        getP().queryCurrentState();
        // Rows that hang on the device's abilities show once the device has told them.
        if (!getDevice().haveQueryConfigAbilityInfo()) {
            DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), ret -> {
                // The second query only runs on a zero result and while the activity is still
                // open, so a closing screen is not updated.
                if (ret == 0 && !isFinishing()) getP().queryCurrentState();
            });
        }
    }

    @Override
    public void setListener() {
        // Row indexes are fixed from 0 to 9, and showOrHideView uses the same indexes.
        View[] rows = binding.rows;
        rows[0].setOnClickListener(v -> startActivity(DeviceVerificationCodeModifyActivity.class));
        rows[1].setOnClickListener(v -> startActivity(DeviceUnlockConfigActivity.class));
        rows[2].setOnClickListener(v -> getP().wifiConfig());
        rows[3].setOnClickListener(v -> {
            ItemsDialog dialog = new ItemsDialog(mContext, new String[]{getString(R.string.cfg_talk_mode_push), getString(R.string.cfg_talk_mode_full_duplex)});
            dialog.setListener(position -> {
                dialog.dismiss();
                // Position 0 is the first item, push to talk, and position 1 is full duplex,
                // matching the order of the strings above.
                getP().setTalkMode(position == 1 ? Device.MODE_TALK_FULL_DUPLEX : Device.MODE_TALK_PUSH);
            });
            dialog.show();
        });
        rows[4].setOnClickListener(v -> getP().timeSync());
        rows[5].setOnClickListener(v -> startActivity(DeviceShortcutSettingActivity.class));
        // Rows 6, 8 and 9 are opened through the router's device-setting service rather than
        // started directly.
        rows[6].setOnClickListener(v -> RouterServiceVdp.INSTANCE.mDeviceSetting(s -> s.startSelectThumb(mContext, createIntent(getClass()))));
        rows[7].setOnClickListener(v -> startActivity(DeviceVolumSettingActivity.class));
        rows[8].setOnClickListener(v -> RouterServiceVdp.INSTANCE.mDeviceSetting(s -> s.startDeviceLanSearchActivity(mContext, createIntent(getClass()))));
        rows[9].setOnClickListener(v -> RouterServiceVdp.INSTANCE.mDeviceSetting(s -> s.startDeviceRoomActivity(mContext, createIntent(getClass()))));
    }

    @Override
    public void processLogic() {
        // Row 9 is only shown when the device supports smart switches.
        binding.rows[9].setVisibility(getDevice().isSupportSmartSwitch() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrHideView(int id, boolean isExist) {
        // Id 10 is mapped onto row 8, the LAN search row; every other id is used as the row index,
        // so valid ids run from 0 to 10, with 8 and 10 both driving row 8.
        binding.rows[id == 10 ? 8 : id].setVisibility(isExist ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTalkMode(int talkMode) {
        // Any talk mode other than full duplex is shown as push to talk.
        binding.rows[3].setNameEnd(getString(talkMode == Device.MODE_TALK_FULL_DUPLEX ? R.string.cfg_talk_mode_full_duplex : R.string.cfg_talk_mode_push));
    }

    @Override
    public void showWifiConfig(DeviceAddInfo info) {
        RouterService.DeviceNetConfig(service -> service.reconfigure(mContext,
                new Intent().putExtra("device_add_info", info).putExtra("intent_device_add_type", 2))); // 2: Wi-Fi only
    }

    @Override
    protected ActivityDeviceAdvanceConfigBinding getViewBinding() {
        return ActivityDeviceAdvanceConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceAdvanceConfigContract.Presenter createPresenter() {
        return new DeviceAdvanceConfigPresenter(new DeviceAdvanceConfigModel(), this);
    }
}
