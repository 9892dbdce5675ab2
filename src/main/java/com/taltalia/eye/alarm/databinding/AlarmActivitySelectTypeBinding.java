/*
 * Wraps the inflated alarm_activity_select_type layout so a screen can reach its event-type list
 * and confirm button as fields. inflate builds the view tree once and looks up both children by
 * id. getRoot hands back the root to use as the content view.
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
 * Binding for the alarm event type screen: the event types and the confirm button.
 */
public final class AlarmActivitySelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAlarmType;

  @NonNull
  public final Button btTypeConfirm;

  private AlarmActivitySelectTypeBinding(@NonNull LinearLayout rootView, @NonNull ListView lvAlarmType, @NonNull Button btTypeConfirm) {
    this.rootView = rootView;
    this.lvAlarmType = lvAlarmType;
    this.btTypeConfirm = btTypeConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container; the caller
    // attaches the root later, for example through setContentView.
    View root = inflater.inflate(R.layout.alarm_activity_select_type, null, false);
    // The layout's root must be a LinearLayout or the cast throws ClassCastException; each child
    // is looked up only once, here.
    return new AlarmActivitySelectTypeBinding((LinearLayout) root, root.findViewById(R.id.lv_alarm_type), root.findViewById(R.id.bt_type_confirm));
  }
}
