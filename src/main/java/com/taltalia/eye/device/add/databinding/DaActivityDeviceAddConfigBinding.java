/*
 * Wraps the views of the naming layout. Unlike the add-by-UID binding, the private constructor
 * does every lookup itself from the root, so bind is only a cast. There is no parent overload, so
 * the layout is always inflated detached, with a null parent.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding for naming a new device: its icon, the name, six preset names and Save. */
public final class DaActivityDeviceAddConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout clBackground;
  @NonNull
  public final CommonTitleBar publicoTitlebar;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final MyCheckEditView etName;
  @NonNull
  public final Button btLiving, btBed, btFront, btGarden, btBack, btOffice, btSave;

  /**
   * clBackground doubles as the root that getRoot returns; there is no separate rootView field.
   */
  private DaActivityDeviceAddConfigBinding(@NonNull LinearLayout rootView) {
    this.clBackground = rootView;
    this.publicoTitlebar = rootView.findViewById(R.id.publico_titlebar);
    this.ivIcon = rootView.findViewById(R.id.iv_icon);
    this.etName = rootView.findViewById(R.id.et_name);
    this.btLiving = rootView.findViewById(R.id.bt_living);
    this.btBed = rootView.findViewById(R.id.bt_bed);
    this.btFront = rootView.findViewById(R.id.bt_front);
    this.btGarden = rootView.findViewById(R.id.bt_garden);
    this.btBack = rootView.findViewById(R.id.bt_back);
    this.btOffice = rootView.findViewById(R.id.bt_office);
    this.btSave = rootView.findViewById(R.id.bt_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return clBackground;
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.da_activity_device_add_config, null, false));
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new DaActivityDeviceAddConfigBinding((LinearLayout) rootView);
  }
}
