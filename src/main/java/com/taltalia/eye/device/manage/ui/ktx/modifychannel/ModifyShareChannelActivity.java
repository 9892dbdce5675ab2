/*
 * Shows each channel of one device as a tickable row and ticks those the user's share covers. On
 * save it sends the ticked set through DeviceShareConfigModel and closes with RESULT_OK on
 * success. The device comes from DeviceManager by the uid extra, and the user from the
 * serializable extra. The channels list and the ListView rows share one index, so row i is
 * channels.get(i).
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityModifyShareChannelBinding;
import com.taltalia.eye.device.manage.ui.model.DeviceShareConfigModel;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/** The channels of a multi-channel device that a share to the user covers; saving shares just those. */
public class ModifyShareChannelActivity extends TitlebarBaseActivity<DmActivityModifyShareChannelBinding, IPresenter> {
    private final DeviceShareConfigModel model = new DeviceShareConfigModel();
    private final List<SubChannel> channels = new ArrayList<>();

    @Override
    protected DmActivityModifyShareChannelBinding getViewBinding() {
        return DmActivityModifyShareChannelBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: this screen calls the model directly.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
    }

    @Override
    public void processLogic() {
        Device device = DeviceManager.getDevice(getIntent().getStringExtra("intent_device_uid"));
        if (device == null) {
            // Without a known device there is nothing to list, so the screen closes.
            finish();
            return;
        }
        channels.addAll(device.getSubChannelList());
        List<String> names = new ArrayList<>();
        for (SubChannel channel : channels) names.add(channel.getName());
        binding.lvChannels.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Names are added in channel order, which keeps row positions equal to channel indexes for
        // the tick and save loops.
        binding.lvChannels.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        User user = (User) getIntent().getSerializableExtra("user");
        // ticked: the channels the share covers now
        for (int i = 0; i < channels.size(); i++) binding.lvChannels.setItemChecked(i, user.isShared(channels.get(i).getId()));
        binding.btSave.setOnClickListener(v -> {
            List<SubChannel> chosen = new ArrayList<>();
            for (int i = 0; i < channels.size(); i++) {
                if (binding.lvChannels.isItemChecked(i)) chosen.add(channels.get(i));
            }
            showLoading();
            // Only ticked channels are sent; with none ticked, the list is empty.
            model.setSubDevicesShare(device.getCid(), user, chosen, code -> {
                hideLoading();
                // The loading view is hidden on either outcome. On failure the code is shown and
                // the screen stays open, so the user can save again.
                if (code != 0) {
                    showResult(code);
                    return;
                }
                setResult(RESULT_OK);
                finish();
            });
        });
    }
}
