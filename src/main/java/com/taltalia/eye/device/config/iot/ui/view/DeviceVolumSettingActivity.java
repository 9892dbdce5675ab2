/*
 * Screen for the device volume. processLogic asks the presenter for the current value. The
 * presenter replies through refreshVolumData with the device's minimum, level and maximum, and
 * uses showView or hideView to toggle the content. A SeekBar always starts at zero, so the bar
 * holds the offset from the minimum, and both the label and the value sent add min back.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVolumSettingBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceVolumSettingModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceVolumSettingPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

/** The device's volume on a slider within the device's range; letting go of the slider sets it. */
public class DeviceVolumSettingActivity extends BaseDeviceActivity<DciActivityDeviceVolumSettingBinding, DeviceVolumSettingContract.Presenter>
        implements DeviceVolumSettingContract.View {
    /**
     * Device minimum added to the bar's progress; 0 until refreshVolumData sets it.
     */
    private int min;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_volume_setting));
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every move, by the user or by code, while the device is set
                // only when the drag ends.
                binding.tvVolume.setText(String.valueOf(min + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent once per release, in device units: min 1 and progress 4 sends 5.
                getP().setVolumData(min + seekBar.getProgress());
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().requestVolumeData();
    }

    @Override
    public DeviceVolumSettingContract.Presenter createPresenter() {
        return new DeviceVolumSettingPresenter(new DeviceVolumSettingModel(), this);
    }

    @Override
    protected DciActivityDeviceVolumSettingBinding getViewBinding() {
        return DciActivityDeviceVolumSettingBinding.inflate(getInflater());
    }

    @Override
    public void hideView() {
        binding.llContent.setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        binding.llContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshVolumData(int min, int level, int max) {
        this.min = min;
        // Shifts the range to start at zero: min 1, level 5 and max 10 give a bar of 0 to 9 at
        // progress 4, labelled 5.
        binding.sbVolume.setMax(max - min);
        binding.sbVolume.setProgress(level - min);
        binding.tvVolume.setText(String.valueOf(level));
    }
}
