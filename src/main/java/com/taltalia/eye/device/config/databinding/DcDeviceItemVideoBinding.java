/*
 * Wraps a one-view layout whose root is itself the OptionView row, and attaches it to the given
 * parent on request.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.OptionView;

/** Binding for one entry of a choice list: its row. */
public final class DcDeviceItemVideoBinding implements ViewBinding {
  @NonNull
  private final OptionView rootView;
  @NonNull
  public final OptionView ovItem;

  private DcDeviceItemVideoBinding(@NonNull View root) {
    this.rootView = (OptionView) root;
    // ovItem and rootView are the same object, both cast from root, so the layout's top element
    // must be an OptionView.
    this.ovItem = (OptionView) root;
  }

  @Override
  @NonNull
  public OptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceItemVideoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the row gets parameters from parent, then
    // added by hand when attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dc_device_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DcDeviceItemVideoBinding(root);
  }
}
