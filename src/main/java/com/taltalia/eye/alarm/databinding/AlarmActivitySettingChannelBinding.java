/*
 * Wraps the inflated alarm_activity_setting_channel layout, whose root holds one expandable list
 * of devices. inflate builds the tree and finds the list by id. getRoot returns the root for the
 * screen to show.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.alarm.R;

/**
 * Binding for the alarm push settings screen: one checkable row per device.
 */
public final class AlarmActivitySettingChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView lvAlarmChannel;

  private AlarmActivitySettingChannelBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView lvAlarmChannel) {
    this.rootView = rootView;
    this.lvAlarmChannel = lvAlarmChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivitySettingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout params are not resolved against any
    // container until the screen attaches it.
    View root = inflater.inflate(R.layout.alarm_activity_setting_channel, null, false);
    // The root must be a LinearLayout for the cast to succeed; the list is looked up once and kept
    // in the final field.
    return new AlarmActivitySettingChannelBinding((LinearLayout) root, root.findViewById(R.id.lv_alarm_channel));
  }
}
