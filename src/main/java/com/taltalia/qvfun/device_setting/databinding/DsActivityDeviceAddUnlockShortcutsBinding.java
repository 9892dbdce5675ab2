/*
 * Wraps ds_activity_device_add_unlock_shortcuts: a LinearLayout root and one inner LinearLayout,
 * llLocks, found by id in the constructor. DeviceAddUnlockShortcutsActivity inflates it and adds a
 * row per lock into llLocks.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for ds_activity_device_add_unlock_shortcuts: the views that its screen reads. */
public final class DsActivityDeviceAddUnlockShortcutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocks;

  private DsActivityDeviceAddUnlockShortcutsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Found once here; rows that callers add later become this view's children.
    this.llLocks = rootView.findViewById(R.id.ll_locks);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsActivityDeviceAddUnlockShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsActivityDeviceAddUnlockShortcutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_activity_device_add_unlock_shortcuts, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsActivityDeviceAddUnlockShortcutsBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException unless the root is a LinearLayout.
    return new DsActivityDeviceAddUnlockShortcutsBinding((LinearLayout) rootView);
  }
}
