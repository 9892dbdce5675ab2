/*
 * Gives typed access to the views of the account_activity_register layout. inflate builds the tree
 * and hands its root to bind, which finds the title bar, account, both password fields and the
 * next button by id. bind stores them beside the LinearLayout root that getRoot returns.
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
 * Binding for the register screen: account, password twice, next.
 */
public final class AccountActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final MyCheckEditView etAccount;

  @NonNull
  public final MyCheckEditView etPassword;

  @NonNull
  public final MyCheckEditView etPasswordAgain;

  @NonNull
  public final Button btNext;

  /**
   * etAccount, etPassword and etPasswordAgain are all MyCheckEditView, so a swapped argument in
   * bind compiles yet binds the wrong field.
   */
  private AccountActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull MyCheckEditView etAccount, @NonNull MyCheckEditView etPassword, @NonNull MyCheckEditView etPasswordAgain, @NonNull Button btNext) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build the root's LayoutParams, and attachment is explicit below.
    // Passing attachToParent true with no parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityRegisterBinding bind(@NonNull View rootView) {
    // Rejects a null root from Java callers with a named NullPointerException before any
    // findViewById.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Each id must exist in the root's tree for its field to be set.
    return new AccountActivityRegisterBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.et_account), rootView.findViewById(R.id.et_password), rootView.findViewById(R.id.et_password_again), rootView.findViewById(R.id.bt_next));
  }
}
