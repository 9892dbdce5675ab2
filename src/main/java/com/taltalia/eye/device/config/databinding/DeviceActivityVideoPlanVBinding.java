/*
 * Wraps the recording schedule layout: the RecyclerView rvMain, the rgType radio group and its
 * three buttons, the copy, reset and save buttons, the rlChannel area, the text tvChannelName and
 * the nested offline panel. All lookups run in the private constructor, which only the parentless
 * inflate reaches, so callers attach the root themselves.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for the recording schedule: the days, the mode, copy, reset, save, the channel and the offline panel. */
public final class DeviceActivityVideoPlanVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView rvMain;
  /**
   * The group and its three buttons are separate lookups; which buttons belong to the group is set
   * by the layout.
   */
  @NonNull
  public final RadioGroup rgType;
  @NonNull
  public final RadioButton rbConfig;
  @NonNull
  public final RadioButton rbManual;
  @NonNull
  public final RadioButton rbClose;
  @NonNull
  public final Button btCopy;
  @NonNull
  public final Button btReset;
  @NonNull
  public final Button btSave;
  @NonNull
  public final RelativeLayout rlChannel;
  @NonNull
  public final TextView tvChannelName;
  @NonNull
  public final DcNetworkUnavailableBinding clNetworkUnavailable;

  private DeviceActivityVideoPlanVBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.rvMain = root.findViewById(R.id.rv_main);
    this.rgType = root.findViewById(R.id.rg_type);
    this.rbConfig = root.findViewById(R.id.rb_config);
    this.rbManual = root.findViewById(R.id.rb_manual);
    this.rbClose = root.findViewById(R.id.rb_close);
    this.btCopy = root.findViewById(R.id.bt_copy);
    this.btReset = root.findViewById(R.id.bt_reset);
    this.btSave = root.findViewById(R.id.bt_save);
    this.rlChannel = root.findViewById(R.id.rl_channel);
    this.tvChannelName = root.findViewById(R.id.tv_channel_name);
    // The offline panel is bound last, from the subtree under cl_network_unavailable; if that id
    // is absent, bind receives null and its findViewById throws NullPointerException, so the
    // constructor fails.
    this.clNetworkUnavailable = DcNetworkUnavailableBinding.bind(root.findViewById(R.id.cl_network_unavailable));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no bind or parent-aware inflate, so this is the only way to obtain the binding.
    return new DeviceActivityVideoPlanVBinding(inflater.inflate(R.layout.device_activity_video_plan_v, null, false));
  }
}
