/*
 * Gives the NVR light-setting screen typed access to its channel list and offline panel. The
 * private constructor resolves both from the inflated root. inflate is the only way to create one,
 * and it always creates the layout detached from a parent.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for the NVR fill-light settings: the channel list and the offline panel. */
public final class ActivityDeviceNvrLightSettingControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView deviceElvChannelList;
  @NonNull
  public final DcNetworkUnavailableBinding clNetworkUnavailable;

  private ActivityDeviceNvrLightSettingControlBinding(@NonNull View root) {
    // Throws ClassCastException if the layout root is not a LinearLayout.
    this.rootView = (LinearLayout) root;
    this.deviceElvChannelList = root.findViewById(R.id.device_elv_channel_list);
    // The offline panel is an included layout, so its binding is made from the view found under
    // cl_network_unavailable.
    this.clNetworkUnavailable = DcNetworkUnavailableBinding.bind(root.findViewById(R.id.cl_network_unavailable));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNvrLightSettingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityDeviceNvrLightSettingControlBinding(inflater.inflate(R.layout.activity_device_nvr_light_setting_control, null, false));
  }
}
