/*
 * Inflates the device details layout and keeps direct references to its views, which are found by
 * id under the root once, when the binding is built. inflate is the only way in: it inflates with
 * no parent and no attaching, then hands the root to the private constructor.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;

/**
 * Binding for the device details: uid, name, verify code, the address of a device added by IP,
 * save and delete.
 */
public final class DmActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etAuthCode;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etCgiPort;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btDelete;

  /**
   * The layout must hold each of these ids, since findViewById returns null for a missing one.
   */
  private DmActivityDeviceInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvUid = rootView.findViewById(R.id.tv_uid);
    this.etName = rootView.findViewById(R.id.et_name);
    this.etAuthCode = rootView.findViewById(R.id.et_auth_code);
    this.llAddress = rootView.findViewById(R.id.ll_address);
    this.llAccount = rootView.findViewById(R.id.ll_account);
    this.etUser = rootView.findViewById(R.id.et_user);
    this.etPassword = rootView.findViewById(R.id.et_password);
    this.etIp = rootView.findViewById(R.id.et_ip);
    this.etPort = rootView.findViewById(R.id.et_port);
    this.etCgiPort = rootView.findViewById(R.id.et_cgi_port);
    this.btSave = rootView.findViewById(R.id.bt_save);
    this.btDelete = rootView.findViewById(R.id.bt_delete);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout's root must be a LinearLayout for the cast to succeed. With a null parent,
    // LayoutInflater drops the layout_ attributes of that root.
    return new DmActivityDeviceInfoBinding((LinearLayout) inflater.inflate(R.layout.dm_activity_device_info, null, false));
  }
}
