/*
 * Wraps activity_device_unlock_qr_code: a LinearLayout root holding a list, a swipe-refresh
 * container and two text views, all found by id in the constructor. The one-argument inflate
 * yields a detached tree, the three-argument form can first add it to a parent, and both return
 * through bind.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for activity_device_unlock_qr_code: the views that its screen reads. */
public final class ActivityDeviceUnlockQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExistQrCode;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvExistQrCode;

  /**
   * Lookups run once per binding, so a screen reads these fields instead of searching the tree
   * again.
   */
  private ActivityDeviceUnlockQrCodeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.rvExistQrCode = rootView.findViewById(R.id.rv_exist_qr_code);
    this.srlMain = rootView.findViewById(R.id.srl_main);
    this.tvAdd = rootView.findViewById(R.id.tv_add);
    this.tvExistQrCode = rootView.findViewById(R.id.tv_exist_qr_code);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_unlock_qr_code, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; addView is called on parent, so one must be
      // given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding bind(@NonNull View rootView) {
    // bind accepts only a LinearLayout root; any other view type fails the cast with
    // ClassCastException.
    return new ActivityDeviceUnlockQrCodeBinding((LinearLayout) rootView);
  }
}
