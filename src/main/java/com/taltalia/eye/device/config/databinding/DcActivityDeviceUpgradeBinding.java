/*
 * Wraps the upgrade layout, giving direct access to the title bar, version hint text, progress bar
 * pbState, the llProcess container, the text tvProcess and the upgrade button. Inflation goes
 * through the three-argument inflate, which builds the tree and calls bind. bind resolves all six
 * children by id in one pass and hands them to the private constructor, whose fields are final.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding for the firmware upgrade screen: version hint, progress bar and percentage, upgrade button. */
public final class DcActivityDeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView tvVersionHint;

  @NonNull
  public final ProgressBar pbState;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final Button btUpgrade;

  private DcActivityDeviceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull TextView tvVersionHint, @NonNull ProgressBar pbState, @NonNull LinearLayout llProcess, @NonNull TextView tvProcess, @NonNull Button btUpgrade) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvVersionHint = tvVersionHint;
    this.pbState = pbState;
    this.llProcess = llProcess;
    this.tvProcess = tvProcess;
    this.btUpgrade = btUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch below is skipped and no parent
    // layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done afterwards with addView; inflating
    // with true would return the parent instead of the layout's root, and bind would then cast and
    // search the wrong view.
    View root = inflater.inflate(R.layout.dc_activity_device_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    // Performs the LinearLayout cast and six findViewById calls; an id missing from the tree
    // leaves only that field null.
    return new DcActivityDeviceUpgradeBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.tv_version_hint), rootView.findViewById(R.id.pb_state), rootView.findViewById(R.id.ll_process), rootView.findViewById(R.id.tv_process), rootView.findViewById(R.id.bt_upgrade));
  }
}
