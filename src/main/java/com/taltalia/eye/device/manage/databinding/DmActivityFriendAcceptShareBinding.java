/*
 * Inflates the accept-share layout and holds its title bar, share text and the accept and refuse
 * buttons as fields, so a screen reads them directly instead of looking them up. Either inflate
 * ends in bind, which finds each child by id under the root, and getRoot hands the screen the
 * LinearLayout to show.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for a share waiting for this account to accept it.
 */
public final class DmActivityFriendAcceptShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView tvShareInfo;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btRefuse;

  private DmActivityFriendAcceptShareBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView tvShareInfo, @NonNull Button btAccept, @NonNull Button btRefuse) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvShareInfo = tvShareInfo;
    this.btAccept = btAccept;
    this.btRefuse = btRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflated root takes its layout
    // parameters from the parent without being added yet. It is added just below, and only when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dm_activity_friend_accept_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static DmActivityFriendAcceptShareBinding bind(@NonNull View rootView) {
    return new DmActivityFriendAcceptShareBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.tv_share_info), rootView.findViewById(R.id.bt_accept), rootView.findViewById(R.id.bt_refuse));
  }
}
