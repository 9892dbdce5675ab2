/*
 * Carries one channel's name, cid, number, sub type, CCTV type and code, built from either a
 * SubChannel or a Channel. It flattens these into a Parcel so the card can travel in an Intent or
 * Bundle. CREATOR rebuilds the card by reading the fields back in the same order writeToParcel
 * writes them.
 */
package com.taltalia.eye.device.manage.entity.card;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/** A channel as the list and the preview pass it on (also between screens). */
public class ChannelCard implements android.os.Parcelable {
    public static final Creator<ChannelCard> CREATOR = new Creator<ChannelCard>() {
        @Override
        public ChannelCard createFromParcel(android.os.Parcel in) {
            // The reads must match writeToParcel's order: string, string, three ints, string.
            // Reordering or adding a field on one side only would shift every later value.
            return new ChannelCard(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public ChannelCard[] newArray(int size) {
            return new ChannelCard[size];
        }
    };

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
        // The sub channel's id becomes the channel number.
        this(subChannel.getName(), subChannel.getCid(), subChannel.getId(), subChannel.getSubType(),
                subChannel.getCctvType(), subChannel.getCode());
    }

    public ChannelCard(Channel channel) {
        // A plain Channel has no sub type, CCTV type or code, so these are set to 0, 0 and null.
        this(channel.getChanName(), channel.getCid(), channel.getChannelNo(), 0, 0, null);
    }

    public String getName() { return name; }
    public String getCid() { return cid; }
    public int getChannelNo() { return channelNo; }
    public int getSubType() { return subType; }
    public int getCctvType() { return cctvType; }
    public String getCode() { return code; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cid);
        dest.writeInt(channelNo);
        dest.writeInt(subType);
        dest.writeInt(cctvType);
        dest.writeString(code);
    }
}
