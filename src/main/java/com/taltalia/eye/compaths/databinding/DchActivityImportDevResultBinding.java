/*
 * Holds the views of the import result layout: the title bar, the result text and the finish
 * button. inflate builds the layout and passes its root to bind, which looks up each view by id
 * and stores it in a final field. bind requires a LinearLayout root.
 */
package com.taltalia.eye.compaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.compaths.R;
import android.widget.Button;
import android.widget.TextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the device import result.
 */
public final class DchActivityImportDevResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView deviceTvImportResult;

  @NonNull
  public final Button deviceBtFinish;

  /**
   * Private; instances come only from bind.
   */
  private DchActivityImportDevResultBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView deviceTvImportResult, @NonNull Button deviceBtFinish) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.deviceTvImportResult = deviceTvImportResult;
    this.deviceBtFinish = deviceBtFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivityImportDevResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivityImportDevResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false in every case. A true attachToParent adds the root through
    // addView, so parent must not be null then.
    View root = inflater.inflate(R.layout.dch_activity_import_dev_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivityImportDevResultBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout and the three child views are found by id under it.
    return new DchActivityImportDevResultBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.device_tv_import_result), rootView.findViewById(R.id.device_bt_finish));
  }
}
