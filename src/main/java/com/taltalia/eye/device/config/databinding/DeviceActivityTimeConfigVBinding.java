/*
 * Wraps the device time layout: the time zone and device time rows, the daylight-saving switch
 * row, the llDstSetting container, the mode, start and end rows, a save button and the nested
 * offline panel. Inflation runs through the three-argument inflate into bind, which resolves each
 * child once. bind builds the nested DcNetworkUnavailableBinding from the subtree under
 * cl_network_unavailable. The binding only holds references and sets no text, state or visibility.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.OptionView;

/** Binding for the device time screen: time zone, device time, the daylight-saving rows, save, and the offline panel. */
public final class DeviceActivityTimeConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OptionView ovTimeZone;

  @NonNull
  public final OptionView ovDeviceTime;

  @NonNull
  public final OptionView ovDstSwitch;

  /**
   * A separate lookup from the three daylight-saving rows; whether those rows sit inside it is
   * decided by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout llDstSetting;

  @NonNull
  public final OptionView ovDstMode;

  @NonNull
  public final OptionView ovDstStartTime;

  @NonNull
  public final OptionView ovDstEndTime;

  @NonNull
  public final Button btSave;

  /**
   * Built by the nested bind on the included subtree, so its retry button is found only within
   * that subtree.
   */
  @NonNull
  public final DcNetworkUnavailableBinding clNetworkUnavailable;

  private DeviceActivityTimeConfigVBinding(@NonNull LinearLayout rootView, @NonNull OptionView ovTimeZone, @NonNull OptionView ovDeviceTime, @NonNull OptionView ovDstSwitch, @NonNull LinearLayout llDstSetting, @NonNull OptionView ovDstMode, @NonNull OptionView ovDstStartTime, @NonNull OptionView ovDstEndTime, @NonNull Button btSave, @NonNull DcNetworkUnavailableBinding clNetworkUnavailable) {
    this.rootView = rootView;
    this.ovTimeZone = ovTimeZone;
    this.ovDeviceTime = ovDeviceTime;
    this.ovDstSwitch = ovDstSwitch;
    this.llDstSetting = llDstSetting;
    this.ovDstMode = ovDstMode;
    this.ovDstStartTime = ovDstStartTime;
    this.ovDstEndTime = ovDstEndTime;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root, not parent; the attach branch
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_time_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding bind(@NonNull View rootView) {
    // Runs nine lookups and one nested bind; if cl_network_unavailable is absent, the nested bind
    // receives null and its findViewById call throws NullPointerException, so no binding is
    // returned.
    return new DeviceActivityTimeConfigVBinding((LinearLayout) rootView, rootView.findViewById(R.id.ov_time_zone), rootView.findViewById(R.id.ov_device_time), rootView.findViewById(R.id.ov_dst_switch), rootView.findViewById(R.id.ll_dst_setting), rootView.findViewById(R.id.ov_dst_mode), rootView.findViewById(R.id.ov_dst_start_time), rootView.findViewById(R.id.ov_dst_end_time), rootView.findViewById(R.id.bt_save), DcNetworkUnavailableBinding.bind(rootView.findViewById(R.id.cl_network_unavailable)));
  }
}
