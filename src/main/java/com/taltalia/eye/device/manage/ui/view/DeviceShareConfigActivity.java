/*
 * Lets the user decide who a device is shared with and with what rights: the permission switches,
 * weekdays, periods, a remark and, for an existing share, which channels it covers. processLogic
 * hands the device, and in editMode 2 the share's user, to the presenter. The presenter calls back
 * showShare to fill the form and, for a new share, showSharedUsers with the accounts that already
 * hold one. Save turns the form back into comma-joined permission codes and a chosen-channel list
 * for the presenter. The screen closes with RESULT_OK after a save or a removal.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareConfigBinding;
import com.taltalia.eye.device.manage.ui.adapter.SharedUserListAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.device.manage.ui.model.DeviceShareConfigModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareConfigPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shares the device of intent_device_uid with an account, or (editMode 2, with the share's "user")
 * changes or ends that share.
 */
public class DeviceShareConfigActivity extends TitlebarBaseActivity<DmActivityDeviceShareConfigBinding, DeviceShareConfigContract.Presenter> implements DeviceShareConfigContract.View {
    /**
     * The permission codes of the share as last shown; save keeps the codes that the switches
     * don't own.
     */
    private String powers = "";
    /**
     * One entry per checkbox in llChannels, in the same order, so checkbox i stands for
     * channels.get(i).
     */
    private List<SubChannel> channels = new ArrayList<>();

    @Override
    protected DmActivityDeviceShareConfigBinding getViewBinding() {
        return DmActivityDeviceShareConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceShareConfigContract.Presenter createPresenter() {
        return new DeviceShareConfigPresenter(new DeviceShareConfigModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
    }

    @Override
    public void processLogic() {
        // Any editMode other than 2 opens a new, empty share even if a user extra is present.
        User user = getIntent().getIntExtra("editMode", 0) == 2 ? (User) getIntent().getSerializableExtra("user") : null;
        getP().init(DeviceManager.getDevice(getIntent().getStringExtra("intent_device_uid")), user);
    }

    @Override
    public void setListener() {
        binding.btSave.setOnClickListener(v -> {
            // The switches change their codes (DevicePermissionInfo's); other codes of the share stay.
            List<String> codes = new ArrayList<>(Arrays.asList(powers.split(",")));
            // Example: powers "1,3,9999" with preview off and playback on splits to [1, 3, 9999],
            // drops to [3], then gains "2", so "3,2" is sent.
            codes.removeAll(Arrays.asList("", "9999", "1", "2", "5"));
            if (binding.cbPreview.isChecked()) codes.add("1");
            if (binding.cbPlayback.isChecked()) codes.add("2");
            if (binding.cbUnlock.isChecked()) codes.add("5");
            List<SubChannel> chosen = new ArrayList<>();
            for (int i = 0; i < binding.llChannels.getChildCount(); i++) {
                if (((CheckBox) binding.llChannels.getChildAt(i)).isChecked()) chosen.add(channels.get(i));
            }
            // The remark is passed untrimmed while the other fields are trimmed. With no channels
            // (a new share, or a device with fewer than two) null is sent and the presenter skips
            // the channel step. Otherwise all is true when every box is ticked, and the whole
            // device is then shared.
            getP().save(binding.etAccount.getInputText().trim(), binding.etRemark.getInputText(), TextUtils.join(",", codes),
                    binding.etWeekdays.getInputText().trim(), binding.etPeriods.getInputText().trim(),
                    channels.isEmpty() ? null : chosen, chosen.size() == channels.size());
        });
        binding.btCancelShare.setOnClickListener(v -> getP().removeShare());
    }

    /** The channels of an NVR, or the sub-devices of a door station, that a share may cover. */
    private List<SubChannel> shareableChannels(Device device) {
        // Sub-channels come first; the device's channels are turned into SubChannels only when
        // there are no sub-channels and getChannelNum is above 1.
        List<SubChannel> list = new ArrayList<>(device.getSubChannelList());
        if (list.isEmpty() && device.getChannelNum() > 1) {
            for (Channel channel : device.getChannelList()) {
                SubChannel sub = new SubChannel(device);
                sub.setId(channel.getChannelNo());
                sub.setName(channel.getChanName());
                list.add(sub);
            }
        }
        // A single entry offers no choice, so it is dropped and a one-channel device shows no
        // checkboxes.
        return list.size() > 1 ? list : new ArrayList<>();
    }

    @Override
    public void showShare(User user, boolean isNew) {
        // The device is looked up again by the same intent uid processLogic used, so it can be
        // null here as well.
        Device device = DeviceManager.getDevice(getIntent().getStringExtra("intent_device_uid"));
        binding.etAccount.setEditText(user.getAccount());
        binding.etAccount.setEnabled(isNew);
        binding.etRemark.setEditText(user.getMemoName() == null ? "" : user.getMemoName());
        // A null powers string is stored as empty, so save then starts from no earlier codes.
        powers = user.getPowers() == null ? "" : user.getPowers();
        DevicePermissionInfo permission = new DevicePermissionInfo(powers);
        binding.cbPreview.setChecked(permission.allowPreview());
        binding.cbPlayback.setChecked(permission.allowPlayback());
        binding.cbUnlock.setChecked(permission.allowUnlock());
        // The unlock switch is shown only when isVdpDevice is true, but its checked state is set
        // and read either way.
        binding.cbUnlock.setVisibility(device != null && device.isVdpDevice() ? View.VISIBLE : View.GONE);
        // Which channels a share covers can be chosen once the account has it.
        channels = device == null || isNew ? new ArrayList<>() : shareableChannels(device);
        binding.llChannels.removeAllViews();
        for (SubChannel channel : channels) {
            CheckBox box = new CheckBox(this);
            box.setText(channel.getName());
            // Each box starts ticked when the share already covers that channel id.
            box.setChecked(user.isShared(channel.getId()));
            binding.llChannels.addView(box);
        }
        binding.etWeekdays.setEditText(user.getWeekdays());
        binding.etPeriods.setEditText(user.getPeriods());
        // Ending a share is offered only for an existing one.
        binding.btCancelShare.setVisibility(isNew ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showShareSaved() {
        showMessage(R.string.share_config_success);
        // RESULT_OK tells the calling screen the share changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSharedUsers(List<User> users) {
        // The users listed are other shares of the same device; the edit action and a tap on a row
        // do the same thing.
        SharedUserListAdapter adapter = new SharedUserListAdapter(this, users);
        adapter.setListener(new SharedUserListAdapter.OnClickListener() {
            @Override
            public void onItemEdit(User user) {
                onClick(user);
            }

            @Override
            public void onItemDelete(User user) {
            }

            @Override
            public void onClick(User user) {
                // The copied intent keeps intent_device_uid, so the screen it opens edits this
                // user's share of the same device.
                startActivity(new Intent(getIntent()).putExtra("editMode", 2).putExtra("user", user));
            }
        });
        binding.rvSharedUsers.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSharedUsers.setAdapter(adapter);
    }

    @Override
    public void showShareRemoved() {
        setResult(RESULT_OK);
        finish();
    }
}
