/*
 * Wraps the static-address layout so a screen can reach its title bar, mode radio buttons, three
 * address fields, save button and nested offline panel without repeated lookups. The inflate
 * methods build the view tree and delegate to bind, and bind can also wrap a tree the caller
 * already holds. bind resolves each child by id once and passes them all to the private
 * constructor, so the final fields stay fixed for the life of the binding. The offline panel is
 * not a plain view but its own binding, built by DcNetworkUnavailableBinding.bind over the
 * included subtree.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcNetworkUnavailableBinding;
import com.taltalia.eye.publico.widget.IpEditText;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding for the static IP / DHCP screen: the mode, the three addresses, save; the offline panel. */
public final class DcActivityDeviceSetStaticIpBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; bind casts the passed view to LinearLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RadioButton rbAutoSet;

  @NonNull
  public final RadioButton rbManualSet;

  @NonNull
  public final IpEditText etIp;

  @NonNull
  public final IpEditText etSubMask;

  @NonNull
  public final IpEditText etGateway;

  @NonNull
  public final Button btSave;

  /**
   * Built by passing the subtree found under cl_network_unavailable to the nested binding's bind,
   * so its retry button is looked up inside that subtree, not across this whole layout.
   */
  @NonNull
  public final DcNetworkUnavailableBinding clNetworkUnavailable;

  private DcActivityDeviceSetStaticIpBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull LinearLayout llBackground, @NonNull ScrollView svWindow, @NonNull RadioGroup rgType, @NonNull RadioButton rbAutoSet, @NonNull RadioButton rbManualSet, @NonNull IpEditText etIp, @NonNull IpEditText etSubMask, @NonNull IpEditText etGateway, @NonNull Button btSave, @NonNull DcNetworkUnavailableBinding clNetworkUnavailable) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.llBackground = llBackground;
    this.svWindow = svWindow;
    this.rgType = rgType;
    this.rbAutoSet = rbAutoSet;
    this.rbManualSet = rbManualSet;
    this.etIp = etIp;
    this.etSubMask = etSubMask;
    this.etGateway = etGateway;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent can turn the XML's layout_ attributes into layout
    // parameters, while inflate still returns the layout's own root rather than the parent; with a
    // null parent those attributes are dropped.
    View root = inflater.inflate(R.layout.dc_activity_device_set_static_ip, parent, false);
    // Attaching calls addView on parent, so a true attachToParent needs a non-null parent; the
    // one-argument inflate passes null with false and never enters this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding bind(@NonNull View rootView) {
    // Each id is looked up once; findViewById returns null for an id absent from the inflated
    // tree, so the layout has to hold every id listed here for the fields to be usable.
    return new DcActivityDeviceSetStaticIpBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.ll_background), rootView.findViewById(R.id.sv_window), rootView.findViewById(R.id.rg_type), rootView.findViewById(R.id.rb_auto_set), rootView.findViewById(R.id.rb_manual_set), rootView.findViewById(R.id.et_ip), rootView.findViewById(R.id.et_sub_mask), rootView.findViewById(R.id.et_gateway), rootView.findViewById(R.id.bt_save), DcNetworkUnavailableBinding.bind(rootView.findViewById(R.id.cl_network_unavailable)));
  }
}
