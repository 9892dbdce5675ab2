/*
 * Describes lights grouped by room and parcels the whole tree for Android. The top object writes
 * its rooms as a typed list. Each Room writes its number, its name and a typed list of Lights.
 * Each Light writes its number, name, status and brightness. Reading mirrors those steps, and each
 * reader depends on the exact order and types used by its writer.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceLightInfo implements Parcelable {

	//灯的开/关
	public static final int STATE_SWITCH = 0;
	//灯的在线状态
	public static final int STATE_ONLINE_STATUS = 1;

	/**
	 * Defaults to an empty list; unparceling replaces it with a newly built list.
	 */
	private List<Room> roomList = new ArrayList<>();

	public QvDeviceLightInfo() {
	}

	protected QvDeviceLightInfo(Parcel in) {
		// createTypedArrayList builds a new list from the parcel using Room.CREATOR.
		this.roomList = in.createTypedArrayList(Room.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The typed form writes no class names, so the data can only be read back with
		// Room.CREATOR.
		dest.writeTypedList(this.roomList);
	}

	public static final Parcelable.Creator<QvDeviceLightInfo> CREATOR = new Parcelable.Creator<QvDeviceLightInfo>() {
		@Override
		public QvDeviceLightInfo createFromParcel(Parcel source) {
			return new QvDeviceLightInfo(source);
		}

		@Override
		public QvDeviceLightInfo[] newArray(int size) {
			return new QvDeviceLightInfo[size];
		}
	};

	public List<Room> getRoomList() {
		return roomList;
	}

	public void setRoomList(List<Room> roomList) {
		this.roomList = roomList;
	}

	@Override
	public String toString() {
		return "QvDeviceLightInfo{" +
				"roomList=" + roomList +
				'}';
	}

	/**
	 * One room, identified by an int number and a name, holding its lights in order.
	 */
	public static class Room implements Parcelable {
		private int number;
		private String name;
		private List<Light> lightList = new ArrayList<>();

		public Room() {
		}

		protected Room(Parcel in) {
			this.number = in.readInt();
			this.name = in.readString();
			this.lightList = in.createTypedArrayList(Light.CREATOR);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.number);
			dest.writeString(this.name);
			// Written last, so the Room constructor reads the light list only after the number and
			// name.
			dest.writeTypedList(this.lightList);
		}

		public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
			@Override
			public Room createFromParcel(Parcel source) {
				return new Room(source);
			}

			@Override
			public Room[] newArray(int size) {
				return new Room[size];
			}
		};

		public List<Light> getLightList() {
			return lightList;
		}

		public String getName() {
			return name;
		}

		public int getNumber() {
			return number;
		}

		public void setLightList(List<Light> lightList) {
			this.lightList = lightList;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		@Override
		public String toString() {
			return "Room{" +
					"number=" + number +
					", name='" + name + '\'' +
					", lightList=" + lightList +
					'}';
		}
	}

	/**
	 * One light with an int number, a name, a 64-bit status value and an int brightness.
	 */
	public static class Light implements Parcelable{
		private int number;
		private String name;
		/**
		 * Because status is a long, it is written and read with writeLong and readLong. Using an
		 * int call on either side would shift the brightness read that follows.
		 */
		private long status;
		private int brightness;

		public Light() {
		}

		protected Light(Parcel in) {
			this.number = in.readInt();
			this.name = in.readString();
			// Status must sit between name and brightness here, just as it does in writeToParcel.
			this.status = in.readLong();
			this.brightness = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.number);
			dest.writeString(this.name);
			dest.writeLong(this.status);
			dest.writeInt(this.brightness);
		}

		public static final Parcelable.Creator<Light> CREATOR = new Parcelable.Creator<Light>() {
			@Override
			public Light createFromParcel(Parcel source) {
				return new Light(source);
			}

			@Override
			public Light[] newArray(int size) {
				return new Light[size];
			}
		};

		public int getBrightness() {
			return brightness;
		}

		public String getName() {
			return name;
		}

		public int getNumber() {
			return number;
		}

		public long getStatus() {
			return status;
		}

		public void setBrightness(int brightness) {
			this.brightness = brightness;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public void setStatus(long status) {
			this.status = status;
		}

		@Override
		public String toString() {
			return "Light{" +
					"number=" + number +
					", name='" + name + '\'' +
					", status=" + status +
					", brightness=" + brightness +
					'}';
		}
	}
}
