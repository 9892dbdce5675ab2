/*
 * Binds the dnc_activity_device_wifi_list layout, which has a title bar and a ListView under a
 * LinearLayout root. DeviceWifiListActivity fills lvList with the names of scanned networks. As
 * with the other bindings, every creation path goes through bind.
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
import android.widget.ListView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the Wi-Fi networks the phone sees.
 */
public final class DncActivityDeviceWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * lvList starts with no adapter; the screen that uses it sets both the adapter and the item
   * click listener.
   */
  @NonNull
  public final ListView lvList;

  private DncActivityDeviceWifiListBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull ListView lvList) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.dnc_activity_device_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout for the cast to succeed.
    return new DncActivityDeviceWifiListBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.lv_list));
  }
}
