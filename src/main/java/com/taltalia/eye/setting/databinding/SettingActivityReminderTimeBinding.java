/*
 * Holds the time-window screen's root and its views: the start and end fields, the row of days,
 * the save button and the list of saved windows. The binding is made by inflating
 * setting_activity_reminder_time or by binding a view that is already inflated.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.setting.R;

/** Binding for a channel's SMS alarm time windows: the window's start, end and days, save, and the list. */
public final class SettingActivityReminderTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final EditText etEnd;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ListView lvTime;

  private SettingActivityReminderTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText etStart, @NonNull EditText etEnd, @NonNull LinearLayout llWeek, @NonNull Button btSave, @NonNull ListView lvTime) {
    this.rootView = rootView;
    this.etStart = etStart;
    this.etEnd = etEnd;
    this.llWeek = llWeek;
    this.btSave = btSave;
    this.lvTime = lvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from the parent, then adds
    // the root by hand. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity_reminder_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderTimeBinding bind(@NonNull View rootView) {
    // Looks up each of the five views by its id under the root. The root must be a LinearLayout
    // for the cast to succeed.
    return new SettingActivityReminderTimeBinding((LinearLayout) rootView, rootView.findViewById(R.id.et_start), rootView.findViewById(R.id.et_end), rootView.findViewById(R.id.ll_week), rootView.findViewById(R.id.bt_save), rootView.findViewById(R.id.lv_time));
  }
}
