/*
 * Carries a pushed alarm's event, state, cloud type, device and channel between components as a
 * Parcelable, with a plain getter and setter for each field.
 */
package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** An alarm or call that arrived by push. */
public class AlarmMessageInfo implements Parcelable {

    private int alarmEvent;
    private int state;
    private int cloudType;
    /** The device that raised it, and its channel. */
    private String devUid;
    private int channel;

    public AlarmMessageInfo() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing that order, or
     * adding a field to only one of the two methods, mixes the values up.
     */
    protected AlarmMessageInfo(Parcel in) {
        alarmEvent = in.readInt();
        state = in.readInt();
        cloudType = in.readInt();
        devUid = in.readString();
        channel = in.readInt();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel, as a Parcelable requires.
     */
    public static final Creator<AlarmMessageInfo> CREATOR = new Creator<AlarmMessageInfo>() {
        @Override
        public AlarmMessageInfo createFromParcel(Parcel in) {
            return new AlarmMessageInfo(in);
        }

        @Override
        public AlarmMessageInfo[] newArray(int size) {
            return new AlarmMessageInfo[size];
        }
    };

    /**
     * Writes alarmEvent, state, cloudType, devUid and channel in that order, which is the order
     * the Parcel constructor reads them. A null devUid survives, since writeString and readString
     * carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alarmEvent);
        dest.writeInt(state);
        dest.writeInt(cloudType);
        dest.writeString(devUid);
        dest.writeInt(channel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getDevUid() {
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
