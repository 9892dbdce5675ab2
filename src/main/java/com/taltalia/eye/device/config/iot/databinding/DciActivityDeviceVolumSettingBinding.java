/*
 * Binds the dci_activity_device_volum_setting layout: a content block with a text label for the
 * volume level and a SeekBar to change it. Each view is looked up by id once.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.iot.R;

/** Binding for the volume screen: the level and its slider. */
public final class DciActivityDeviceVolumSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llContent;
    public final TextView tvVolume;
    /**
     * SeekBar progress runs from its min, which is 0 by default, to its max. The min, level and
     * max passed to DeviceVolumSettingContract.View.refreshVolumData are what a screen has to fit
     * onto that range.
     */
    public final SeekBar sbVolume;

    private DciActivityDeviceVolumSettingBinding(View root) {
        rootView = (LinearLayout) root;
        llContent = root.findViewById(R.id.ll_content);
        tvVolume = root.findViewById(R.id.tv_volume);
        sbVolume = root.findViewById(R.id.sb_volume);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DciActivityDeviceVolumSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return new DciActivityDeviceVolumSettingBinding(inflater.inflate(R.layout.dci_activity_device_volum_setting, null, false));
    }
}
