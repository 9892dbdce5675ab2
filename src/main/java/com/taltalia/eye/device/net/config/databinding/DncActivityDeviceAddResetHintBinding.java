/*
 * Gives typed access to the dnc_activity_device_add_reset_hint layout, which has a title bar and
 * one button under a LinearLayout root. The single-argument inflate creates an unattached view,
 * the three-argument form can attach it, and both hand the root to bind.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.net.config.R;
import android.widget.Button;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for how to reset a device.
 */
public final class DncActivityDeviceAddResetHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final Button btResetSuccess;

  private DncActivityDeviceAddResetHintBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull Button btResetSuccess) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.btResetSuccess = btResetSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to resolve layout parameters here. Attaching happens in the next
    // step, so the value returned is always this layout's root.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_reset_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding bind(@NonNull View rootView) {
    // This only works on a view inflated from this layout, because the root is cast to
    // LinearLayout and both children are found by id.
    return new DncActivityDeviceAddResetHintBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.bt_reset_success));
  }
}
