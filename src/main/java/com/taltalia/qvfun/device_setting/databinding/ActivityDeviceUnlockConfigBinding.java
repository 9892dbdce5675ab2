/*
 * Wraps the activity_device_unlock_config layout as a LinearLayout root plus six OptionView rows,
 * each looked up by id once when the binding is built. Both inflate overloads end in bind, which
 * casts the root and hands it to the private constructor for the lookups; getRoot returns the tree
 * to display.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.publico.widget.OptionView;
import com.taltalia.qvfun.device_setting.R;

/** Binding for activity_device_unlock_config: the views that its screen reads. */
public final class ActivityDeviceUnlockConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OptionView ovQuickUnlock;

  @NonNull
  public final OptionView ovModifyPassword;

  @NonNull
  public final OptionView ovQrUnlock;

  @NonNull
  public final OptionView ovBiologicalUnlock;

  @NonNull
  public final OptionView ovUnlockTime;

  @NonNull
  public final OptionView ovUnlockShortcut;

  private ActivityDeviceUnlockConfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree under the root, so these rows may be nested at any
    // depth in the layout.
    this.ovQuickUnlock = rootView.findViewById(R.id.ov_quick_unlock);
    this.ovModifyPassword = rootView.findViewById(R.id.ov_modify_password);
    this.ovQrUnlock = rootView.findViewById(R.id.ov_qr_unlock);
    this.ovBiologicalUnlock = rootView.findViewById(R.id.ov_biological_unlock);
    this.ovUnlockTime = rootView.findViewById(R.id.ov_unlock_time);
    this.ovUnlockShortcut = rootView.findViewById(R.id.ov_unlock_shortcut);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, while
    // the parent still supplies its layout params; attaching happens below.
    View root = inflater.inflate(R.layout.activity_device_unlock_config, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockConfigBinding bind(@NonNull View rootView) {
    return new ActivityDeviceUnlockConfigBinding((LinearLayout) rootView);
  }
}
