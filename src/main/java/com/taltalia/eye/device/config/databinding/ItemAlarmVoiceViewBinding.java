/*
 * Gives typed access to the views of one item_alarm_voice_view row: a name label and two images
 * under a LinearLayout root. Both inflate overloads build the tree from the layout and pass it to
 * the private constructor. The constructor looks up each child by id once, so callers use these
 * fields instead of searching the tree again.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding for item_alarm_voice_view. */
public final class ItemAlarmVoiceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final ImageView imgSelect;
  @NonNull
  public final ImageView imgVoice;

  private ItemAlarmVoiceViewBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.tvName = root.findViewById(R.id.tv_name);
    this.imgSelect = root.findViewById(R.id.img_select);
    this.imgVoice = root.findViewById(R.id.img_voice);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmVoiceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached but with parent, so the parent's layout params still apply to the root.
    // Attaching happens in the next step, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_alarm_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemAlarmVoiceViewBinding(root);
  }
}
