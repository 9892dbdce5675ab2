/*
 * Inflates the share settings layout and keeps direct references to its views. Both inflate
 * overloads end in bind, which looks up seven views under the root and passes them with the root
 * to the private constructor. The constructor looks up the other five itself from the same root:
 * the three check boxes, the channel row and the shared-user list.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;
import android.widget.Button;
import android.widget.LinearLayout;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for sharing one device with one account.
 */
public final class DmActivityDeviceShareConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final MyCheckEditView etAccount;

  @NonNull
  public final MyCheckEditView etRemark;

  @NonNull
  public final android.widget.CheckBox cbPreview;

  @NonNull
  public final android.widget.CheckBox cbPlayback;

  @NonNull
  public final android.widget.CheckBox cbUnlock;

  @NonNull
  public final LinearLayout llChannels;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSharedUsers;

  @NonNull
  public final MyCheckEditView etWeekdays;

  @NonNull
  public final MyCheckEditView etPeriods;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btCancelShare;

  private DmActivityDeviceShareConfigBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull MyCheckEditView etAccount, @NonNull MyCheckEditView etRemark, @NonNull MyCheckEditView etWeekdays, @NonNull MyCheckEditView etPeriods, @NonNull Button btSave, @NonNull Button btCancelShare) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.etAccount = etAccount;
    this.etRemark = etRemark;
    // These five come from the root at construction rather than from bind's arguments, with the
    // same result: each is null if its id is missing from the layout.
    this.cbPreview = rootView.findViewById(R.id.cb_preview);
    this.cbPlayback = rootView.findViewById(R.id.cb_playback);
    this.cbUnlock = rootView.findViewById(R.id.cb_unlock);
    this.llChannels = rootView.findViewById(R.id.ll_channels);
    this.rvSharedUsers = rootView.findViewById(R.id.rv_shared_users);
    this.etWeekdays = etWeekdays;
    this.etPeriods = etPeriods;
    this.btSave = btSave;
    this.btCancelShare = btCancelShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root's layout_ attributes
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching. Attaching is done by hand
    // afterwards, so parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dm_activity_device_share_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout for the cast. bind can also wrap a view inflated elsewhere
    // from this layout.
    return new DmActivityDeviceShareConfigBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.et_account), rootView.findViewById(R.id.et_remark), rootView.findViewById(R.id.et_weekdays), rootView.findViewById(R.id.et_periods), rootView.findViewById(R.id.bt_save), rootView.findViewById(R.id.bt_cancel_share));
  }
}
