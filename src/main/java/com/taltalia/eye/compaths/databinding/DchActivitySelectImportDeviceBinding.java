/*
 * Holds the views of the import device list layout: the title bar, the account name text, the
 * device ListView and the import button. inflate builds the layout and passes its root to bind,
 * which finds each view by id and stores it in a final field. Any caller of bind must pass a
 * LinearLayout root.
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
import android.widget.ListView;
import android.widget.TextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the list of HS devices to import.
 */
public final class DchActivitySelectImportDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView deviceTvAccountName;

  @NonNull
  public final ListView deviceLvImportDevList;

  @NonNull
  public final Button deviceBtImport;

  /**
   * Private; only bind constructs instances.
   */
  private DchActivitySelectImportDeviceBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView deviceTvAccountName, @NonNull ListView deviceLvImportDevList, @NonNull Button deviceBtImport) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.deviceTvAccountName = deviceTvAccountName;
    this.deviceLvImportDevList = deviceLvImportDevList;
    this.deviceBtImport = deviceBtImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then adds the root through addView only when attachToParent is
    // true. A true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dch_activity_select_import_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding bind(@NonNull View rootView) {
    // Looks up the four views by id under the root, after casting it to LinearLayout.
    return new DchActivitySelectImportDeviceBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.device_tv_account_name), rootView.findViewById(R.id.device_lv_import_dev_list), rootView.findViewById(R.id.device_bt_import));
  }
}
