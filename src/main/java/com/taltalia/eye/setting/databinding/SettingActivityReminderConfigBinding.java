/*
 * Holds the SMS alarm contact screen's root, its phone field and a nested binding for the offline
 * panel. The binding is made by inflating setting_activity_reminder_config or by binding a view
 * that is already inflated.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.databinding.DcNetworkUnavailableBinding;
import com.taltalia.eye.setting.R;

/** Binding for the SMS alarm contact screen: the phone field and the offline panel. */
public final class SettingActivityReminderConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final DcNetworkUnavailableBinding clNetworkUnavailable;

  private SettingActivityReminderConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull DcNetworkUnavailableBinding clNetworkUnavailable) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from the parent, then adds
    // the root by hand. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_reminder_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderConfigBinding bind(@NonNull View rootView) {
    // The offline panel is an included layout, so its own binding is built from the view with id
    // cl_network_unavailable. The root must be a LinearLayout for the cast to succeed.
    return new SettingActivityReminderConfigBinding((LinearLayout) rootView, rootView.findViewById(R.id.et_phone), DcNetworkUnavailableBinding.bind(rootView.findViewById(R.id.cl_network_unavailable)));
  }
}
