/*
 * Binds the dnc_activity_device_add_wifi_set layout, which has a title bar, a hint text and one
 * button. Both DeviceAddApWifiSetActivity and DeviceAddVoiceWifiSetActivity inflate this layout
 * and set their own hint text, and the voice screen also renames the button. Views are resolved
 * once in bind and held in final fields.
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
import android.widget.TextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the screens that hand the Wi-Fi to the device (hotspot or sound).
 */
public final class DncActivityDeviceAddWifiSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView tvHint;

  /**
   * btSend is the button both Wi-Fi screens use for their one action; its label and click handling
   * come from whichever screen inflates it.
   */
  @NonNull
  public final Button btSend;

  private DncActivityDeviceAddWifiSetBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView tvHint, @NonNull Button btSend) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvHint = tvHint;
    this.btSend = btSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout parameters, and the returned
    // view stays this layout's root.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_wifi_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddWifiSetBinding bind(@NonNull View rootView) {
    // Three views are looked up under the root, which is cast to LinearLayout.
    return new DncActivityDeviceAddWifiSetBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.tv_hint), rootView.findViewById(R.id.bt_send));
  }
}
