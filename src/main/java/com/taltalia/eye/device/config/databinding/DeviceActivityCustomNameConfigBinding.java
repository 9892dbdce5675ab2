/*
 * Wraps the custom name layout and exposes its single EditText etName. The inflate methods build
 * the tree, optionally attach it and hand it to the private constructor, which does the one
 * lookup.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Binding for device_activity_custom_name_config. */
public final class DeviceActivityCustomNameConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText etName;

  private DeviceActivityCustomNameConfigBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    // findViewById returns null when et_name is missing, so the layout must define that id for
    // etName to be usable.
    this.etName = root.findViewById(R.id.et_name);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCustomNameConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCustomNameConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so the parent supplies layout parameters
    // while the layout's own root still comes back; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_custom_name_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DeviceActivityCustomNameConfigBinding(root);
  }
}
