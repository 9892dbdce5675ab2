/*
 * Holds the About screen's root LinearLayout and its feature list view. The binding is made either
 * by inflating setting_activity_about or by binding a view that is already inflated.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.setting.R;

/** Binding for the About screen: the feature list. */
public final class SettingActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvFeature;

  private SettingActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ListView lvFeature) {
    this.rootView = rootView;
    this.lvFeature = lvFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from the parent, then adds
    // the root by hand. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAboutBinding bind(@NonNull View rootView) {
    // The root must be the layout's LinearLayout, or the cast fails; the list is looked up by its
    // id.
    return new SettingActivityAboutBinding((LinearLayout) rootView, rootView.findViewById(R.id.lv_feature));
  }
}
