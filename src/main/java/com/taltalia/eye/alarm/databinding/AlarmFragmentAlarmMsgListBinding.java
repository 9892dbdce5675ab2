/*
 * Wraps the inflated alarm_fragment_alarm_msg_list layout and exposes only its root. Unlike the
 * activity bindings, inflate takes the fragment's container, so it can either just inherit its
 * layout params or also add the view to it.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.alarm.R;

/**
 * Binding for the alarm message list; the fragment finds its views by id.
 */
public final class AlarmFragmentAlarmMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlarmFragmentAlarmMsgListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed on purpose: the parent only supplies layout params here, and
    // adding the view is decided just below.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_msg_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return new AlarmFragmentAlarmMsgListBinding((LinearLayout) root);
  }
}
