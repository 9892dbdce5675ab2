package com.taltalia.qvfun.preview.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.qvfun.preview.databinding.PreviewActivityPreviewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The live preview of a device's channel (extras intent_device_uid, intent_device_channel_num), of all its channels
 * in the grid when no channel is given, or of the device and channel of an accepted call (extra alarm_message_info).
 */
public class PreviewActivity extends BaseActivity<PreviewActivityPreviewBinding, IPresenter> {

    @Override
    protected PreviewActivityPreviewBinding getViewBinding() {
        return PreviewActivityPreviewBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String uid = getIntent().getStringExtra("intent_device_uid");
        int channel = getIntent().getIntExtra("intent_device_channel_num", 1);
        AlarmMessageInfo call = getIntent().getParcelableExtra("alarm_message_info");
        if (uid == null && call != null) {
            uid = call.getDevUid();
            channel = call.getChannel();
        }
        Device device = DeviceManager.getDevice(uid);
        String name = device != null ? device.getDeviceName() : uid;
        List<ChannelCard> cards = new ArrayList<>();
        if (call == null && !getIntent().hasExtra("intent_device_channel_num") && device != null) {
            for (Channel each : device.getChannelList()) {
                cards.add(new ChannelCard(each));
            }
        }
        if (cards.isEmpty()) {
            cards.add(new ChannelCard(name, uid, channel, 0, 0, null));
        }
        getSupportFragmentManager().beginTransaction().replace(binding.previewFlContent.getId(),
                PreviewFragmentQv.newInstance(cards), AppVariate.fragmentTagPreview).commit();
    }

    @Override
    public void setListener() {
    }
}
