/*
 * Wraps the storage list layout and exposes its root together with its one looked-up child, the
 * LinearLayout llDisks.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for the storage list: a row per disk. */
public final class DcActivityDeviceStorageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDisks;

  private DcActivityDeviceStorageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDisks) {
    this.rootView = rootView;
    this.llDisks = llDisks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Only a parentless inflate is offered, so the root's layout_ attributes are not turned into
    // layout parameters and the caller must attach the root itself.
    return bind(inflater.inflate(R.layout.dc_activity_device_storage_list, null, false));
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding bind(@NonNull View rootView) {
    // The root cast and the ll_disks lookup both happen here; bind can also wrap a tree inflated
    // elsewhere, as long as its top view is a LinearLayout.
    return new DcActivityDeviceStorageListBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_disks));
  }
}
