/*
 * Carries a request to rename a room, given by its int number. It parcels the number, then the new
 * name.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceModifyRoomName implements Parcelable {

	private int roomNum;
	private String newName;

	public QvDeviceModifyRoomName() {
	}

	/**
	 * The read order must mirror writeToParcel: the int first, then the string. Otherwise the name
	 * read would consume the number's bytes.
	 */
	protected QvDeviceModifyRoomName(Parcel in) {
		this.roomNum = in.readInt();
		this.newName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.roomNum);
		dest.writeString(this.newName);
	}

	/**
	 * Looked up by name when Android rebuilds the object from a parcel.
	 */
	public static final Parcelable.Creator<QvDeviceModifyRoomName> CREATOR = new Parcelable.Creator<QvDeviceModifyRoomName>() {
		@Override
		public QvDeviceModifyRoomName createFromParcel(Parcel source) {
			return new QvDeviceModifyRoomName(source);
		}

		@Override
		public QvDeviceModifyRoomName[] newArray(int size) {
			return new QvDeviceModifyRoomName[size];
		}
	};

	public String getNewName() {
		return newName;
	}

	public int getRoomNum() {
		return roomNum;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}

	@Override
	public String toString() {
		return "QvDeviceModifyRoomName{" +
				"roomNum=" + roomNum +
				", newName='" + newName + '\'' +
				'}';
	}
}
