/*
 * Builds one checkbox per channel, numbered from 1, and keeps each one disabled until the
 * presenter reports that channel's state. processLogic queries every channel, a click sends the
 * box's new checked state, and showPushStatus maps a channel number back to its box. setListener
 * and processLogic find the boxes by child count, so they rely on initView having built them
 * first.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.widget.CheckBox;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.DsActivityDevicePushConfigBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DevicePushConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DevicePushConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DevicePushConfigPresenter;

/** The alarm push of the device: one switch per channel (channels 1..n). */
public class DevicePushConfigActivity
        extends BaseDeviceActivity<DsActivityDevicePushConfigBinding, DevicePushConfigContract.Presenter>
        implements DevicePushConfigContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.ds_push_config));
        // A channel count of zero or less still gives one box.
        int channels = Math.max(1, getDevice().getChannelNum());
        for (int channel = 1; channel <= channels; channel++) {
            CheckBox box = new CheckBox(this);
            box.setText(getDevice().getDeviceName() + ":" + channel);
            // Disabled until its first status arrives, so an unknown state cannot be toggled.
            box.setEnabled(false);
            binding.llChannels.addView(box);
        }
    }

    @Override
    public void setListener() {
        for (int i = 0; i < binding.llChannels.getChildCount(); i++) {
            // Child i is channel i + 1: child 0 is channel 1.
            int channel = i + 1;
            CheckBox box = (CheckBox) binding.llChannels.getChildAt(i);
            // By the time onClick runs the box has already toggled, so isChecked is the state
            // being asked for.
            box.setOnClickListener(v -> getP().setPushStatus(channel, box.isChecked()));
        }
    }

    @Override
    public void processLogic() {
        for (int channel = 1; channel <= binding.llChannels.getChildCount(); channel++) {
            getP().queryPushStatus(channel);
        }
    }

    @Override
    public void showPushStatus(int channelIndex, boolean enable) {
        CheckBox box = (CheckBox) binding.llChannels.getChildAt(channelIndex - 1);
        box.setChecked(enable);
        // A failed query does not enable the box, because that path only calls showResult.
        box.setEnabled(true);
    }

    @Override
    protected DsActivityDevicePushConfigBinding getViewBinding() {
        return DsActivityDevicePushConfigBinding.inflate(getInflater());
    }

    @Override
    public DevicePushConfigContract.Presenter createPresenter() {
        return new DevicePushConfigPresenter(new DevicePushConfigModel(), this);
    }
}
