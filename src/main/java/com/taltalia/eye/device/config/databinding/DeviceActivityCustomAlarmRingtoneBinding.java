/*
 * Wraps the custom alarm ringtone layout: a Lottie animation view lvVoice and three buttons,
 * ivPressRecord, ivPause and ivEnter. The lookups run in the private constructor, which only the
 * inflate methods reach, so a view tree inflated elsewhere cannot be wrapped.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import android.widget.Button;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;

/** Binding for device_activity_custom_alarm_ringtone. */
public final class DeviceActivityCustomAlarmRingtoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LottieAnimationView lvVoice;
  /**
   * The three iv ids are read as Button; the generic findViewById casts at the assignment, so an
   * element of another type under any of them throws ClassCastException while the binding is
   * built.
   */
  @NonNull
  public final Button ivPressRecord;
  @NonNull
  public final Button ivPause;
  @NonNull
  public final Button ivEnter;

  private DeviceActivityCustomAlarmRingtoneBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.lvVoice = root.findViewById(R.id.lv_voice);
    this.ivPressRecord = root.findViewById(R.id.iv_press_record);
    this.ivPause = root.findViewById(R.id.iv_pause);
    this.ivEnter = root.findViewById(R.id.iv_enter);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for the constructor's cast; a true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.device_activity_custom_alarm_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DeviceActivityCustomAlarmRingtoneBinding(root);
  }
}
