/*
 * Wraps the inflated popup_select_channel_view layout: a LinearLayout root with a title label
 * above a RecyclerView list. Both are found by id once, when the binding is built.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for the pop-up that chooses a channel. */
public final class PopupSelectChannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final RecyclerView rvMain;

  private PopupSelectChannelViewBinding(@NonNull View root) {
    // The cast ties this binding to a layout whose root element is a LinearLayout; any other root
    // fails here with ClassCastException.
    this.rootView = (LinearLayout) root;
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.rvMain = root.findViewById(R.id.rv_main);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return new PopupSelectChannelViewBinding(inflater.inflate(R.layout.popup_select_channel_view, null, false));
  }
}
