/*
 * Gives typed view references for the LAN-search layout, built either by inflating it or by
 * binding a root that is already inflated. Both inflate overloads end in bind, which looks up each
 * view once and hands them to the constructor. The failure panel is wrapped in its own Fail
 * binding, which exposes only that panel's root view.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.qvfun.device_setting.R;

/** Binding for the LAN search of a device to bind as a channel: animation, text, seconds left, the failure panel, confirm. */
public final class ActivityDeviceLanSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivImg;

  @NonNull
  public final TextView tvLanSearchText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final Fail llCongigFail;

  @NonNull
  public final Button btConfirm;

  /** The failure panel, an included layout. */
  public static final class Fail implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Package-private, so only code in this package, such as bind, makes one; here it wraps the
     * view with id ll_congig_fail.
     */
    Fail(@NonNull View rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  private ActivityDeviceLanSearchBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView ivImg,
      @NonNull TextView tvLanSearchText, @NonNull TextView tvTime, @NonNull Fail llCongigFail, @NonNull Button btConfirm) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvLanSearchText = tvLanSearchText;
    this.tvTime = tvTime;
    this.llCongigFail = llCongigFail;
    this.btConfirm = btConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLanSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLanSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params for the
    // root; the next step adds the root to it when asked.
    View root = inflater.inflate(R.layout.activity_device_lan_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLanSearchBinding bind(@NonNull View rootView) {
    // rootView must be this layout's LinearLayout root, or the cast throws ClassCastException; the
    // view types must match the layout, since each lookup is cast to its parameter type.
    return new ActivityDeviceLanSearchBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_img),
        rootView.findViewById(R.id.tv_lan_search_text), rootView.findViewById(R.id.tv_time),
        new Fail(rootView.findViewById(R.id.ll_congig_fail)), rootView.findViewById(R.id.bt_confirm));
  }
}
