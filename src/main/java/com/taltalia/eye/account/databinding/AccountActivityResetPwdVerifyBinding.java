/*
 * Gives the reset-password verify screen typed access to its title bar, account label, code and
 * password inputs, and its two buttons. inflate loads account_activity_reset_pwd_verify, attaches
 * it to the parent only when asked, and passes the root to bind. bind resolves every child by id
 * and builds the binding once. ResetPwdVerifyActivity reads tvAccount, etCode, etPassword,
 * etPasswordAgain, btSendCode and btConfirm from it.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the reset verify step: the account, its code, resend, the new password twice, confirm.
 */
public final class AccountActivityResetPwdVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  /**
   * This is a plain TextView, not an input: the activity fills it from the UserCard handed over by
   * the earlier step.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final MyCheckEditView etCode;

  @NonNull
  public final Button btSendCode;

  @NonNull
  public final MyCheckEditView etPassword;

  @NonNull
  public final MyCheckEditView etPasswordAgain;

  @NonNull
  public final Button btConfirm;

  private AccountActivityResetPwdVerifyBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView tvAccount, @NonNull MyCheckEditView etCode, @NonNull Button btSendCode, @NonNull MyCheckEditView etPassword, @NonNull MyCheckEditView etPasswordAgain, @NonNull Button btConfirm) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAccount = tvAccount;
    this.etCode = etCode;
    this.btSendCode = btSendCode;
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
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; with true it would return
    // the parent, and the LinearLayout cast in bind would then apply to the parent.
    View root = inflater.inflate(R.layout.account_activity_reset_pwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The arguments must follow the constructor's order. Every id must exist in this layout, since
    // findViewById yields null for a missing one and the @NonNull field would then hold null.
    return new AccountActivityResetPwdVerifyBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.tv_account), rootView.findViewById(R.id.et_code), rootView.findViewById(R.id.bt_send_code), rootView.findViewById(R.id.et_password), rootView.findViewById(R.id.et_password_again), rootView.findViewById(R.id.bt_confirm));
  }
}
