package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/** A device's sub-devices: its channels and the other attachments. */
public class DeviceAttachmentInfo {
    private final List<SubChannel> channelList = new ArrayList<>();
    private final List<SubDevice> subDeviceList = new ArrayList<>();

    public DeviceAttachmentInfo(QvDeviceAttachmentInfo info, Device device) {
        if (info.getChannelList() != null) {
            for (QvDeviceAttachmentInfo.Channel channel : info.getChannelList()) {
                // The channel belongs to this device (its constructor looks the cid up in the list, which may not hold it yet).
                SubChannel subChannel = new SubChannel(device, 0, channel);
                subChannel.setDeviceInfo(device);
                channelList.add(subChannel);
            }
        }
        if (info.getSubDeviceList() != null) {
            for (QvDeviceAttachmentInfo.SubDevice subDevice : info.getSubDeviceList()) {
                subDeviceList.add(subDevice.getType() == SubDevice.TYPE_ALARM ? new SubAlarm(device, 0, subDevice)
                        : new SubDevice(device, 0, subDevice) {
                    @Override
                    protected int getDeviceType() {
                        return subDevice.getType();
                    }
                });
            }
        }
    }

    /** The channel with this id, or null. */
    public SubChannel getChannel(int id) {
        for (SubChannel channel : channelList) {
            if (channel.getId() == id) return channel;
        }
        return null;
    }

    /** Whether the channel with this id is there and enabled. */
    public boolean isChannelEnable(int id) {
        SubChannel channel = getChannel(id);
        return channel != null && channel.isEnable();
    }

    public List<SubChannel> getChannelList() {
        return channelList;
    }

    public List<SubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    public int getDeviceCameraNum() {
        return countChannels(SubChannel.TYPE_CAM, SubChannel.TYPE_ICAM);
    }

    public int getDeviceCctvNum() {
        return countChannels(SubChannel.TYPE_CCTV, SubChannel.TYPE_ICCTV);
    }

    private int countChannels(int subType, int otherSubType) {
        int n = 0;
        for (SubChannel channel : channelList) {
            if (channel.getSubType() == subType || channel.getSubType() == otherSubType) {
                n++;
            }
        }
        return n;
    }

    /** Whether every channel is a telephone (nothing to talk to in the app). */
    public boolean isOnlyHaveTelephone() {
        return isHaveChannel() && countChannels(SubChannel.TYPE_TELEPHONE, SubChannel.TYPE_TELEPHONE) == channelList.size();
    }

    public boolean isHaveChannel() {
        return !channelList.isEmpty();
    }

    /** Whether a sub-device can be changed from the app (any channel or attachment). */
    public boolean isHaveModifyDevice() {
        return !channelList.isEmpty() || !subDeviceList.isEmpty();
    }

    public boolean save() {
        boolean saved = true;
        for (SubChannel channel : channelList) {
            saved &= channel.save();
        }
        for (SubDevice subDevice : subDeviceList) {
            saved &= subDevice.save();
        }
        return saved;
    }

    public boolean delete() {
        for (SubChannel channel : channelList) {
            channel.delete();
        }
        for (SubDevice subDevice : subDeviceList) {
            subDevice.delete();
        }
        return true;
    }
}
