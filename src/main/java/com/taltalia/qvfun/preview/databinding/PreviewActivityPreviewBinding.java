/*
 * Binds the preview screen's layout: inflate builds preview_activity_preview, adds it to a parent
 * only when asked, and hands the root to bind, whose constructor looks up the content frame and
 * the eight view stubs by id. The stubs are returned as they are; inflating one is left to the
 * caller, as PreviewActivity does with vsBottom.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.qvfun.preview.R;

/** Binding for the preview screen: the area that holds the live preview, the bottom bar and the function panels. */
public final class PreviewActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout previewFlContent;

  @NonNull
  public final ViewStub vsBottom, vsTalk, vsPtz, vsHPtz, vsLight, vsFishEye, vsUnlock, vsMessage;

  /**
   * findViewById returns null for an id that is not in the tree, so each of these ids must exist
   * in the layout for the fields to hold views.
   */
  private PreviewActivityPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.previewFlContent = rootView.findViewById(R.id.preview_fl_content);
    this.vsBottom = rootView.findViewById(R.id.vs_bottom);
    this.vsTalk = rootView.findViewById(R.id.vs_talk);
    this.vsPtz = rootView.findViewById(R.id.vs_ptz);
    this.vsHPtz = rootView.findViewById(R.id.vs_h_ptz);
    this.vsLight = rootView.findViewById(R.id.vs_light);
    this.vsFishEye = rootView.findViewById(R.id.vs_fish_eye);
    this.vsUnlock = rootView.findViewById(R.id.vs_unlock);
    this.vsMessage = rootView.findViewById(R.id.vs_message);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding with no parent and nothing attached, as the activity's getViewBinding uses it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewActivityPreviewBinding bind(@NonNull View rootView) {
    // The cast requires the given view to be a LinearLayout; any other root throws
    // ClassCastException.
    return new PreviewActivityPreviewBinding((LinearLayout) rootView);
  }
}
