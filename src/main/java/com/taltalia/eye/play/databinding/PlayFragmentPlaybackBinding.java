/*
 * Holds the playback layout's views, each looked up by id once in the constructor so the fragment
 * can use the fields directly. inflate builds play_fragment_playback and wraps it; the layout's
 * root must be a PlaybackLayout.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;

/** Binding for the playback section: the window, the time and time scale, the commands and the day's recordings. */
public final class PlayFragmentPlaybackBinding implements ViewBinding {
  @NonNull
  private final PlaybackLayout rootView;
  @NonNull
  public final ImageView playbackIvFrame;
  @NonNull
  public final TextView playbackTvAdd;
  @NonNull
  public final TextView playbackTvTime;
  @NonNull
  public final TimeScaleShaft scalePanel;
  @NonNull
  public final Button playbackBtnPrevDay;
  @NonNull
  public final Button playbackBtnNextDay;
  @NonNull
  public final Button playbackBtnDay;
  @NonNull
  public final Button playbackBtnMode;
  @NonNull
  public final Button playbackBtnPause;
  @NonNull
  public final Button playbackBtnSpeed;
  public final Button playbackBtnSound;
  public final Button playbackBtnWindow;
  @NonNull
  public final Button playbackBtnCapture;
  @NonNull
  public final Button playbackBtnRecord;
  @NonNull
  public final Button playbackBtnDownload;
  @NonNull
  public final LinearLayout playbackLlRecords;

  /**
   * Private, so inflate is the only way in; each field holds the view with that id anywhere under
   * the root, or null if there is none.
   */
  private PlayFragmentPlaybackBinding(@NonNull PlaybackLayout rootView) {
    this.rootView = rootView;
    // Searching from the root finds views nested at any depth, not only its direct children.
    playbackIvFrame = rootView.findViewById(R.id.playback_iv_frame);
    playbackTvAdd = rootView.findViewById(R.id.playback_tv_add);
    playbackTvTime = rootView.findViewById(R.id.playback_tv_time);
    scalePanel = rootView.findViewById(R.id.scalePanel);
    playbackBtnPrevDay = rootView.findViewById(R.id.playback_btn_prev_day);
    playbackBtnNextDay = rootView.findViewById(R.id.playback_btn_next_day);
    playbackBtnDay = rootView.findViewById(R.id.playback_btn_day);
    playbackBtnMode = rootView.findViewById(R.id.playback_btn_mode);
    playbackBtnPause = rootView.findViewById(R.id.playback_btn_pause);
    playbackBtnSpeed = rootView.findViewById(R.id.playback_btn_speed);
    playbackBtnSound = rootView.findViewById(R.id.playback_btn_sound);
    playbackBtnWindow = rootView.findViewById(R.id.playback_btn_window);
    playbackBtnCapture = rootView.findViewById(R.id.playback_btn_capture);
    playbackBtnRecord = rootView.findViewById(R.id.playback_btn_record);
    playbackBtnDownload = rootView.findViewById(R.id.playback_btn_download);
    playbackLlRecords = rootView.findViewById(R.id.playback_ll_records);
  }

  @Override
  @NonNull
  public PlaybackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached still applies the parent's layout params to the root; the add, when
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.play_fragment_playback, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException unless the layout's root view is a PlaybackLayout.
    return new PlayFragmentPlaybackBinding((PlaybackLayout) root);
  }
}
