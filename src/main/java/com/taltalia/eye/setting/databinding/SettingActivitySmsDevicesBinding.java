/*
 * Gives typed access to the views of setting_activity_sms_devices: a root LinearLayout and the
 * ll_devices LinearLayout, into which SmsAlarmActivity adds one row per device. Both inflate
 * overloads build the view tree and pass it to bind, which casts the root and finds the child by
 * its id.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.setting.R;

/** Binding for the SMS alarm screen of the account: a row per device. */
public final class SettingActivitySmsDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDevices;

  private SettingActivitySmsDevicesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDevices) {
    this.rootView = rootView;
    this.llDevices = llDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivitySmsDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivitySmsDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself only when asked to, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_sms_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivitySmsDevicesBinding bind(@NonNull View rootView) {
    return new SettingActivitySmsDevicesBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_devices));
  }
}
