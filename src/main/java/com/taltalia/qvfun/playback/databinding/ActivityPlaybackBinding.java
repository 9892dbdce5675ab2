/*
 * Holds typed references to the views of the playback screen's layout, so callers need no lookups
 * of their own. The static inflate creates the layout's root, a ConstraintLayout, and hands it to
 * the private constructor. The constructor looks up every other view once by its id under that
 * root and wraps the included bottom bar in its own PlaybackViewBottomBinding. getRoot returns
 * that root for the screen to show, and because the fields are final the references stay fixed for
 * the binding's life.
 */
package com.taltalia.qvfun.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftBar;
import com.taltalia.qvfun.playback.R;
import com.taltalia.qvfun.playback.widget.OsdTextView;
import com.taltalia.qvfun.playback.widget.PlaybackWindowView;
import com.taltalia.qvfun.playback.widget.RecordRecyclerView;
import com.taltalia.qvfun.playback.widget.TouchConstraintLayout;
import com.taltalia.qvfun.playback.widget.TouchLinearLayout;

/** Binding for the playback screen (layout activity_playback). */
public final class ActivityPlaybackBinding implements ViewBinding {
  /**
   * The root made by inflate; every other field is found beneath it, and getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bottom bar as a binding of its own. Its buttons carry ids of their own, so ivPlay,
   * ivVoice, ivRecord, ivSnapshot and ivDownload in this class are different views from the ones
   * inside it.
   */
  @NonNull
  public final PlaybackViewBottomBinding viewBottom;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TouchConstraintLayout clRecordList;

  @NonNull
  public final TimerShaftBar timerShaft;

  @NonNull
  public final RecordRecyclerView rvRecord;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView ivItemPlay;

  @NonNull
  public final ConstraintLayout clNoRecord;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final FrameLayout flWindow;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final View vLineLlControl;

  @NonNull
  public final OsdTextView tvTime;

  @NonNull
  public final OsdTextView tvChannel;

  /**
   * The window PlaybackPresenter draws device playback frames into with setImageBitmap, once it is
   * passed to setDevice.
   */
  @NonNull
  public final PlaybackWindowView svWindow;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final TouchLinearLayout llControl;

  @NonNull
  public final ImageView ivSourceMode;

  @NonNull
  public final ImageView ivShowRecordSearch;

  @NonNull
  public final ImageView ivSearchRecordVideo;

  @NonNull
  public final ImageView ivSearchRecordPicture;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final FishEyeController fecMain;

  /**
   * The view PlaybackPresenter builds its cloud player core on, the first time the cloud player is
   * needed after setDevice.
   */
  @NonNull
  public final QvCloudPlayerView cpvWindow;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvBindNow;

  @NonNull
  public final LinearLayout llRecordingTime;

  @NonNull
  public final ImageView ivWindowType;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivPreviousRecord;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivNextRecord;

  @NonNull
  public final ImageView ivHBack;

  @NonNull
  public final ImageView ivFullscreenShowRecordList;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDateNext;

  @NonNull
  public final ImageView ivDateAbove;

  @NonNull
  public final ImageView ivBatter;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final Chronometer chRecord;

  /**
   * Runs only from inflate, after the layout exists. Each findViewById searches the whole tree
   * under root, so ids must be unique there for each field to get its intended view.
   */
  private ActivityPlaybackBinding(@NonNull ConstraintLayout root) {
    this.rootView = root;
    // The included bar is found by its include id and bound again, so its children's ids are
    // searched only inside it.
    this.viewBottom = PlaybackViewBottomBinding.bind(root.findViewById(R.id.view_bottom));
    this.tvStatus = root.findViewById(R.id.tv_status);
    this.clRecordList = root.findViewById(R.id.cl_record_list);
    this.timerShaft = root.findViewById(R.id.timer_shaft);
    this.rvRecord = root.findViewById(R.id.rv_record);
    this.ivWindow = root.findViewById(R.id.iv_window);
    this.pbLoad = root.findViewById(R.id.pb_load);
    this.ivItemPlay = root.findViewById(R.id.iv_item_play);
    this.clNoRecord = root.findViewById(R.id.cl_no_record);
    this.clDate = root.findViewById(R.id.cl_date);
    this.ivEdit = root.findViewById(R.id.iv_edit);
    this.flWindow = root.findViewById(R.id.fl_window);
    this.clTime = root.findViewById(R.id.cl_time);
    this.vLineLlControl = root.findViewById(R.id.v_line_ll_control);
    this.tvTime = root.findViewById(R.id.tv_time);
    this.tvChannel = root.findViewById(R.id.tv_channel);
    this.svWindow = root.findViewById(R.id.sv_window);
    this.sbTime = root.findViewById(R.id.sb_time);
    this.llControl = root.findViewById(R.id.ll_control);
    this.ivSourceMode = root.findViewById(R.id.iv_source_mode);
    this.ivShowRecordSearch = root.findViewById(R.id.iv_show_record_search);
    this.ivSearchRecordVideo = root.findViewById(R.id.iv_search_record_video);
    this.ivSearchRecordPicture = root.findViewById(R.id.iv_search_record_picture);
    this.ivDownload = root.findViewById(R.id.iv_download);
    this.fecMain = root.findViewById(R.id.fec_main);
    this.cpvWindow = root.findViewById(R.id.cpv_window);
    this.clBottom = root.findViewById(R.id.cl_bottom);
    this.tvTimeStart = root.findViewById(R.id.tv_time_start);
    this.tvTimeEnd = root.findViewById(R.id.tv_time_end);
    this.tvRefresh = root.findViewById(R.id.tv_refresh);
    this.tvNoRecord = root.findViewById(R.id.tv_no_record);
    this.tvDate = root.findViewById(R.id.tv_date);
    this.tvBindNow = root.findViewById(R.id.tv_bind_now);
    this.llRecordingTime = root.findViewById(R.id.ll_recording_time);
    this.ivWindowType = root.findViewById(R.id.iv_window_type);
    this.ivVoice = root.findViewById(R.id.iv_voice);
    this.ivSnapshot = root.findViewById(R.id.iv_snapshot);
    this.ivRecord = root.findViewById(R.id.iv_record);
    this.ivPreviousRecord = root.findViewById(R.id.iv_previous_record);
    this.ivPlay = root.findViewById(R.id.iv_play);
    this.ivNextRecord = root.findViewById(R.id.iv_next_record);
    this.ivHBack = root.findViewById(R.id.iv_h_back);
    this.ivFullscreenShowRecordList = root.findViewById(R.id.iv_fullscreen_show_record_list);
    this.ivFullscreen = root.findViewById(R.id.iv_fullscreen);
    this.ivDelete = root.findViewById(R.id.iv_delete);
    this.ivDateNext = root.findViewById(R.id.iv_date_next);
    this.ivDateAbove = root.findViewById(R.id.iv_date_above);
    this.ivBatter = root.findViewById(R.id.iv_batter);
    this.ivAll = root.findViewById(R.id.iv_all);
    this.chRecord = root.findViewById(R.id.ch_record);
  }

  /**
   * Satisfies ViewBinding with the same root the constructor received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The entry point: inflates activity_playback and binds all its views in one step.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach the root itself, for
    // example as the activity's content. The cast holds only while the layout's root element is a
    // ConstraintLayout.
    return new ActivityPlaybackBinding((ConstraintLayout) inflater.inflate(R.layout.activity_playback, null, false));
  }
}
