/*
 * Holds a request to create an unlock QR code and can convert it into a
 * QvDeviceUnlockQrCodeInfo.QrCode. The request carries a name, an authorised count, a usage count,
 * a start time and channels of locks. Parceling writes the name, the channel list, times and
 * useNum in that order, and the Parcel constructor reads them back in the same order. The
 * conversion walks every channel and every lock, copying numbers and names into the target's
 * nested Channel and Lock types. It stamps the target's start time and spreads the single useNum
 * onto every lock.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.publico.entity.QvDateUtil;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceCreateUnlockQrCodeInfo implements Parcelable {

	private String qrCodeName;		   //二维码名称
	private int times;                 //授权次数
	private String startTime;          //开始时间
	private List<Channel> channelList = new ArrayList<>();
	private int useNum;                //使用次数

	public QvDeviceCreateUnlockQrCodeInfo() {
	}

	protected QvDeviceCreateUnlockQrCodeInfo(Parcel in) {
		this.qrCodeName = in.readString();
		// readList appends into channelList. This works because the field initializer has already
		// set the list to an empty ArrayList before this constructor body runs.
		in.readList(this.channelList, Channel.class.getClassLoader());
		this.times = in.readInt();
		this.useNum = in.readInt();
	}

	/**
	 * Builds the QrCode model from this request. Each Channel becomes a
	 * QvDeviceUnlockQrCodeInfo.Channel, and each of its Locks becomes a
	 * QvDeviceUnlockQrCodeInfo.Lock. The new objects are appended to the lists the target getters
	 * return. For example, two channels holding three and one locks give two target channels with
	 * four target locks in total.
	 */
	public QvDeviceUnlockQrCodeInfo.QrCode toQvDeviceUnlockQrCodeInfoQrCode () {
		QvDeviceUnlockQrCodeInfo.QrCode qrCode = new QvDeviceUnlockQrCodeInfo.QrCode();

		qrCode.setQrCodeName(qrCodeName);
		// The start time comes from the current clock, formatted by QvDateUtil, rather than from
		// this object's startTime field.
		qrCode.setStartTime(QvDateUtil.getDateToString(System.currentTimeMillis()));
		qrCode.setTimes(times);

		QvDeviceUnlockQrCodeInfo.Channel tempChannel;
		QvDeviceUnlockQrCodeInfo.Lock tempLock;
		// An empty channelList yields a QrCode with no channels but with its name, start time and
		// times still set.
		for (Channel channel : channelList) {
			tempChannel = new QvDeviceUnlockQrCodeInfo.Channel();
			tempChannel.setChannelName(channel.getChannelName());
			tempChannel.setChannelNum(channel.getChannelNum());

			for (Lock lock : channel.getLockList()) {
				tempLock = new QvDeviceUnlockQrCodeInfo.Lock();
				// The lock's name is carried over as lockDescribe on the target type.
				tempLock.setLockDescribe(lock.getName());
				tempLock.setLockNum(lock.getLockNum());
				// Every lock receives the same useNum because this request holds a single usage
				// count. With useNum 5 and four locks, each of the four target locks gets numbers
				// 5.
				tempLock.setNumbers(useNum);

				// The lock is added to the channel before the channel is added to the QrCode.
				tempChannel.getLockList().add(tempLock);
			}

			qrCode.getChannelList().add(tempChannel);
		}
		return qrCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.qrCodeName);
		// writeList records each Channel's class, which is why the reader passes Channel's class
		// loader.
		dest.writeList(this.channelList);
		dest.writeInt(this.times);
		dest.writeInt(this.useNum);
	}

	public static final Parcelable.Creator<QvDeviceCreateUnlockQrCodeInfo> CREATOR = new Parcelable.Creator<QvDeviceCreateUnlockQrCodeInfo>() {
		@Override
		public QvDeviceCreateUnlockQrCodeInfo createFromParcel(Parcel source) {
			return new QvDeviceCreateUnlockQrCodeInfo(source);
		}

		@Override
		public QvDeviceCreateUnlockQrCodeInfo[] newArray(int size) {
			return new QvDeviceCreateUnlockQrCodeInfo[size];
		}
	};

	public List<Channel> getChannelList() {
		return channelList;
	}

	public String getQrCodeName() {
		return qrCodeName;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getTimes() {
		return times;
	}

	public int getUseNum() {
		return useNum;
	}

	public void setChannelList(List<Channel> channelList) {
		this.channelList = channelList;
	}

	public void setQrCodeName(String qrCodeName) {
		this.qrCodeName = qrCodeName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}

	@Override
	public String toString() {
		return "QvDeviceSetUnlockQrCodeInfo{" +
				"qrCodeName='" + qrCodeName + '\'' +
				", channelList=" + channelList +
				", times=" + times +
				", useNum=" + useNum +
				'}';
	}

	/**
	 * One channel of locks in the request. It is mirrored field by field into the target Channel
	 * during conversion.
	 */
	public static class Channel implements Parcelable {
		private int channelNum;
		private String channelName;
		private List<Lock> lockList = new ArrayList<>();

		public Channel() {
		}

		protected Channel(Parcel in) {
			this.channelNum = in.readInt();
			this.channelName = in.readString();
			// A new list is needed because readList fills the list passed in rather than creating
			// one.
			this.lockList = new ArrayList<Lock>();
			in.readList(this.lockList, Lock.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.channelNum);
			dest.writeString(this.channelName);
			// Written untyped, so the matching read must supply Lock's class loader.
			dest.writeList(this.lockList);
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
	 * A lock in the request. Its name becomes lockDescribe and its number becomes lockNum on the
	 * converted lock.
	 */
	public static class Lock implements Parcelable {
		private int lockNum;
		private String name;

		public Lock() {
		}

		protected Lock(Parcel in) {
			this.lockNum = in.readInt();
			this.name = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.lockNum);
			dest.writeString(this.name);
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
