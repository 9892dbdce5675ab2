/*
 * Gives typed access to the views of the dci_activity_device_config_wifi layout: a row for the
 * current network with its name, signal and lock icons, a pull-to-refresh list of networks, and a
 * button for manual entry. The private constructor finds every child by id once, and inflate is
 * the only way to build a binding.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.iot.R;

/** Binding for the Wi-Fi switch: the current network, the list of networks, manual entry. */
public final class DciActivityDeviceConfigWifiBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvList;
    /**
     * SwipeRefreshLayout supplies the pull-down gesture and the spinner; the spinner stays on
     * until setRefreshing(false) is called on this field.
     */
    public final SwipeRefreshLayout srlMain;
    public final Button btManual;
    public final LinearLayout llCurrent;
    public final TextView tvCurrent;
    public final ImageView ivSign;
    public final ImageView ivLock;

    private DciActivityDeviceConfigWifiBinding(View root) {
        rootView = (LinearLayout) root;
        rvList = root.findViewById(R.id.rv_list);
        srlMain = root.findViewById(R.id.srl_main);
        btManual = root.findViewById(R.id.bt_manual);
        llCurrent = root.findViewById(R.id.ll_current);
        tvCurrent = root.findViewById(R.id.tv_current);
        ivSign = root.findViewById(R.id.iv_sign);
        ivLock = root.findViewById(R.id.iv_lock);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DciActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return new DciActivityDeviceConfigWifiBinding(inflater.inflate(R.layout.dci_activity_device_config_wifi, null, false));
    }
}
