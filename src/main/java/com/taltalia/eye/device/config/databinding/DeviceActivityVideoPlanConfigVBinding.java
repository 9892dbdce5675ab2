/*
 * Wraps the layout for one recording plan day: the day label tvWeek, the llPeriods container and a
 * save button, all looked up in the private constructor. The only entry point inflates without a
 * parent, so callers attach getRoot themselves, and a view tree inflated elsewhere cannot be
 * wrapped.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for one day of the recording plan: the day, its periods and save. */
public final class DeviceActivityVideoPlanConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvWeek;
  @NonNull
  public final LinearLayout llPeriods;
  @NonNull
  public final Button btSave;

  /**
   * The root must be a LinearLayout; the cast runs before any lookup, so a wrong top element fails
   * before any field is set.
   */
  private DeviceActivityVideoPlanConfigVBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.tvWeek = root.findViewById(R.id.tv_week);
    this.llPeriods = root.findViewById(R.id.ll_periods);
    this.btSave = root.findViewById(R.id.bt_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityVideoPlanConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters
    // until the caller attaches it.
    return new DeviceActivityVideoPlanConfigVBinding(inflater.inflate(R.layout.device_activity_video_plan_config_v, null, false));
  }
}
