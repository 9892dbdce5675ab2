package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;

/** Binding for the playback section: the frame, the time and progress, the commands and the day's recordings. */
public final class PlayFragmentPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playbackIvFrame;

  @NonNull
  public final TextView playbackTvTime;

  @NonNull
  public final SeekBar playbackSbProgress;

  @NonNull
  public final Button playbackBtnSearch;

  @NonNull
  public final Button playbackBtnPause;

  @NonNull
  public final Button playbackBtnSpeed;

  @NonNull
  public final LinearLayout playbackLlRecords;

  @NonNull
  public final Button playbackBtnCapture;

  @NonNull
  public final Button playbackBtnRecord;

  @NonNull
  public final Button playbackBtnDownload;

  private PlayFragmentPlaybackBinding(@NonNull LinearLayout rootView, @NonNull ImageView playbackIvFrame,
      @NonNull TextView playbackTvTime, @NonNull SeekBar playbackSbProgress, @NonNull Button playbackBtnSearch,
      @NonNull Button playbackBtnPause, @NonNull Button playbackBtnSpeed, @NonNull LinearLayout playbackLlRecords, @NonNull Button playbackBtnCapture,
      @NonNull Button playbackBtnRecord, @NonNull Button playbackBtnDownload) {
    this.rootView = rootView;
    this.playbackIvFrame = playbackIvFrame;
    this.playbackTvTime = playbackTvTime;
    this.playbackSbProgress = playbackSbProgress;
    this.playbackBtnSearch = playbackBtnSearch;
    this.playbackBtnPause = playbackBtnPause;
    this.playbackBtnSpeed = playbackBtnSpeed;
    this.playbackLlRecords = playbackLlRecords;
    this.playbackBtnCapture = playbackBtnCapture;
    this.playbackBtnRecord = playbackBtnRecord;
    this.playbackBtnDownload = playbackBtnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentPlaybackBinding bind(@NonNull View rootView) {
    return new PlayFragmentPlaybackBinding((LinearLayout) rootView, rootView.findViewById(R.id.playback_iv_frame),
        rootView.findViewById(R.id.playback_tv_time), rootView.findViewById(R.id.playback_sb_progress),
        rootView.findViewById(R.id.playback_btn_search), rootView.findViewById(R.id.playback_btn_pause),
        rootView.findViewById(R.id.playback_btn_speed), rootView.findViewById(R.id.playback_ll_records),
        rootView.findViewById(R.id.playback_btn_capture), rootView.findViewById(R.id.playback_btn_record),
        rootView.findViewById(R.id.playback_btn_download));
  }
}
