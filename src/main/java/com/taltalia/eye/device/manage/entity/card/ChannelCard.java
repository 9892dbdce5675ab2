package com.taltalia.eye.device.manage.entity.card;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/** A channel as the list and the preview pass it on. */
public class ChannelCard {
    private String name;
    private String cid;
    private int channelNo;
    private int subType;
    private int cctvType;
    private String code;

    public ChannelCard(String name, String cid, int channelNo, int subType, int cctvType, String code) {
        this.name = name;
        this.cid = cid;
        this.channelNo = channelNo;
        this.subType = subType;
        this.cctvType = cctvType;
        this.code = code;
    }

    public ChannelCard(SubChannel subChannel) {
        this(subChannel.getName(), subChannel.getCid(), subChannel.getId(), subChannel.getSubType(),
                subChannel.getCctvType(), subChannel.getCode());
    }

    public ChannelCard(Channel channel) {
        this(channel.getChanName(), channel.getCid(), channel.getChannelNo(), 0, 0, null);
    }

    public String getName() { return name; }
    public String getCid() { return cid; }
    public int getChannelNo() { return channelNo; }
    public int getSubType() { return subType; }
    public int getCctvType() { return cctvType; }
    public String getCode() { return code; }
}
