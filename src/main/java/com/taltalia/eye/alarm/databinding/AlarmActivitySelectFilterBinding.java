/*
 * Gives the alarm filter screen typed references to its device list, confirm button, channel and
 * time-range inputs and event-type label. inflate loads alarm_activity_select_filter with no
 * parent and passes each child found by id straight to the constructor. There is no bind method
 * for an existing view, and the root must be a LinearLayout for the cast to hold.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.alarm.R;

/**
 * Binding for the alarm filter screen: the device choices and the confirm button.
 */
public final class AlarmActivitySelectFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvFilterDevice;

  @NonNull
  public final Button btFilterConfirm;

  /** The channel, the time range and the event types of the filter. */
  @NonNull
  public final android.widget.EditText etFilterChannel;

  @NonNull
  public final android.widget.EditText etFilterBegin;

  @NonNull
  public final android.widget.EditText etFilterEnd;

  @NonNull
  public final android.widget.TextView tvFilterTypes;

  private AlarmActivitySelectFilterBinding(@NonNull LinearLayout rootView, @NonNull ListView lvFilterDevice,
      @NonNull Button btFilterConfirm, @NonNull android.widget.EditText etFilterChannel, @NonNull android.widget.EditText etFilterBegin,
      @NonNull android.widget.EditText etFilterEnd, @NonNull android.widget.TextView tvFilterTypes) {
    // The order of these assignments does not matter, since each final field is set once here; the
    // order of the parameters does, and it must match the call in inflate.
    this.etFilterChannel = etFilterChannel;
    this.etFilterBegin = etFilterBegin;
    this.etFilterEnd = etFilterEnd;
    this.tvFilterTypes = tvFilterTypes;
    this.rootView = rootView;
    this.lvFilterDevice = lvFilterDevice;
    this.btFilterConfirm = btFilterConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivitySelectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.alarm_activity_select_filter, null, false);
    // Every id must be present in the layout, because findViewById returns null for a missing one
    // and the @NonNull field would then hold that null.
    return new AlarmActivitySelectFilterBinding((LinearLayout) root,
        root.findViewById(R.id.lv_filter_device), root.findViewById(R.id.bt_filter_confirm),
        root.findViewById(R.id.et_filter_channel), root.findViewById(R.id.et_filter_begin), root.findViewById(R.id.et_filter_end),
        root.findViewById(R.id.tv_filter_types));
  }
}
