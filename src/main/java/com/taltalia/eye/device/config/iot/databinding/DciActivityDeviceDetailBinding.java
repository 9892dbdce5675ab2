/*
 * Gives typed access to the dci_activity_device_detail layout: a scrolling set of OptionView rows
 * for model, uid, IP address, version and ovBatter, plus the included offline panel. The private
 * constructor resolves each child by id once, and inflate is its only caller.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.databinding.DcNetworkUnavailableBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.OptionView;

/** Binding for the IoT device details: model, uid, address, version, battery; the offline panel. */
public final class DciActivityDeviceDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ScrollView svWindow;
    public final DcNetworkUnavailableBinding clNetworkUnavailable;
    public final OptionView ovDeviceModel;
    public final OptionView ovUid;
    public final OptionView ovIpAddress;
    public final OptionView ovVersion;
    public final OptionView ovBatter;

    private DciActivityDeviceDetailBinding(View root) {
        // The cast requires the layout to start with a LinearLayout; getRoot returns this same
        // object.
        rootView = (LinearLayout) root;
        svWindow = root.findViewById(R.id.sv_window);
        // As in the control panel binding, the included offline layout is bound through
        // DcNetworkUnavailableBinding, so the id cl_network_unavailable must stay on the include
        // tag.
        clNetworkUnavailable = DcNetworkUnavailableBinding.bind(root.findViewById(R.id.cl_network_unavailable));
        ovDeviceModel = root.findViewById(R.id.ov_device_model);
        ovUid = root.findViewById(R.id.ov_uid);
        ovIpAddress = root.findViewById(R.id.ov_ip_address);
        ovVersion = root.findViewById(R.id.ov_version);
        ovBatter = root.findViewById(R.id.ov_batter);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DciActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return new DciActivityDeviceDetailBinding(inflater.inflate(R.layout.dci_activity_device_detail, null, false));
    }
}
