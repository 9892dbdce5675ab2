/*
 * Wraps the offline panel layout, exposing its container and the retry button btRetry1. Besides
 * inflating its own layout, other bindings build it through bind on an included subtree; the
 * static-address, time and recording-schedule bindings get their clNetworkUnavailable field that
 * way.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for the panel shown while the device cannot be reached: a retry button. */
public final class DcNetworkUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clNetworkUnavailable;

  @NonNull
  public final Button btRetry1;

  private DcNetworkUnavailableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clNetworkUnavailable, @NonNull Button btRetry1) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.btRetry1 = btRetry1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_network_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcNetworkUnavailableBinding bind(@NonNull View rootView) {
    // When the passed view has id cl_network_unavailable itself, as it does when another binding
    // passes the view it found under that id, findViewById returns that same view, so
    // clNetworkUnavailable and rootView are then one object.
    return new DcNetworkUnavailableBinding((LinearLayout) rootView, rootView.findViewById(R.id.cl_network_unavailable), rootView.findViewById(R.id.bt_retry1));
  }
}
