/*
 * Gives the remote-configuration hub typed access to its title bar, name and setting buttons. The
 * inflate overloads load the layout and pass its root to bind. bind looks up the title bar, the
 * name and six buttons and passes them to the constructor. The constructor then finds the other
 * nine buttons itself from the same root, so every creation path fills all fields.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding for the remote configuration hub: the device name and a row per setting. */
public final class DcActivityDeviceConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final Button btIpConfig;

  @NonNull
  public final Button btUpgrade;

  @NonNull
  public final Button btStorage;

  @NonNull
  public final Button btPassword;

  @NonNull
  public final Button btAlarmVoice;

  @NonNull
  public final Button btLight;

  /** The IoT camera's control panel, details, Wi-Fi network and third-party push. */
  @NonNull
  public final Button btControl, btDetail, btWifi, btPush;
  /** The recording schedule and the video encoding. */
  @NonNull
  public final Button btVideoPlan;

  @NonNull
  public final Button btVideoConfig;

  /** The device's time, its alarm guard plan and its alarm push per channel. */
  @NonNull
  public final Button btTime, btAlarmGuard, btPushConfig;

  /**
   * Takes only part of the views as arguments and finds the rest from rootView, so the caller must
   * pass the real layout root for those lookups to work.
   */
  private DcActivityDeviceConfigVBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView tvName, @NonNull Button btIpConfig, @NonNull Button btUpgrade, @NonNull Button btStorage, @NonNull Button btPassword, @NonNull Button btAlarmVoice, @NonNull Button btLight) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvName = tvName;
    this.btIpConfig = btIpConfig;
    this.btUpgrade = btUpgrade;
    this.btStorage = btStorage;
    this.btPassword = btPassword;
    this.btAlarmVoice = btAlarmVoice;
    this.btLight = btLight;
    // findViewById gives null for an id absent from the layout, even though these fields are
    // marked @NonNull.
    this.btControl = rootView.findViewById(R.id.bt_control);
    this.btDetail = rootView.findViewById(R.id.bt_detail);
    this.btWifi = rootView.findViewById(R.id.bt_wifi);
    this.btPush = rootView.findViewById(R.id.bt_push);
    this.btVideoPlan = rootView.findViewById(R.id.bt_video_plan);
    this.btVideoConfig = rootView.findViewById(R.id.bt_video_config);
    this.btTime = rootView.findViewById(R.id.bt_time);
    this.btAlarmGuard = rootView.findViewById(R.id.bt_alarm_guard);
    this.btPushConfig = rootView.findViewById(R.id.bt_push_config);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. The parent
    // only lends layout params, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.dc_activity_device_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout, throwing ClassCastException if the layout root is a
    // different type.
    return new DcActivityDeviceConfigVBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.tv_name), rootView.findViewById(R.id.bt_ip_config), rootView.findViewById(R.id.bt_upgrade), rootView.findViewById(R.id.bt_storage), rootView.findViewById(R.id.bt_password), rootView.findViewById(R.id.bt_alarm_voice), rootView.findViewById(R.id.bt_light));
  }
}
