/*
 * Wraps ds_activity_device_lock_time: a LinearLayout root with a seconds field and a save button,
 * found by id in the constructor. DeviceLockTimeActivity inflates it, reads etTime when btSave is
 * clicked and writes the loaded time back into etTime.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for ds_activity_device_lock_time: the views that its screen reads. */
public final class DsActivityDeviceLockTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final Button btSave;

  private DsActivityDeviceLockTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run once here; the activity reads the fields directly afterwards.
    this.etTime = rootView.findViewById(R.id.et_time);
    this.btSave = rootView.findViewById(R.id.bt_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsActivityDeviceLockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsActivityDeviceLockTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; any parent only supplies layout params until it
    // is added below.
    View root = inflater.inflate(R.layout.ds_activity_device_lock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsActivityDeviceLockTimeBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails this cast.
    return new DsActivityDeviceLockTimeBinding((LinearLayout) rootView);
  }
}
