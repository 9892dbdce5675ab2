/*
 * Holds the incoming-call layout's title text and its accept and decline buttons for the screen
 * that shows them. The single inflate loads alarm_activity_push_call with no parent, looks up the
 * three children by id, and builds the binding directly. There is no bind method, so an existing
 * view can't be wrapped.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.alarm.R;

/**
 * Binding for the incoming call screen: who calls, accept and decline.
 */
public final class AlarmActivityPushCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCallTitle;

  @NonNull
  public final Button btCallAccept;

  @NonNull
  public final Button btCallDecline;

  private AlarmActivityPushCallBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCallTitle,
      @NonNull Button btCallAccept, @NonNull Button btCallDecline) {
    this.rootView = rootView;
    this.tvCallTitle = tvCallTitle;
    this.btCallAccept = btCallAccept;
    this.btCallDecline = btCallDecline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivityPushCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to build layout params
    // from.
    View root = inflater.inflate(R.layout.alarm_activity_push_call, null, false);
    return new AlarmActivityPushCallBinding((LinearLayout) root, root.findViewById(R.id.tv_call_title),
        root.findViewById(R.id.bt_call_accept), root.findViewById(R.id.bt_call_decline));
  }
}
