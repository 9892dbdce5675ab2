package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.publico.widget.OptionView;
import com.taltalia.qvfun.device_setting.R;

/** Binding for the advanced settings: one row per entry that the presenter shows or hides. */
public final class ActivityDeviceAdvanceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /** By entry number: 0 password, 1 unlock, 2 Wi-Fi, 3 talk mode, 4 time sync, 5 shortcut, 6 thumbnail, 7 volume, 8 add channel (entry 10), 9 smart-switch rooms. */
  @NonNull
  public final OptionView[] rows;

  private ActivityDeviceAdvanceConfigBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    int[] ids = {R.id.ov_modify_password, R.id.ov_unlock, R.id.ov_wifi_config, R.id.ov_talk_mode, R.id.ov_time_sync,
            R.id.ov_shortcut, R.id.ov_thumbnail, R.id.ov_volume, R.id.ov_add_channel, R.id.ov_rooms};
    rows = new OptionView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      rows[i] = root.findViewById(ids[i]);
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityDeviceAdvanceConfigBinding(inflater.inflate(R.layout.activity_device_advance_config, null, false));
  }
}
