/*
 * Carries a request to rename one light, addressed by its room number and light number. It parcels
 * the fields as two ints followed by a string.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceModifyRoomLightName implements Parcelable {

	private int roomNum;
	private int lightNum;
	private String newName;

	public QvDeviceModifyRoomLightName() {
	}

	/**
	 * Reads roomNum before lightNum, matching writeToParcel. Both are plain ints, so changing the
	 * order on one side alone would silently swap room and light.
	 */
	protected QvDeviceModifyRoomLightName(Parcel in) {
		this.roomNum = in.readInt();
		this.lightNum = in.readInt();
		this.newName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.roomNum);
		dest.writeInt(this.lightNum);
		dest.writeString(this.newName);
	}

	/**
	 * Looked up by name when Android rebuilds the object from a parcel.
	 */
	public static final Parcelable.Creator<QvDeviceModifyRoomLightName> CREATOR = new Parcelable.Creator<QvDeviceModifyRoomLightName>() {
		@Override
		public QvDeviceModifyRoomLightName createFromParcel(Parcel source) {
			return new QvDeviceModifyRoomLightName(source);
		}

		@Override
		public QvDeviceModifyRoomLightName[] newArray(int size) {
			return new QvDeviceModifyRoomLightName[size];
		}
	};

	public int getLightNum() {
		return lightNum;
	}

	public String getNewName() {
		return newName;
	}

	public int getRoomNum() {
		return roomNum;
	}

	public void setLightNum(int lightNum) {
		this.lightNum = lightNum;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}

	@Override
	public String toString() {
		return "QvDeviceModifyRoomLightName{" +
				"roomNum=" + roomNum +
				", lightNum=" + lightNum +
				", newName='" + newName + '\'' +
				'}';
	}
}
