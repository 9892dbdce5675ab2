/*
 * Gives the scanner screen typed access to its frame, aim square, title bar and light button. Only
 * inflate exists, with no bind method or parent overload, so the layout is always created detached
 * and all its views are looked up in one step.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.databinding.PublicoTitlebarBinding;
import com.taltalia.eye.device.add.R;

/** Binding of the QR scanner: the frame, the target square, the title bar and the light button. */
public final class DaCaptureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout flBackground;
  @NonNull
  public final ImageView ivTarget;
  /**
   * Not a View but the binding of the included title bar layout, so its own views are reached
   * through it, as publicoTitlebar.publicoTitlebar in the scanner screen.
   */
  @NonNull
  public final PublicoTitlebarBinding publicoTitlebar;
  @NonNull
  public final ImageView ivLight;

  private DaCaptureBinding(@NonNull FrameLayout flBackground, @NonNull ImageView ivTarget,
      @NonNull PublicoTitlebarBinding publicoTitlebar, @NonNull ImageView ivLight) {
    this.flBackground = flBackground;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
    this.ivLight = ivLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return flBackground;
  }

  @NonNull
  public static DaCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.da_capture, null, false);
    // The included title bar is wrapped by binding the root view found under the publico_titlebar
    // id.
    return new DaCaptureBinding((FrameLayout) root, root.findViewById(R.id.iv_target),
        PublicoTitlebarBinding.bind(root.findViewById(R.id.publico_titlebar)), root.findViewById(R.id.iv_light));
  }
}
