/*
 * Wraps the video configuration layout, holding five option rows for channel, stream, resolution,
 * bitrate and GOP, plus a save button. Unlike the bind-based classes, the lookups run inside the
 * private constructor. The only entry point is inflate with no parent, so a view tree inflated
 * elsewhere cannot be wrapped.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.OptionView;

/** Binding for the video encoding: channel, stream, resolution, bitrate, GOP and save. */
public final class DcActivityDeviceVideoConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final OptionView ovVideoChannel;
  @NonNull
  public final OptionView ovVideoStream;
  @NonNull
  public final OptionView ovVideoResolution;
  @NonNull
  public final OptionView ovVideoBitrate;
  @NonNull
  public final OptionView ovVideoGop;
  @NonNull
  public final Button btSave;

  /**
   * The root is cast to LinearLayout before any lookup, so a layout with another top element fails
   * before any field is set.
   */
  private DcActivityDeviceVideoConfigurationBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.ovVideoChannel = root.findViewById(R.id.ov_video_channel);
    this.ovVideoStream = root.findViewById(R.id.ov_video_stream);
    this.ovVideoResolution = root.findViewById(R.id.ov_video_resolution);
    this.ovVideoBitrate = root.findViewById(R.id.ov_video_bitrate);
    this.ovVideoGop = root.findViewById(R.id.ov_video_gop);
    this.btSave = root.findViewById(R.id.bt_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to turn them into
    // parameters, and the caller has to attach getRoot.
    return new DcActivityDeviceVideoConfigurationBinding(inflater.inflate(R.layout.dc_activity_device_video_configuration, null, false));
  }
}
