package com.taltalia.eye.device.manage.ui.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.openapi.QvOpenSDK;

import java.io.File;

/** Shows a device row's online state and its channel cover. */
public class DeviceAdapterHelper {

    /**
     * The online icon shows P2P or LAN state; an offline device gets a dimmed cover and the
     * "offline" hint. The cover is the channel's last preview picture when there is one.
     */
    public static void showDeviceOnlineIcon(Device device, Channel channel, ImageView ivP2pOnline, MyImageView ivCover,
                                            ImageView ivCoverCover, TextView tvDeviceHint) {
        boolean online = device.isIpAdd() || (device.isVdpDevice() ? device.isShowOnlineVdp() : device.isOnline());
        ivP2pOnline.setImageResource(!online ? R.drawable.device_icon_offline
                : device.isLanOnline() || device.isIpAdd() ? R.drawable.device_icon_online_lan : R.drawable.device_icon_online_p2p);
        ivP2pOnline.setVisibility(View.VISIBLE);
        ivCoverCover.setVisibility(online ? View.GONE : View.VISIBLE);
        tvDeviceHint.setVisibility(online ? View.GONE : View.VISIBLE);
        tvDeviceHint.setText(online ? "" : tvDeviceHint.getContext().getString(R.string.key_device_offline));
        File cover = channel == null ? null
                : new File(QvOpenSDK.getInstance().getAddressThumbnailDir() + device.getCid() + "_" + channel.getChannelNo() + ".jpg");
        if (cover != null && cover.exists()) {
            ivCover.setImageBitmap(BitmapFactory.decodeFile(cover.getAbsolutePath()));
        } else {
            ivCover.setImageResource(R.drawable.device_cover_default);
        }
    }
}
