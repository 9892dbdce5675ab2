/*
 * Wraps the sound message layout: the time text tvTime and the record, play and next buttons. Both
 * inflate methods lead to the private constructor, which casts the root to LinearLayout and
 * resolves the four children; there is no public bind.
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
import android.widget.TextView;

/** Binding for device_activity_sound_message_config. */
public final class DeviceActivitySoundMessageConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final Button btRecord;
  @NonNull
  public final Button btPlay;
  @NonNull
  public final Button btNext;

  private DeviceActivitySoundMessageConfigBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    // Lookups run in field order; a missing id leaves only its own field null while the others are
    // still assigned.
    this.tvTime = root.findViewById(R.id.tv_time);
    this.btRecord = root.findViewById(R.id.bt_record);
    this.btPlay = root.findViewById(R.id.bt_play);
    this.btNext = root.findViewById(R.id.bt_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySoundMessageConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySoundMessageConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_sound_message_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes straight to the constructor, since this class has no bind step.
    return new DeviceActivitySoundMessageConfigBinding(root);
  }
}
