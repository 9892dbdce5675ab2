/*
 * Holds one importable device as a Parcelable. selected is the only field with a setter; the other
 * fields are set only when read from a parcel.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A device of an HS account that can be imported into this account, and whether it is selected. */
public class ImportDeviceInfo implements Parcelable {
    private String devId;
    private String devName;
    private int channelNum;
    private boolean selected;

    /**
     * Leaves devId and devName null, channelNum 0 and selected false.
     */
    public ImportDeviceInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes: two strings, an int, then the selected
     * flag as a 0/1 byte. A change to one side must be mirrored on the other.
     */
    protected ImportDeviceInfo(Parcel in) {
        devId = in.readString();
        devName = in.readString();
        channelNum = in.readInt();
        selected = in.readByte() != 0;
    }

    public static final Creator<ImportDeviceInfo> CREATOR = new Creator<ImportDeviceInfo>() {
        @Override
        public ImportDeviceInfo createFromParcel(Parcel in) {
            return new ImportDeviceInfo(in);
        }

        @Override
        public ImportDeviceInfo[] newArray(int size) {
            return new ImportDeviceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(devName);
        dest.writeInt(channelNum);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDevId() { return devId; }
    public String getDevName() { return devName; }
    public int getChannelNum() { return channelNum; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
