package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.PresetPicker;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;

/** Binding for the live preview section: the window grid, the window count, the commands and the device controls. */
public final class PlayFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagedDragDropGrid playGridWindows;

  @NonNull
  public final FrameLayout playFlBottomMenu;

  @NonNull
  public final Button playBtnStopAll;

  @NonNull
  public final Button playBtnPlayAll;

  @NonNull
  public final Button playBtnTalk;

  @NonNull
  public final Button playBtnLight;

  @NonNull
  public final Button playBtnSiren;

  @NonNull
  public final Button playBtnUnlock;

  @NonNull
  public final Button playBtnFisheyeView;

  @NonNull
  public final Button playBtnFisheyeMount;

  @NonNull
  public final EditText playEtUnlock;

  public final CircleWheelView playWheelPtz;
  public final PresetPicker playPresetPicker;
  public final RecyclerView playRvPresets;
  public final Button playBtnPresetAdd;
  public final Button playBtnPresetCall;
  public final Button playBtnPresetDelete;
  public final Button playBtnTour;

  private PlayFragmentPreviewBinding(@NonNull LinearLayout rootView, @NonNull PagedDragDropGrid playGridWindows,
      @NonNull FrameLayout playFlBottomMenu, @NonNull Button playBtnStopAll, @NonNull Button playBtnPlayAll, @NonNull View row) {
    this.rootView = rootView;
    this.playGridWindows = playGridWindows;
    this.playFlBottomMenu = playFlBottomMenu;
    this.playBtnStopAll = playBtnStopAll;
    this.playBtnPlayAll = playBtnPlayAll;
    this.playBtnTalk = row.findViewById(R.id.play_btn_talk);
    this.playBtnLight = row.findViewById(R.id.play_btn_light);
    this.playBtnSiren = row.findViewById(R.id.play_btn_siren);
    this.playBtnUnlock = row.findViewById(R.id.play_btn_unlock);
    this.playBtnFisheyeView = row.findViewById(R.id.play_btn_fisheye_view);
    this.playBtnFisheyeMount = row.findViewById(R.id.play_btn_fisheye_mount);
    this.playEtUnlock = row.findViewById(R.id.play_et_unlock);
    this.playWheelPtz = row.findViewById(R.id.play_wheel_ptz);
    this.playPresetPicker = row.findViewById(R.id.play_preset_picker);
    this.playBtnPresetAdd = row.findViewById(R.id.play_btn_preset_add);
    this.playBtnPresetCall = row.findViewById(R.id.play_btn_preset_call);
    this.playBtnPresetDelete = row.findViewById(R.id.play_btn_preset_delete);
    this.playRvPresets = row.findViewById(R.id.play_rv_presets);
    this.playBtnTour = row.findViewById(R.id.play_btn_tour);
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
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentPreviewBinding bind(@NonNull View rootView) {
    return new PlayFragmentPreviewBinding((LinearLayout) rootView, rootView.findViewById(R.id.play_grid_windows),
        rootView.findViewById(R.id.play_fl_bottom_menu),
        rootView.findViewById(R.id.play_btn_stop_all), rootView.findViewById(R.id.play_btn_play_all), rootView);
  }
}
