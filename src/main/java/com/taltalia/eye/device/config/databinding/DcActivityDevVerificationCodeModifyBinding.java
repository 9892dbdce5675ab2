/*
 * Gives the verification-code screen typed access to its scroll area, hint, three code inputs,
 * confirm button and offline panel. All lookups happen in the private constructor, which is
 * reached only through the parent-less inflate. Every field is therefore set once from a single
 * inflated tree.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.device.config.R;

/** Binding for changing a device's verification code: the old, new and repeated code, and confirm. */
public final class DcActivityDevVerificationCodeModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ScrollView svWindow;
  @NonNull
  public final LinearLayout llBackground;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final MyCheckEditView cevOld;
  @NonNull
  public final MyCheckEditView cevNew;
  @NonNull
  public final MyCheckEditView cevConfirm;
  @NonNull
  public final Button btConfirm;
  @NonNull
  public final DcNetworkUnavailableBinding clNetworkUnavailable;

  private DcActivityDevVerificationCodeModifyBinding(@NonNull View root) {
    // The root cast requires the layout to start with a LinearLayout; the scroll view and inner
    // background are separate children found by id.
    this.rootView = (LinearLayout) root;
    this.svWindow = root.findViewById(R.id.sv_window);
    this.llBackground = root.findViewById(R.id.ll_background);
    this.tvHint = root.findViewById(R.id.tv_hint);
    this.cevOld = root.findViewById(R.id.cev_old);
    this.cevNew = root.findViewById(R.id.cev_new);
    this.cevConfirm = root.findViewById(R.id.cev_confirm);
    this.btConfirm = root.findViewById(R.id.bt_confirm);
    // The offline panel is an included layout, bound as its own binding rather than as a plain
    // view.
    this.clNetworkUnavailable = DcNetworkUnavailableBinding.bind(root.findViewById(R.id.cl_network_unavailable));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDevVerificationCodeModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return new DcActivityDevVerificationCodeModifyBinding(inflater.inflate(R.layout.dc_activity_dev_verification_code_modify, null, false));
  }
}
