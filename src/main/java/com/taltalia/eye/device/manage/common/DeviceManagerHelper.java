/*
 * Static device helpers. getUpgradeStatus asks QvDeviceSDK for a device's upgrade state and copies
 * it onto the Device before calling the listener. The list helper wraps sub-channels as
 * ChannelCards.
 */
package com.taltalia.eye.device.manage.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerHelper {

	public static void getUpgradeStatus(Device device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
		QvDeviceSDK.getInstance().getUpgradeStatus(device.getCid(), res -> {
			// On success the status is always copied. Version and time are copied only when
			// non-empty, so existing values are not blanked. The listener receives the response on
			// success and on failure, after the device is updated.
			if (res.retSuccess()){
				device.setUpgradeStatus(res.getResult().getStatus());
				if (!TextUtils.isEmpty(res.getResult().getVersion())) {
					device.setLatestVersion(res.getResult().getVersion());
				}
				if (!TextUtils.isEmpty(res.getResult().getTime())) {
					device.setLatestVersionReleaseTime(res.getResult().getTime());
				}
			}
			listener.onResult(res);
		});
	}


	@NonNull
	public static List<ChannelCard> convertToChanelCardList(@NonNull List<SubChannel> subChannels) {
		// An empty input gives an empty list, and the output keeps the order of the input.
		List<ChannelCard> channelCards = new ArrayList<>();
		for (SubChannel subChannel : subChannels) {
			channelCards.add(new ChannelCard(subChannel));
		}
		return channelCards;
	}
}
