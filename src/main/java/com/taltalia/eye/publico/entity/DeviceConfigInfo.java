/*
 * Carries a device kind's add settings between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same three fields in the same order.
 */
package com.taltalia.eye.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a device kind is added: its category (0, 1, 3, 4 IoT; 2 and -100 door stations; 5, 11 recorders;
 * 6-10 cameras; 12 box; 13 outdoor station), its alias, and the default Wi-Fi set-up way (0 AP, 1 voice).
 */
public class DeviceConfigInfo implements Parcelable {
    /**
     * Public, unlike the other two fields, so it can be read and set without accessors.
     */
    public int category;
    private String alias;
    private int configDefault;

    public DeviceConfigInfo(int category) {
        this.category = category;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: category, alias, configDefault.
     * Changing one order without the other would mix the values up.
     */
    protected DeviceConfigInfo(Parcel in) {
        category = in.readInt();
        alias = in.readString();
        configDefault = in.readInt();
    }

    public static final Creator<DeviceConfigInfo> CREATOR = new Creator<DeviceConfigInfo>() {
        @Override
        public DeviceConfigInfo createFromParcel(Parcel in) {
            return new DeviceConfigInfo(in);
        }

        @Override
        public DeviceConfigInfo[] newArray(int size) {
            return new DeviceConfigInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeString(alias);
        dest.writeInt(configDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public int getConfigDefault() { return configDefault; }
    public void setConfigDefault(int configDefault) { this.configDefault = configDefault; }
}
