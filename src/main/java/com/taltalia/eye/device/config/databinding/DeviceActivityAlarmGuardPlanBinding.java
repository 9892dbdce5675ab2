/*
 * Wraps the alarm guard plan layout: the llDays container, the cbThirdPush check box and a save
 * button. Either inflate method builds the tree and calls bind, which casts the root, resolves the
 * three children and passes them to the private constructor. bind can also be applied to a tree
 * inflated elsewhere.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for the alarm guard plan screen: the weekday rows, the third-party push switch and save. */
public final class DeviceActivityAlarmGuardPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a LinearLayout; whatever rows it holds are not fields of this binding and have to
   * be reached through the container.
   */
  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final CheckBox cbThirdPush;

  @NonNull
  public final Button btSave;

  private DeviceActivityAlarmGuardPlanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDays, @NonNull CheckBox cbThirdPush, @NonNull Button btSave) {
    this.rootView = rootView;
    this.llDays = llDays;
    this.cbThirdPush = cbThirdPush;
    this.btSave = btSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind casts to
    // LinearLayout; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.device_activity_alarm_guard_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanBinding bind(@NonNull View rootView) {
    // findViewById returns null for an id the tree lacks, so all three ids must be present in the
    // layout.
    return new DeviceActivityAlarmGuardPlanBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_days), rootView.findViewById(R.id.cb_third_push), rootView.findViewById(R.id.bt_save));
  }
}
