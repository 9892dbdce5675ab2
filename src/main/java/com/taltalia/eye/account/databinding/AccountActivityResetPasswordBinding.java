/*
 * Holds typed references to the views of the account_activity_reset_password layout, so a screen
 * can reach them without looking them up again. Both inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, and pass the root to bind. bind looks up each
 * view by id once and stores it in a final field. The root must be a LinearLayout because bind
 * casts it, and getRoot returns that same view for the activity to use as its content.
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
 * Binding for the reset-password screen: the account and next.
 */
public final class AccountActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final MyCheckEditView etAccount;

  @NonNull
  public final Button btNext;

  private AccountActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull MyCheckEditView etAccount, @NonNull Button btNext) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.etAccount = etAccount;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // the parent, when given, still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.account_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The null check throws with the argument's name, because the cast on the next line would let
    // null through and the failure would otherwise come later, inside findViewById.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AccountActivityResetPasswordBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.et_account), rootView.findViewById(R.id.bt_next));
  }
}
