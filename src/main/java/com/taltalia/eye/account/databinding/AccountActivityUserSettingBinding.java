/*
 * Binds the account settings layout to typed fields, so the settings screen can show the account
 * and nickname and wire up its rows and logout button. Either inflate overload leads to bind,
 * which calls findViewById once per id and keeps the results in final fields. Nothing is looked up
 * again later. The root is cast to LinearLayout, so the layout's top element must be one.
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for the account settings screen: account, nickname row, password and delete rows, logout.
 */
public final class AccountActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView configTvAccount;

  /**
   * The nickname row is bound as its LinearLayout container, apart from the configTvNickName
   * TextView, so code can act on the row as a whole and on its text separately.
   */
  @NonNull
  public final LinearLayout accountLlNickName;

  @NonNull
  public final TextView configTvNickName;

  @NonNull
  public final TextView tvAccountModifyUserPwd;

  /**
   * vCutLine is typed as a plain View, so any view type with the id v_cut_line in the layout fits
   * this field.
   */
  @NonNull
  public final View vCutLine;

  @NonNull
  public final TextView tvAccountDelete;

  @NonNull
  public final Button btConfigLogout;

  private AccountActivityUserSettingBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView configTvAccount, @NonNull LinearLayout accountLlNickName, @NonNull TextView configTvNickName, @NonNull TextView tvAccountModifyUserPwd, @NonNull View vCutLine, @NonNull TextView tvAccountDelete, @NonNull Button btConfigLogout) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.configTvAccount = configTvAccount;
    this.accountLlNickName = accountLlNickName;
    this.configTvNickName = configTvNickName;
    this.tvAccountModifyUserPwd = tvAccountModifyUserPwd;
    this.vCutLine = vCutLine;
    this.tvAccountDelete = tvAccountDelete;
    this.btConfigLogout = btConfigLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind needs for its
    // LinearLayout cast; the parent is joined only afterwards and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.account_activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityUserSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The argument order must match the constructor. A missing id gives null from findViewById,
    // which would leave the matching @NonNull field null.
    return new AccountActivityUserSettingBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.config_tv_account), rootView.findViewById(R.id.account_ll_nick_name), rootView.findViewById(R.id.config_tv_nick_name), rootView.findViewById(R.id.tv_account_modify_user_pwd), rootView.findViewById(R.id.v_cut_line), rootView.findViewById(R.id.tv_account_delete), rootView.findViewById(R.id.bt_config_logout));
  }
}
