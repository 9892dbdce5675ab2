/*
 * Holds the device list screen's views: the title row with its add-device text, the timeout hint,
 * the empty hint and the device list. Unlike the other bindings here, the views are found in the
 * constructor and there is no bind method, so inflate is the only way to get one.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;

/**
 * Binding for the device list: the title area, the empty hint and the list.
 */
public final class DmFragmentDeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvCsTimeoutHint;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rvDeviceList;

  /**
   * Each view is looked up by id under the root once, here.
   */
  private DmFragmentDeviceManageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.llTitle = rootView.findViewById(R.id.ll_title);
    this.tvAddDevice = rootView.findViewById(R.id.tv_add_device);
    this.tvCsTimeoutHint = rootView.findViewById(R.id.tv_cs_timeout_hint);
    this.tvEmpty = rootView.findViewById(R.id.tv_empty);
    this.rvDeviceList = rootView.findViewById(R.id.rv_device_list);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes straight to the inflater, so the inflater itself does any attaching. The
    // returned view is then cast to LinearLayout.
    View root = inflater.inflate(R.layout.dm_fragment_device_manage, parent, attachToParent);
    return new DmFragmentDeviceManageBinding((LinearLayout) root);
  }
}
