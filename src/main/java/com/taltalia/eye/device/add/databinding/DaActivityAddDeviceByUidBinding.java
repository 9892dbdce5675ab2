/*
 * Holds typed references to the views of the add-by-UID layout, so the activity can reach them
 * without its own lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind looks up each child by id once and passes them all to the private constructor, and the
 * fields never change afterwards.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyButtonEditText;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding for the add entry: the device ID (with the scan button), Next and the IP link. */
public final class DaActivityAddDeviceByUidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout clBackground;
  @NonNull
  public final CommonTitleBar publicoTitlebar;
  @NonNull
  public final MyButtonEditText deviceEtUid;
  @NonNull
  public final TextView deviceTvAddDevTip;
  @NonNull
  public final Button deviceBtNext;
  @NonNull
  public final TextView tvDeviceIpAdd;

  /**
   * Reached only through bind, so every field comes from the same inflated tree.
   */
  private DaActivityAddDeviceByUidBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull MyButtonEditText deviceEtUid, @NonNull TextView deviceTvAddDevTip, @NonNull Button deviceBtNext,
      @NonNull TextView tvDeviceIpAdd) {
    this.rootView = rootView;
    // clBackground and rootView are the same LinearLayout, so the layout root is exposed both
    // through getRoot and as a named field.
    this.clBackground = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.deviceEtUid = deviceEtUid;
    this.deviceTvAddDevTip = deviceTvAddDevTip;
    this.deviceBtNext = deviceBtNext;
    this.tvDeviceIpAdd = tvDeviceIpAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // while parent still supplies layout params. The root is then attached by hand if asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.da_activity_add_device_by_uid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout, else it throws ClassCastException.
    // findViewById returns null for any id the layout lacks.
    return new DaActivityAddDeviceByUidBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar),
        rootView.findViewById(R.id.device_et_uid), rootView.findViewById(R.id.device_tv_add_dev_tip),
        rootView.findViewById(R.id.device_bt_next), rootView.findViewById(R.id.tv_device_ip_add));
  }
}
