/*
 * Wraps the inflated popup_copy_view layout: a LinearLayout root holding a RecyclerView list and a
 * save button. The private constructor looks up each one by id once.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;

/** Binding for the pop-up that copies the recording plan to other channels. */
public final class PopupCopyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView rvMain;
  @NonNull
  public final Button btSave;

  private PopupCopyViewBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.rvMain = root.findViewById(R.id.rv_main);
    this.btSave = root.findViewById(R.id.bt_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCopyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not turned into layout params;
    // whatever container later shows this view decides its size.
    return new PopupCopyViewBinding(inflater.inflate(R.layout.popup_copy_view, null, false));
  }
}
