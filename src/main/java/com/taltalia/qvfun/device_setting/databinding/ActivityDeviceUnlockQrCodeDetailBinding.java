/*
 * Wraps activity_device_unlock_qr_code_detail: an image view and five text views under a
 * LinearLayout root, each found by one findViewById when the binding is built. Inflating goes
 * through bind, which casts the root and runs the private constructor; getRoot gives the tree back
 * to display.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for activity_device_unlock_qr_code_detail: the views that its screen reads. */
public final class ActivityDeviceUnlockQrCodeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  /**
   * Declared as TextView, as ivEdit and ivSave are, so callers get TextView methods on it, not
   * ImageView ones.
   */
  @NonNull
  public final TextView ivShare;

  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final TextView ivSave;

  private ActivityDeviceUnlockQrCodeDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivQrCode = rootView.findViewById(R.id.iv_qr_code);
    this.tvTime = rootView.findViewById(R.id.tv_time);
    this.tvTimes = rootView.findViewById(R.id.tv_times);
    this.ivShare = rootView.findViewById(R.id.iv_share);
    this.ivEdit = rootView.findViewById(R.id.iv_edit);
    this.ivSave = rootView.findViewById(R.id.iv_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; false keeps the return value the inflated
    // root so bind can cast it.
    View root = inflater.inflate(R.layout.activity_device_unlock_qr_code_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeDetailBinding bind(@NonNull View rootView) {
    return new ActivityDeviceUnlockQrCodeDetailBinding((LinearLayout) rootView);
  }
}
