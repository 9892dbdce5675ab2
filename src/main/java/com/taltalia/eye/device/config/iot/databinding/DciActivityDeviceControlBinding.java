/*
 * Gives typed access to the dci_activity_device_control layout: a scrolling column of OptionView
 * rows, a reboot button and an included offline panel. The private constructor finds each view by
 * id once. The included panel is wrapped in a binding of its own, so its inner views are reachable
 * through one field.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.databinding.DcNetworkUnavailableBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.OptionView;

/** Binding for the IoT control panel: a row per switch or setting, reboot, and the offline panel. */
public final class DciActivityDeviceControlBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ScrollView svWindow;
    public final DcNetworkUnavailableBinding clNetworkUnavailable;
    /**
     * The nine controls from ovVideo to ovSummerTimeSetting, btReboot among them, are declared in
     * the same order as the indexes 0 to 8 listed on DeviceControlContract.View.showOrHideView,
     * with btReboot at index 4.
     */
    public final OptionView ovVideo;
    public final OptionView ovVideoFlip;
    public final OptionView ovLedControl;
    public final OptionView ovSdCard;
    public final Button btReboot;
    public final OptionView ovInfraredLight;
    public final OptionView ovSmartSwitch;
    public final OptionView ovVolumeSetting;
    public final OptionView ovSummerTimeSetting;

    private DciActivityDeviceControlBinding(View root) {
        rootView = (LinearLayout) root;
        svWindow = root.findViewById(R.id.sv_window);
        // An included layout appears here as a plain view, so DcNetworkUnavailableBinding.bind
        // turns it into a binding; the include must keep the id cl_network_unavailable.
        clNetworkUnavailable = DcNetworkUnavailableBinding.bind(root.findViewById(R.id.cl_network_unavailable));
        ovVideo = root.findViewById(R.id.ov_video);
        ovVideoFlip = root.findViewById(R.id.ov_video_flip);
        ovLedControl = root.findViewById(R.id.ov_led_control);
        ovSdCard = root.findViewById(R.id.ov_sd_card);
        btReboot = root.findViewById(R.id.bt_reboot);
        ovInfraredLight = root.findViewById(R.id.ov_infrared_light);
        ovSmartSwitch = root.findViewById(R.id.ov_smart_switch);
        ovVolumeSetting = root.findViewById(R.id.ov_volume_setting);
        ovSummerTimeSetting = root.findViewById(R.id.ov_summer_time_setting);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DciActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
        return new DciActivityDeviceControlBinding(inflater.inflate(R.layout.dci_activity_device_control, null, false));
    }
}
