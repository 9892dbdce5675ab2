/*
 * Gives typed access to the views of the account_activity_pwd_modify layout. inflate builds the
 * tree and passes its root to bind, which looks up the title bar, the three password fields and
 * the confirm button by id. bind keeps them with the LinearLayout root that getRoot returns.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the change-password screen: old password, new password twice, confirm.
 */
public final class AccountActivityPwdModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final MyCheckEditView etOldPassword;

  @NonNull
  public final MyCheckEditView etPassword;

  @NonNull
  public final MyCheckEditView etPasswordAgain;

  @NonNull
  public final Button btConfirm;

  /**
   * The three password fields share the type MyCheckEditView, so only the argument order in bind
   * ties et_old_password, et_password and et_password_again to the right fields; a swap still
   * compiles.
   */
  private AccountActivityPwdModifyBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull MyCheckEditView etOldPassword, @NonNull MyCheckEditView etPassword, @NonNull MyCheckEditView etPasswordAgain, @NonNull Button btConfirm) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.btConfirm = btConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its XML, and setContentView supplies
    // match-parent ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_activity_pwd_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityPwdModifyBinding bind(@NonNull View rootView) {
    // Fails early with a named exception when a Java caller passes null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AccountActivityPwdModifyBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.et_old_password), rootView.findViewById(R.id.et_password), rootView.findViewById(R.id.et_password_again), rootView.findViewById(R.id.bt_confirm));
  }
}
