/*
 * Shows the device's name for editing, with buttons to save it, delete the device, open its
 * details or its advanced settings, and bind another device as a channel. The presenter reports
 * back through onNameModified and onDeviceDeleted. Binding lists the devices found by the native
 * LAN search, leaving out this device's own uid, and passes both uids to the LAN search screen.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.add.ui.adapter.OnlineListAdapter;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvplayer.jni.QvJniApi;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvfun.device_setting.databinding.DsActivityDeviceConfigBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceConfigPresenter;

import java.util.ArrayList;
import java.util.List;

/** Device settings: the device's name, saved on the account, and deleting the device. */
public class DeviceConfigActivity
        extends BaseDeviceActivity<DsActivityDeviceConfigBinding, DeviceConfigContract.Presenter>
        implements DeviceConfigContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.etName.setText(getDevice().getDeviceName());
        // Binding a channel is only offered on devices with more than one channel.
        binding.btBindChannel.setVisibility(getDevice().getChannelNum() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processLogic() {
    }

    @Override
    public void setListener() {
        binding.btSave.setOnClickListener(v -> {
            String name = binding.etName.getText().toString().trim();
            // An empty name is ignored without a message.
            if (!TextUtils.isEmpty(name)) getP().modifyDeviceName(name);
        });
        binding.btDelete.setOnClickListener(v -> getP().deleteDevice());
        binding.btDetails.setOnClickListener(v -> startActivity(DeviceDetailActivity.class));
        binding.btAdvance.setOnClickListener(v -> RouterServiceVdp.INSTANCE.mDeviceSetting(
                service -> service.startAdvanceConfigActivity(mContext, createIntent(DeviceAdvanceConfigActivity.class))));
        binding.btBindChannel.setOnClickListener(v -> showLanDevices());
    }

    /** The devices found on this network; the one picked is searched for and bound as a channel of this device. */
    private void showLanDevices() {
        List<DeviceLanSearchInfo> found = new ArrayList<>();
        for (QvLanSearchInfo info : QvJniApi.getLanSearchInfo()) {
            // uid is this activity's own device uid, so the device itself is left out of the list.
            if (!info.getUid().equals(uid)) found.add(new DeviceLanSearchInfo(info));
        }
        OnlineListAdapter adapter = new OnlineListAdapter(found, this);
        // The dialog is kept so the adapter's click listener can dismiss it; clicks are handled by
        // the adapter, so the builder gets a null listener.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.key_device_config_five).setAdapter(adapter, null).show();
        adapter.setOnItemClickListener(info -> {
            dialog.dismiss();
            // The first extra names this device and the second names the device that was picked.
            Intent intent = new Intent().putExtra("intent_device_uid", uid).putExtra("intent_device_lan_search_uid", info.getUid());
            RouterServiceVdp.INSTANCE.mDeviceSetting(service -> service.startDeviceLanSearchActivity(this, intent));
        });
    }

    @Override
    protected DsActivityDeviceConfigBinding getViewBinding() {
        return DsActivityDeviceConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceConfigContract.Presenter createPresenter() {
        return new DeviceConfigPresenter(new DeviceConfigModel(), this);
    }

    @Override
    public void onNameModified(String name) {
        // The field shows the name as the presenter reports it, which may differ from the text
        // that was typed.
        binding.etName.setText(name);
    }

    @Override
    public void onDeviceDeleted() {
        finish();
    }
}
