/*
 * Holds typed references to the device-detail rows so the screen can fill each one directly.
 * inflate builds the layout without a parent. The private constructor then looks up the five rows
 * by id once and keeps the root as a LinearLayout.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.publico.widget.OptionView;
import com.taltalia.qvfun.device_setting.R;

/** Binding for the device details: model, uid, address, version and battery rows. */
public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final OptionView ovDeviceModel;
  @NonNull
  public final OptionView ovUid;
  @NonNull
  public final OptionView ovIpAddress;
  @NonNull
  public final OptionView ovVersion;
  @NonNull
  public final OptionView ovBatter;

  /**
   * The root must be a LinearLayout, or the cast throws; every id must be in this layout for its
   * field to hold a row.
   */
  private ActivityDeviceDetailBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.ovDeviceModel = root.findViewById(R.id.ov_device_model);
    this.ovUid = root.findViewById(R.id.ov_uid);
    this.ovIpAddress = root.findViewById(R.id.ov_ip_address);
    this.ovVersion = root.findViewById(R.id.ov_version);
    this.ovBatter = root.findViewById(R.id.ov_batter);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back detached; the caller attaches getRoot(), for example with
    // setContentView.
    return new ActivityDeviceDetailBinding(inflater.inflate(R.layout.activity_device_detail, null, false));
  }
}
