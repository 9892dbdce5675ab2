/*
 * Holds the device SMS alarm screen's root and its views: the introduction text, the buy button,
 * the enable switch, and the contact, records and time-window rows. The binding is made by
 * inflating setting_activity_sms_alarm or by binding a view that is already inflated.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.setting.R;

/** Binding for a device's SMS alarm screen: the introduction, buy, the device switch, the contact, records and time windows rows. */
public final class SettingActivitySmsAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final Button btBuy;

  @NonNull
  public final Switch swEnable;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvTimes;

  private SettingActivitySmsAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIntroduce, @NonNull Button btBuy, @NonNull Switch swEnable, @NonNull TextView tvContact, @NonNull TextView tvRecords, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.tvIntroduce = tvIntroduce;
    this.btBuy = btBuy;
    this.swEnable = swEnable;
    this.tvContact = tvContact;
    this.tvRecords = tvRecords;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from the parent, then adds
    // the root by hand. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_sms_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding bind(@NonNull View rootView) {
    // Looks up each of the six views by its id under the root. The root must be a LinearLayout,
    // and the switch must be an android.widget.Switch, for the casts to succeed.
    return new SettingActivitySmsAlarmBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_introduce), rootView.findViewById(R.id.bt_buy), rootView.findViewById(R.id.sw_enable), rootView.findViewById(R.id.tv_contact), rootView.findViewById(R.id.tv_records), rootView.findViewById(R.id.tv_times));
  }
}
