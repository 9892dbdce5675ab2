/*
 * Inflates the layout for picking a share's channels, a title bar over a list with a save button,
 * and holds these as fields. Inflate calls bind, which finds the three views by id under a
 * LinearLayout root. ModifyShareChannelActivity fills the list and handles the button.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the channels a share covers.
 */
public final class DmActivityModifyShareChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * ModifyShareChannelActivity fills this list in multiple-choice mode, one row per channel in the
   * device's order.
   */
  @NonNull
  public final ListView lvChannels;

  @NonNull
  public final Button btSave;

  private DmActivityModifyShareChannelBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull ListView lvChannels, @NonNull Button btSave) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.lvChannels = lvChannels;
    this.btSave = btSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityModifyShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityModifyShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout parameters but is added to it only below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dm_activity_modify_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityModifyShareChannelBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes the cast throw.
    return new DmActivityModifyShareChannelBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.lv_channels), rootView.findViewById(R.id.bt_save));
  }
}
