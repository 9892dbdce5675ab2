/*
 * Gives typed access to the views of the account_activity_login layout. inflate creates the tree
 * and passes its root to bind, which finds each child by id and stores it with the root. The root
 * ConstraintLayout is also exposed as clBackground, and getRoot returns it for setContentView.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the login screen: logo, app name, account and password fields, login, register, forgotten password and visitor buttons.
 */
public final class AccountActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both, with no lookup.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final CommonTitleBar tbMain;

  @NonNull
  public final ImageView accountIvLogo;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final MyCheckEditView etAccount;

  @NonNull
  public final MyCheckEditView etPassword;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final Button btLossPassword;

  @NonNull
  public final Button btVisitor;

  @NonNull
  public final ImageView accountIvBottomLogo;

  /**
   * Several parameters share a type (two MyCheckEditView, four Button, two ImageView), so a
   * swapped argument in bind still compiles but binds the wrong view.
   */
  private AccountActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBackground, @NonNull CommonTitleBar tbMain, @NonNull ImageView accountIvLogo, @NonNull TextView accountTvAppName, @NonNull MyCheckEditView etAccount, @NonNull MyCheckEditView etPassword, @NonNull Button btNext, @NonNull Button btRegister, @NonNull Button btLossPassword, @NonNull Button btVisitor, @NonNull ImageView accountIvBottomLogo) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.tbMain = tbMain;
    this.accountIvLogo = accountIvLogo;
    this.accountTvAppName = accountTvAppName;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.btNext = btNext;
    this.btRegister = btRegister;
    this.btLossPassword = btLossPassword;
    this.btVisitor = btVisitor;
    this.accountIvBottomLogo = accountIvBottomLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and setContentView
    // then supplies match-parent ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build the root's LayoutParams for it; attaching
    // happens below.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityLoginBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null from Java callers, so this check fails early with a
    // named exception instead of at the first findViewById.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Each lookup searches the root's whole tree, so every listed id must exist in the layout for
    // its field to be set.
    return new AccountActivityLoginBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, rootView.findViewById(R.id.tb_main), rootView.findViewById(R.id.account_iv_logo), rootView.findViewById(R.id.account_tv_app_name), rootView.findViewById(R.id.et_account), rootView.findViewById(R.id.et_password), rootView.findViewById(R.id.bt_next), rootView.findViewById(R.id.bt_register), rootView.findViewById(R.id.bt_loss_password), rootView.findViewById(R.id.bt_visitor), rootView.findViewById(R.id.account_iv_bottom_logo));
  }
}
