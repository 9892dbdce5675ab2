/*
 * Wraps ds_activity_device_config: an EditText and five buttons under a LinearLayout root. Unlike
 * most bindings here, the lookups run in bind and their results go into the constructor, which
 * only stores them, so bind is where a further view would be looked up and passed on.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for the device settings screen: name field, save and delete buttons. */
public final class DsActivityDeviceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btDetails;

  @NonNull
  public final Button btAdvance;

  /** Binds a camera found on this network as a channel (recorders). */
  @NonNull
  public final Button btBindChannel;

  /**
   * Stores views that bind has already found; the order of the assignments has no effect since
   * none reads another.
   */
  private DsActivityDeviceConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull Button btSave, @NonNull Button btDelete, @NonNull Button btDetails, @NonNull Button btAdvance, @NonNull Button btBindChannel) {
    this.btBindChannel = btBindChannel;
    this.rootView = rootView;
    this.etName = etName;
    this.btSave = btSave;
    this.btDelete = btDelete;
    this.btDetails = btDetails;
    this.btAdvance = btAdvance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; false keeps the return value the inflated root
    // for bind.
    View root = inflater.inflate(R.layout.ds_activity_device_config, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // Each findViewById searches the whole tree under the root; the cast needs a LinearLayout root
    // or throws ClassCastException.
    return new DsActivityDeviceConfigBinding((LinearLayout) rootView, rootView.findViewById(R.id.et_name), rootView.findViewById(R.id.bt_save), rootView.findViewById(R.id.bt_delete), rootView.findViewById(R.id.bt_details), rootView.findViewById(R.id.bt_advance), rootView.findViewById(R.id.bt_bind_channel));
  }
}
