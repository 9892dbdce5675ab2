/*
 * Holds typed references to the views of the smart-switch naming layout. These are a switch-name
 * field, four switch-button images, four name fields, their containers and dividers, and a save
 * button. inflate builds the tree without a parent. The private constructor then looks up every
 * view by id once, so the screen can show, hide or read them directly.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.publico.widget.MyEditText;
import com.taltalia.qvfun.device_setting.R;

/** Binding for activity_device_modify_smart_switch_name: the views that its screen reads. */
public final class ActivityDeviceModifySmartSwitchNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's type must match the view with that id in the layout, because findViewById's
   * generic result is cast when assigned; a mismatch throws ClassCastException when the binding is
   * built.
   */
  @NonNull public final LinearLayout clMain;
  @NonNull public final LinearLayout llSwitchMain;
  @NonNull public final View vCenterLine;
  @NonNull public final View vLineTwo;
  @NonNull public final LinearLayout llSwitchThreeFour;
  @NonNull public final LinearLayout rlSwitchButtonTwo;
  @NonNull public final ImageView ivSwitchButtonOne;
  @NonNull public final ImageView ivSwitchButtonTwo;
  @NonNull public final ImageView ivSwitchButtonThree;
  @NonNull public final ImageView ivSwitchButtonFour;
  @NonNull public final MyEditText etNameOne;
  @NonNull public final MyEditText etNameTwo;
  @NonNull public final MyEditText etNameThree;
  @NonNull public final MyEditText etNameFour;
  @NonNull public final EditText etSwitchName;
  @NonNull public final Button btSave;

  /**
   * The passed root is cast to LinearLayout; clMain is a separate view found by id inside it, not
   * the root itself.
   */
  private ActivityDeviceModifySmartSwitchNameBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.clMain = root.findViewById(R.id.cl_main);
    this.llSwitchMain = root.findViewById(R.id.ll_switch_main);
    this.vCenterLine = root.findViewById(R.id.v_center_line);
    this.vLineTwo = root.findViewById(R.id.v_line_two);
    this.llSwitchThreeFour = root.findViewById(R.id.ll_switch_three_four);
    this.rlSwitchButtonTwo = root.findViewById(R.id.rl_switch_button_two);
    this.ivSwitchButtonOne = root.findViewById(R.id.iv_switch_button_one);
    this.ivSwitchButtonTwo = root.findViewById(R.id.iv_switch_button_two);
    this.ivSwitchButtonThree = root.findViewById(R.id.iv_switch_button_three);
    this.ivSwitchButtonFour = root.findViewById(R.id.iv_switch_button_four);
    this.etNameOne = root.findViewById(R.id.et_name_one);
    this.etNameTwo = root.findViewById(R.id.et_name_two);
    this.etNameThree = root.findViewById(R.id.et_name_three);
    this.etNameFour = root.findViewById(R.id.et_name_four);
    this.etSwitchName = root.findViewById(R.id.et_switch_name);
    this.btSave = root.findViewById(R.id.bt_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceModifySmartSwitchNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back detached, and the root's layout_ attributes get no parent; the caller
    // attaches getRoot(), for example through setContentView.
    return new ActivityDeviceModifySmartSwitchNameBinding(inflater.inflate(R.layout.activity_device_modify_smart_switch_name, null, false));
  }
}
