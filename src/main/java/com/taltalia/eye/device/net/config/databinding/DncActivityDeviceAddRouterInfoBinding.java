/*
 * Binds the dnc_activity_device_add_router_info layout, where the user enters the router's Wi-Fi
 * name and password, chooses whether to keep the password, and moves on. bind looks up seven child
 * views by id and wraps them with the root in one immutable holder. The inflate overloads differ
 * only in whether a parent is used and whether the view gets attached to it.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.net.config.R;
import android.widget.Button;
import android.widget.CheckBox;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the router Wi-Fi step of the Wi-Fi set-up.
 */
public final class DncActivityDeviceAddRouterInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * clBackground and tbMain are two separate LinearLayouts inside the root LinearLayout; none of
   * the three is the same reference as another.
   */
  @NonNull
  public final LinearLayout clBackground;

  @NonNull
  public final LinearLayout tbMain;

  /**
   * The SSID and password fields are MyCheckEditView widgets, not platform text fields, so reading
   * them depends on that widget's own members.
   */
  @NonNull
  public final MyCheckEditView etSsid;

  @NonNull
  public final MyCheckEditView etPassword;

  @NonNull
  public final CheckBox cbSavePassword;

  @NonNull
  public final Button btNext;

  private DncActivityDeviceAddRouterInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull LinearLayout clBackground, @NonNull LinearLayout tbMain, @NonNull MyCheckEditView etSsid, @NonNull MyCheckEditView etPassword, @NonNull CheckBox cbSavePassword, @NonNull Button btNext) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.clBackground = clBackground;
    this.tbMain = tbMain;
    this.etSsid = etSsid;
    this.etPassword = etPassword;
    this.cbSavePassword = cbSavePassword;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root rather than parent. That root is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_router_info, parent, false);
    // Attaching the view is left to the caller's flag, and a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding bind(@NonNull View rootView) {
    // rootView must be this layout's LinearLayout root. The order of findViewById calls matches
    // the constructor's parameters one to one.
    return new DncActivityDeviceAddRouterInfoBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.cl_background), rootView.findViewById(R.id.tb_main), rootView.findViewById(R.id.et_ssid), rootView.findViewById(R.id.et_password), rootView.findViewById(R.id.cb_save_password), rootView.findViewById(R.id.bt_next));
  }
}
