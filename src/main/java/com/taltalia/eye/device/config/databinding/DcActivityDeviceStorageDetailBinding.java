/*
 * Gives a storage-detail screen direct fields for its title bar, four option rows, usage text,
 * usage progress bar and format button, resolved once from the inflated layout. The two inflate
 * methods build the tree from dc_activity_device_storage_detail and hand it to bind, which
 * performs every id lookup and passes the results to the private constructor. bind can also be
 * called on a tree inflated elsewhere. It holds no nested binding, so each field is a direct
 * lookup from the root.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.OptionView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding for the storage detail screen: status, attributes, type, group, usage, format. */
public final class DcActivityDeviceStorageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final OptionView ovStatus;

  @NonNull
  public final OptionView ovAttributes;

  @NonNull
  public final OptionView ovType;

  @NonNull
  public final OptionView ovDiskGroup;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final ProgressBar pbUsage;

  @NonNull
  public final Button btFormat;

  private DcActivityDeviceStorageDetailBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar publicoTitlebar, @NonNull OptionView ovStatus, @NonNull OptionView ovAttributes, @NonNull OptionView ovType, @NonNull OptionView ovDiskGroup, @NonNull TextView tvUsage, @NonNull ProgressBar pbUsage, @NonNull Button btFormat) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.ovStatus = ovStatus;
    this.ovAttributes = ovAttributes;
    this.ovType = ovType;
    this.ovDiskGroup = ovDiskGroup;
    this.tvUsage = tvUsage;
    this.pbUsage = pbUsage;
    this.btFormat = btFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached, the XML's layout_ attributes get no
    // parent to apply them, and the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_storage_detail, parent, false);
    // Reaching this branch with a null parent would call addView on null, so callers that ask to
    // attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout and looks up all eight children by id; findViewById returns
    // null for an id absent from the tree, so every listed id must exist in the layout.
    return new DcActivityDeviceStorageDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.publico_titlebar), rootView.findViewById(R.id.ov_status), rootView.findViewById(R.id.ov_attributes), rootView.findViewById(R.id.ov_type), rootView.findViewById(R.id.ov_disk_group), rootView.findViewById(R.id.tv_usage), rootView.findViewById(R.id.pb_usage), rootView.findViewById(R.id.bt_format));
  }
}
