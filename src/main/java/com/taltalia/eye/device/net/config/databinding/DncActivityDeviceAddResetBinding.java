/*
 * Holds typed references to the views of the dnc_activity_device_add_reset layout: a title bar, a
 * ScrollView, three TextViews, a Lottie animation view and a button, all under a LinearLayout
 * root. A screen gets an instance from one of the inflate overloads or from bind on a view it
 * already has. Both paths end in bind, which looks up each view once by id. The fields are final,
 * so the references stay fixed for the life of the binding.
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
import android.widget.ScrollView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the reset step of the Wi-Fi set-up.
 */
public final class DncActivityDeviceAddResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final ScrollView svHint;

  @NonNull
  public final TextView tvHint;

  /**
   * Despite its name, ivHintImg is a LottieAnimationView, so it takes animation calls rather than
   * plain image calls.
   */
  @NonNull
  public final LottieAnimationView ivHintImg;

  @NonNull
  public final TextView tvHintTxt;

  @NonNull
  public final TextView tvNotReset;

  @NonNull
  public final Button btNext;

  private DncActivityDeviceAddResetBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull ScrollView svHint, @NonNull TextView tvHint, @NonNull LottieAnimationView ivHintImg, @NonNull TextView tvHintTxt, @NonNull TextView tvNotReset, @NonNull Button btNext) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.svHint = svHint;
    this.tvHint = tvHint;
    this.ivHintImg = ivHintImg;
    this.tvHintTxt = tvHintTxt;
    this.tvNotReset = tvNotReset;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it. Passing false stops the
    // inflater from attaching the view, because with true inflate would return parent instead of
    // the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_reset, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding bind(@NonNull View rootView) {
    // The cast needs the layout's root to be a LinearLayout and throws ClassCastException
    // otherwise. Views are passed in the order the constructor takes them.
    return new DncActivityDeviceAddResetBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.sv_hint), rootView.findViewById(R.id.tv_hint), rootView.findViewById(R.id.iv_hint_img), rootView.findViewById(R.id.tv_hint_txt), rootView.findViewById(R.id.tv_not_reset), rootView.findViewById(R.id.bt_next));
  }
}
