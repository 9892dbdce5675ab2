/*
 * Wraps the alarm configuration layout, whose only looked-up child is the RecyclerView rvList. The
 * three-argument inflate builds the tree, optionally attaches it and passes it to the private
 * constructor, which does the lookup.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for device_activity_alarm_config_v. */
public final class DeviceActivityAlarmConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView rvList;

  private DeviceActivityAlarmConfigVBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    // Only the reference is stored; no adapter or layout manager is set here, so the list shows
    // nothing until the binding's owner supplies them.
    this.rvList = root.findViewById(R.id.rv_list);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_alarm_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // There is no public bind, so this binding exists only for trees inflated through these
    // methods.
    return new DeviceActivityAlarmConfigVBinding(root);
  }
}
