/*
 * View binding for the cloud storage screen that holds the layout's root LinearLayout and three of
 * its child views; it is built only through inflate.
 */
package com.taltalia.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

/** Binding for the cloud storage screen: the package, the order button and the list of devices. */
public final class CloudActivityStorageManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final LinearLayout llDevices;

  private CloudActivityStorageManageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPackage,
      @NonNull Button btnOrder, @NonNull LinearLayout llDevices) {
    this.rootView = rootView;
    this.tvPackage = tvPackage;
    this.btnOrder = btnOrder;
    this.llDevices = llDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivityStorageManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout parameters are not resolved against one; the
    // caller attaches the root.
    View root = inflater.inflate(R.layout.cloud_activity_storage_manage, null, false);
    // The layout's root must be a LinearLayout and must contain these three ids; findViewById
    // returns null for an id it lacks.
    return new CloudActivityStorageManageBinding((LinearLayout) root, root.findViewById(R.id.tv_package),
        root.findViewById(R.id.btn_order), root.findViewById(R.id.ll_devices));
  }
}
