/*
 * Wraps ds_activity_device_add_unlock_qr_code: two text fields, an inner LinearLayout and two
 * buttons under a LinearLayout root, each found by id in the constructor. inflate passes through
 * bind, which casts the root; getRoot returns it for display.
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

/** Binding for ds_activity_device_add_unlock_qr_code: the views that its screen reads. */
public final class DsActivityDeviceAddUnlockQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTimes;

  @NonNull
  public final LinearLayout llLocks;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btDelete;

  private DsActivityDeviceAddUnlockQrCodeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.etName = rootView.findViewById(R.id.et_name);
    this.etTimes = rootView.findViewById(R.id.et_times);
    // llLocks is a LinearLayout, so code can add child views to it at run time.
    this.llLocks = rootView.findViewById(R.id.ll_locks);
    this.btSave = rootView.findViewById(R.id.bt_save);
    this.btDelete = rootView.findViewById(R.id.bt_delete);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsActivityDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsActivityDeviceAddUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; a given parent only shapes its layout
    // params until it is added below.
    View root = inflater.inflate(R.layout.ds_activity_device_add_unlock_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsActivityDeviceAddUnlockQrCodeBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the root is not a LinearLayout.
    return new DsActivityDeviceAddUnlockQrCodeBinding((LinearLayout) rootView);
  }
}
