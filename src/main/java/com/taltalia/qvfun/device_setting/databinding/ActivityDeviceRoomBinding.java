/*
 * Holds typed references to the room-list layout: a RecyclerView inside a SwipeRefreshLayout, an
 * add button, and an empty-state hint and image. inflate builds the tree without a parent, and the
 * private constructor looks up each view by id once. The screen can then fill the list and switch
 * the empty-state views directly.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.taltalia.qvfun.device_setting.R;

/** Binding for activity_device_room: the views that its screen reads. */
public final class ActivityDeviceRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final TextView tvNoRoomHint;

  @NonNull
  public final ImageView ivNoRoom;

  /**
   * The layout's root must be a LinearLayout, or the cast throws ClassCastException. Every id must
   * exist in that layout for its field to hold a view.
   */
  private ActivityDeviceRoomBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.rvRoomList = root.findViewById(R.id.rv_room_list);
    this.srlMain = root.findViewById(R.id.srl_main);
    this.btnAdd = root.findViewById(R.id.btn_add);
    this.tvNoRoomHint = root.findViewById(R.id.tv_no_room_hint);
    this.ivNoRoom = root.findViewById(R.id.iv_no_room);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller attaches getRoot(), for example with setContentView.
    return new ActivityDeviceRoomBinding(inflater.inflate(R.layout.activity_device_room, null, false));
  }
}
