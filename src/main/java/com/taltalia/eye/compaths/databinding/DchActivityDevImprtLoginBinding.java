/*
 * Holds the views of the login layout used for device import. inflate builds the layout, and bind
 * finds the title bar, the username and password fields and the import button by id, keeping them
 * in final fields. The root view must be a LinearLayout, because bind casts it.
 */
package com.taltalia.eye.compaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.compaths.R;
import android.widget.Button;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the HS account login of the device import.
 */
public final class DchActivityDevImprtLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final MyCheckEditView deviceEtUsername;

  @NonNull
  public final MyCheckEditView deviceEtPassword;

  @NonNull
  public final Button deviceBtImport;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private DchActivityDevImprtLoginBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull MyCheckEditView deviceEtUsername, @NonNull MyCheckEditView deviceEtPassword, @NonNull Button deviceBtImport) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.deviceEtUsername = deviceEtUsername;
    this.deviceEtPassword = deviceEtPassword;
    this.deviceBtImport = deviceBtImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true it is added with
    // addView instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dch_activity_dev_imprt_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding bind(@NonNull View rootView) {
    // Every view is looked up by id under the given root. The cast throws ClassCastException if
    // the root is not a LinearLayout.
    return new DchActivityDevImprtLoginBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.device_et_username), rootView.findViewById(R.id.device_et_password), rootView.findViewById(R.id.device_bt_import));
  }
}
