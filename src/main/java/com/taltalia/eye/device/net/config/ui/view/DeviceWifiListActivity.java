/*
 * Lists the networks from the phone's most recent Wi-Fi scan, one entry per name, in the order
 * they were first seen. Tapping an entry finishes the screen with RESULT_OK and a new
 * DeviceAddInfo that has only the target name set, under the "device_add_info" extra. The caller
 * has to read that extra itself.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceWifiListBinding;
import com.taltalia.qvlib.util.QvWifiUtil;

import java.util.ArrayList;
import java.util.List;

/** The Wi-Fi networks the phone sees; the one picked goes back as the add info's target name. */
public class DeviceWifiListActivity extends BaseDeviceAddActivity<DncActivityDeviceWifiListBinding, IDeviceAddPresenter> {

    @Override
    protected DncActivityDeviceWifiListBinding getViewBinding() {
        return DncActivityDeviceWifiListBinding.inflate(getInflater());
    }

    @Override
    public IDeviceAddPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_wifi_list));
    }

    @Override
    public void processLogic() {
        WifiManager wifiManager = QvWifiUtil.getInstance().getWifiManager();
        List<String> names = new ArrayList<>();
        // Without a WifiManager the list stays empty, and the screen shows no rows.
        if (wifiManager != null) {
            for (ScanResult result : wifiManager.getScanResults()) {
                // Hidden networks with an empty SSID are skipped, and repeated names are dropped.
                // For example, scan results Home, Home and Office become Home and Office.
                if (!TextUtils.isEmpty(result.SSID) && !names.contains(result.SSID)) names.add(result.SSID);
            }
        }
        binding.lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position indexes straight into names because the adapter was built from that same list,
        // which is never changed afterwards.
        binding.lvList.setOnItemClickListener((parent, view, position, id) -> {
            DeviceAddInfo info = new DeviceAddInfo();
            info.setTargetName(names.get(position));
            setResult(RESULT_OK, new Intent().putExtra("device_add_info", info));
            finish();
        });
    }
}
