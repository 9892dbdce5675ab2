/*
 * Holds a typed reference to the shortcut layout's RecyclerView, built either by inflating the
 * layout or by binding a root that is already inflated. Both inflate overloads end in bind, which
 * casts the root, and the constructor then looks up the list by id once.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for activity_device_shortcut_setting: the views that its screen reads. */
public final class ActivityDeviceShortcutSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvShortcutList;

  /**
   * Takes the root already cast, so any type mismatch fails in bind rather than here.
   */
  private ActivityDeviceShortcutSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.rvShortcutList = rootView.findViewById(R.id.rv_shortcut_list);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShortcutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShortcutSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params for the
    // root; the next step attaches it when asked.
    View root = inflater.inflate(R.layout.activity_device_shortcut_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShortcutSettingBinding bind(@NonNull View rootView) {
    // rootView must be this layout's LinearLayout root, or the cast throws ClassCastException.
    return new ActivityDeviceShortcutSettingBinding((LinearLayout) rootView);
  }
}
