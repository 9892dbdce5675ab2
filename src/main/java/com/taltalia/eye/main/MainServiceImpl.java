package com.taltalia.eye.main;

import android.content.Context;
import android.content.Intent;

import com.taltalia.core.export.service.MainService;

/** The main screen's service ("/main/Function"). */
public class MainServiceImpl implements MainService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void backMain(Context context, Intent intent) {
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** Opens the preview of the first channel; the other channels are not passed on by this form. */
    @Override
    public boolean switchPreviewFragment(java.util.List<com.taltalia.eye.device.manage.entity.card.ChannelCard> channels) {
        if (channels.isEmpty() || MainActivity.current == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", channels.get(0).getCid());
        intent.putExtra("intent_device_channel_num", channels.get(0).getChannelNo());
        return com.taltalia.eye.sdk.PreviewHelper.INSTANCE.startPreviewClass(intent, MainActivity.current);
    }
}
