/*
 * Holds the live preview layout's views, each found by id once when the binding is made. inflate
 * builds play_fragment_preview and wraps it through bind, which also wraps a root inflated
 * elsewhere; that root must be a LinearLayout.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;

/** Binding for the live preview section: the window grid, the bottom menu's place, the PTZ wheel and the presets. */
public final class PlayFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagedDragDropGrid playGridWindows;

  @NonNull
  public final FrameLayout playFlBottomMenu;

  public final CircleWheelView playWheelPtz;
  public final RecyclerView playRvPresets;
  public final Button playBtnPresetDelete;

  /**
   * Private; bind is the only way to build one.
   */
  private PlayFragmentPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.playGridWindows = rootView.findViewById(R.id.play_grid_windows);
    this.playFlBottomMenu = rootView.findViewById(R.id.play_fl_bottom_menu);
    this.playWheelPtz = rootView.findViewById(R.id.play_wheel_ptz);
    this.playRvPresets = rootView.findViewById(R.id.play_rv_presets);
    this.playBtnPresetDelete = rootView.findViewById(R.id.play_btn_preset_delete);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_fragment_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; inflating unattached first still lets
      // its layout params apply.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentPreviewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a LinearLayout.
    return new PlayFragmentPreviewBinding((LinearLayout) rootView);
  }
}
