/*
 * Asks the connectivity service for the active network's capabilities and, when that network is
 * cellular, shows a toast before returning.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.taltalia.core.R;

/** The phone's network. */
public class NetUtil {
    /** On mobile data, tells the user that video uses it; true when it did. */
    public static boolean isShowMobileNetworkTip(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A network that reports both cellular and Wi-Fi transport counts as Wi-Fi, so no tip is
        // shown; no service or no active network gives false.
        boolean mobile = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        if (mobile) {
            ToastUtils.showS(R.string.key_mobile_network_tip);
        }
        return mobile;
    }
}
