/*
 * Wraps activity_thumbnail_setting: a LinearLayout root with a thumbnail image and two buttons,
 * looked up by id once when bound. Every factory path ends in bind and the private constructor,
 * and getRoot returns the tree for display.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for activity_thumbnail_setting: the views that its screen reads. */
public final class ActivityThumbnailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btBrowse;

  private ActivityThumbnailSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups search the root's whole subtree, so the three views can be nested at any depth.
    this.ivThumb = rootView.findViewById(R.id.iv_thumb);
    this.btDelete = rootView.findViewById(R.id.bt_delete);
    this.btBrowse = rootView.findViewById(R.id.bt_browse);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThumbnailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is a tree attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThumbnailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thumbnail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThumbnailSettingBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityThumbnailSettingBinding((LinearLayout) rootView);
  }
}
