/*
 * Binds the dci_activity_device_push layout, whose LinearLayout root holds one named child
 * container that is found by id once when the binding is built.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.iot.R;

/** Binding for the third-party push screen: a row per service. */
public final class DciActivityDevicePushBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The binding exposes only this container and no row views, so any rows shown in it are
     * reached as its children rather than as fields.
     */
    public final LinearLayout llPush;

    private DciActivityDevicePushBinding(View root) {
        rootView = (LinearLayout) root;
        llPush = root.findViewById(R.id.ll_push);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DciActivityDevicePushBinding inflate(@NonNull LayoutInflater inflater) {
        return new DciActivityDevicePushBinding(inflater.inflate(R.layout.dci_activity_device_push, null, false));
    }
}
