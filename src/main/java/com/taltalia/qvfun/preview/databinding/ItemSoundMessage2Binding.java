/*
 * Binds the sound-message row layout: inflate builds the view tree, adds it to the parent only
 * when asked, and passes the root and its tv_name text to the private constructor.
 */
package com.taltalia.qvfun.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.qvfun.preview.R;

/** Binding for one sound message row: its name. */
public final class ItemSoundMessage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvName;

  private ItemSoundMessage2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    // The root LinearLayout doubles as the background, so both fields refer to the same view.
    this.llBackground = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.item_sound_message_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemSoundMessage2Binding((LinearLayout) root, root.findViewById(R.id.tv_name));
  }
}
