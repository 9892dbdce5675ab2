/*
 * Carries the data for creating a face-unlock entry and moves it across Android parcels: a name, a
 * start time, an end time, and a list of channels that each hold locks. The outer object writes
 * its channels as a typed list. Each Channel writes its locks with writeList, and each Lock writes
 * a number and a name. Reading follows the same nesting. Every reader must take fields in exactly
 * the order its writeToParcel emits them: name, channels, start, end at the top; number, name,
 * locks in a channel; number, name in a lock.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceCreateUnlockFaceInfo implements Parcelable {

	private String qrCodeName;
	/**
	 * Starts as an empty list so a new instance reports no channels rather than null. Reading from
	 * a parcel replaces it with a list built from the parcel.
	 */
	private List<Channel> channelList = new ArrayList<>();
	private String startTime;
	private String endTime;

	/**
	 * Refills an existing instance with the same four reads, in the same order, as the Parcel
	 * constructor. The parcel must be positioned at this object's first field, or every value
	 * after it comes back misaligned.
	 */
	public void readFromParcel(Parcel in) {
		qrCodeName = in.readString();
		channelList = in.createTypedArrayList(Channel.CREATOR);
		startTime = in.readString();
		endTime = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the flattened form carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.qrCodeName);
		// Pairs with createTypedArrayList(Channel.CREATOR) on the read side. The typed form writes
		// no class names, so both sides must agree that the elements are Channel.
		dest.writeTypedList(this.channelList);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
	}

	public QvDeviceCreateUnlockFaceInfo() {
	}

	protected QvDeviceCreateUnlockFaceInfo(Parcel in) {
		this.qrCodeName = in.readString();
		this.channelList = in.createTypedArrayList(Channel.CREATOR);
		this.startTime = in.readString();
		this.endTime = in.readString();
	}

	/**
	 * Android finds this field by name when unparceling, so it must stay public, static and named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<QvDeviceCreateUnlockFaceInfo> CREATOR = new Parcelable.Creator<QvDeviceCreateUnlockFaceInfo>() {
		@Override
		public QvDeviceCreateUnlockFaceInfo createFromParcel(Parcel source) {
			return new QvDeviceCreateUnlockFaceInfo(source);
		}

		@Override
		public QvDeviceCreateUnlockFaceInfo[] newArray(int size) {
			return new QvDeviceCreateUnlockFaceInfo[size];
		}
	};

	public List<Channel> getChannelList() {
		return channelList;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getQrCodeName() {
		return qrCodeName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setChannelList(List<Channel> channelList) {
		this.channelList = channelList;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setQrCodeName(String qrCodeName) {
		this.qrCodeName = qrCodeName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	@Override
	public String toString() {
		return "QvDeviceCreateUnlockFaceInfo{" +
				"qrCodeName='" + qrCodeName + '\'' +
				", channelList=" + channelList +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				'}';
	}

	/**
	 * One channel, identified by number and name, holding the locks reachable through it.
	 */
	public static class Channel implements Parcelable {
		private int channelNum;
		private String channelName;
		private List<Lock> lockList = new ArrayList<>();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.channelNum);
			dest.writeString(this.channelName);
			// Unlike the outer list, this one is written untyped: writeList tags each element with
			// its class. The reader therefore needs a class loader that can see Lock.
			dest.writeList(this.lockList);
		}

		public Channel() {
		}

		protected Channel(Parcel in) {
			this.channelNum = in.readInt();
			this.channelName = in.readString();
			// A fresh list is created here because readList appends into the list it is given
			// rather than returning one.
			this.lockList = new ArrayList<Lock>();
			in.readList(this.lockList, Lock.class.getClassLoader());
		}

		public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
			@Override
			public Channel createFromParcel(Parcel source) {
				return new Channel(source);
			}

			@Override
			public Channel[] newArray(int size) {
				return new Channel[size];
			}
		};

		public String getChannelName() {
			return channelName;
		}

		public int getChannelNum() {
			return channelNum;
		}

		public List<Lock> getLockList() {
			return lockList;
		}

		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}

		public void setChannelNum(int channelNum) {
			this.channelNum = channelNum;
		}

		public void setLockList(List<Lock> lockList) {
			this.lockList = lockList;
		}

		@Override
		public String toString() {
			return "Channel{" +
					"channelNum=" + channelNum +
					", channelName='" + channelName + '\'' +
					", lockList=" + lockList +
					'}';
		}
	}

	/**
	 * A single lock inside a channel, parceled as its int number followed by its name.
	 */
	public static class Lock implements Parcelable {
		private int lockNum;
		private String name;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.lockNum);
			dest.writeString(this.name);
		}

		public Lock() {
		}

		protected Lock(Parcel in) {
			this.lockNum = in.readInt();
			this.name = in.readString();
		}

		public static final Parcelable.Creator<Lock> CREATOR = new Parcelable.Creator<Lock>() {
			@Override
			public Lock createFromParcel(Parcel source) {
				return new Lock(source);
			}

			@Override
			public Lock[] newArray(int size) {
				return new Lock[size];
			}
		};

		public int getLockNum() {
			return lockNum;
		}

		public String getName() {
			return name;
		}

		public void setLockNum(int lockNum) {
			this.lockNum = lockNum;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "Lock{" +
					"lockNum=" + lockNum +
					", name='" + name + '\'' +
					'}';
		}
	}
}
