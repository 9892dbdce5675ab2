/*
 * Binds the dci_activity_summer_time_setting layout: a content block with three OptionView rows
 * for the rule's on/off switch, start time and end time, plus a save button. The private
 * constructor looks up each view by id once.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.OptionView;

/** Binding for the daylight-saving screen: on/off, start, end, save. */
public final class DciActivitySummerTimeSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llContent;
    /**
     * The switch and both time rows share the OptionView type, so only their ids in the layout
     * tell them apart.
     */
    public final OptionView ovDstSwitch;
    public final OptionView ovDstStartTime;
    public final OptionView ovDstEndTime;
    public final Button btSave;

    private DciActivitySummerTimeSettingBinding(View root) {
        rootView = (LinearLayout) root;
        llContent = root.findViewById(R.id.ll_content);
        ovDstSwitch = root.findViewById(R.id.ov_dst_switch);
        ovDstStartTime = root.findViewById(R.id.ov_dst_start_time);
        ovDstEndTime = root.findViewById(R.id.ov_dst_end_time);
        btSave = root.findViewById(R.id.bt_save);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DciActivitySummerTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return new DciActivitySummerTimeSettingBinding(inflater.inflate(R.layout.dci_activity_summer_time_setting, null, false));
    }
}
