/*
 * Holds the views of the add-device layout: the title bar, the uid, name and verification code
 * fields, the add button, and the views for adding by IP address. inflate builds the layout and
 * passes its root to bind, which finds all ten views by id and stores them in final fields. The
 * root must be a LinearLayout.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for adding a device: its uid, name and verification code.
 */
public final class DaActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final MyCheckEditView etUid;

  @NonNull
  public final MyCheckEditView etName;

  @NonNull
  public final MyCheckEditView etAuthCode;

  @NonNull
  public final Button btAdd;

  /** Adding by IP address: the port, the user, the device kind and the devices found on this network. */
  @NonNull
  public final MyCheckEditView etPort;

  @NonNull
  public final MyCheckEditView etUser;

  @NonNull
  public final android.widget.TextView tvDeviceType;

  @NonNull
  public final android.widget.ListView lvLan;

  /**
   * Private; only bind creates instances. The assignment order does not matter, because every
   * field is simply set once.
   */
  private DaActivityAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull MyCheckEditView etUid, @NonNull MyCheckEditView etName, @NonNull MyCheckEditView etAuthCode, @NonNull Button btAdd,
      @NonNull MyCheckEditView etPort, @NonNull MyCheckEditView etUser, @NonNull android.widget.TextView tvDeviceType, @NonNull android.widget.ListView lvLan) {
    this.etPort = etPort;
    this.etUser = etUser;
    this.tvDeviceType = tvDeviceType;
    this.lvLan = lvLan;
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.etUid = etUid;
    this.etName = etName;
    this.etAuthCode = etAuthCode;
    this.btAdd = btAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. With attachToParent true the root is added through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.da_activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout and finds every view by its id under it, passing them in the
    // same order as the constructor's parameters.
    return new DaActivityAddDeviceBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.et_uid), rootView.findViewById(R.id.et_name), rootView.findViewById(R.id.et_auth_code), rootView.findViewById(R.id.bt_add),
        rootView.findViewById(R.id.et_port), rootView.findViewById(R.id.et_user), rootView.findViewById(R.id.tv_device_type), rootView.findViewById(R.id.lv_lan));
  }
}
