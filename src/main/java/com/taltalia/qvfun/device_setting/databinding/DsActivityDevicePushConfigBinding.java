/*
 * Wraps ds_activity_device_push_config: a LinearLayout root and one inner LinearLayout,
 * llChannels. Here bind does the lookup and the constructor only stores what it is given; getRoot
 * returns the tree for display.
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

/** Binding for the alarm push screen: the list of channel switches. */
public final class DsActivityDevicePushConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChannels;

  private DsActivityDevicePushConfigBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChannels) {
    this.rootView = rootView;
    // llChannels is a LinearLayout, so callers can fill it with child views at run time.
    this.llChannels = llChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_activity_device_push_config, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsActivityDevicePushConfigBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new DsActivityDevicePushConfigBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_channels));
  }
}
