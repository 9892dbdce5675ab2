/*
 * Keeps typed references to the playback bottom bar's LinearLayout and its seven ImageView
 * buttons, made by bind from a view that is already inflated, as ActivityPlaybackBinding does for
 * its included bar.
 */
package com.taltalia.qvfun.playback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.qvfun.playback.R;

/** Binding for the playback screen's bottom bar (layout playback_view_bottom): play, sound, record, snapshot, window mode, rotate, download. */
public final class PlaybackViewBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivWindowMode;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivDownload;

  /**
   * The root itself is kept as llBottomView, and each button is found by its iv_bottom_ id inside
   * it.
   */
  private PlaybackViewBottomBinding(@NonNull LinearLayout root) {
    this.llBottomView = root;
    this.ivPlay = root.findViewById(R.id.iv_bottom_play);
    this.ivVoice = root.findViewById(R.id.iv_bottom_voice);
    this.ivRecord = root.findViewById(R.id.iv_bottom_record);
    this.ivSnapshot = root.findViewById(R.id.iv_bottom_snapshot);
    this.ivWindowMode = root.findViewById(R.id.iv_bottom_window_mode);
    this.ivRotate = root.findViewById(R.id.iv_bottom_rotate);
    this.ivDownload = root.findViewById(R.id.iv_bottom_download);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return llBottomView;
  }

  /**
   * Inflates nothing; the given view must be the bar's LinearLayout root, or the cast fails.
   */
  @NonNull
  public static PlaybackViewBottomBinding bind(@NonNull View rootView) {
    return new PlaybackViewBottomBinding((LinearLayout) rootView);
  }
}
