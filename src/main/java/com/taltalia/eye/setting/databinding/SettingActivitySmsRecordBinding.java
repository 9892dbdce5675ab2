/*
 * Gives typed access to the views of setting_activity_sms_record: a root LinearLayout holding the
 * lv_record StickyListHeadersListView, which SmsRecordActivity fills with a device's SMS alarm
 * records. Both inflate overloads lead to bind, which casts the given root to LinearLayout and
 * finds the list by its id.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;

import com.taltalia.eye.setting.R;

/** Binding for a device's SMS alarm records: the list. */
public final class SettingActivitySmsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StickyListHeadersListView lvRecord;

  private SettingActivitySmsRecordBinding(@NonNull LinearLayout rootView, @NonNull StickyListHeadersListView lvRecord) {
    this.rootView = rootView;
    this.lvRecord = lvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivitySmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivitySmsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params from it.
    // The root is added to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.setting_activity_sms_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivitySmsRecordBinding bind(@NonNull View rootView) {
    return new SettingActivitySmsRecordBinding((LinearLayout) rootView, rootView.findViewById(R.id.lv_record));
  }
}
