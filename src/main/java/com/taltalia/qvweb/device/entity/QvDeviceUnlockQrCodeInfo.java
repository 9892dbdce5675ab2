/*
 * Carries an unlock QR-code record between Android components as a Parcelable: a url string and a
 * list of QR codes, each with the channels and locks it covers. Every list level uses writeList
 * and readList. These tag each element with its class name, so the reader finds the matching
 * CREATOR through the supplied class loader. The nested Channel and Lock are this class's own
 * types. Each level's writer and Parcel constructor must keep the same field order, or every later
 * field is misread.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceUnlockQrCodeInfo implements Parcelable {

    private String url;

    private List<QrCode> qrCodeList = new ArrayList<>();

    public QvDeviceUnlockQrCodeInfo() {

    }

    /**
     * Zero declares that none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // writeList writes the size, then each QrCode through writeValue, which records the class
        // name ahead of the QrCode's own fields.
        dest.writeList(qrCodeList);
    }

    protected QvDeviceUnlockQrCodeInfo(Parcel in) {
        url = in.readString();
        // readList appends into an existing list rather than creating one, so a fresh ArrayList is
        // set first. A list written as null therefore comes back empty, not null.
        qrCodeList = new ArrayList<>();
        // This loader resolves the QrCode class name that writeList recorded; a loader that cannot
        // see QrCode makes unparcelling fail.
        in.readList(qrCodeList, QrCode.class.getClassLoader());
    }

    /**
     * Android finds this field by name when rebuilding the object; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Parcelable.Creator<QvDeviceUnlockQrCodeInfo> CREATOR = new Parcelable
            .Creator<QvDeviceUnlockQrCodeInfo>() {
        @Override
        public QvDeviceUnlockQrCodeInfo createFromParcel(Parcel source) {
            return new QvDeviceUnlockQrCodeInfo(source);
        }

        @Override
        public QvDeviceUnlockQrCodeInfo[] newArray(int size) {
            return new QvDeviceUnlockQrCodeInfo[size];
        }
    };

    public List<QrCode> getQrCodeList() {
        return qrCodeList;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the caller's list itself. A null passed here is accepted and is then written to the
     * parcel as a null list.
     */
    public void setQrCodeList(List<QrCode> qrCodeList) {
        this.qrCodeList = qrCodeList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "QvDeviceUnlockQrCodeInfo{" +
                "qrCodeList=" + qrCodeList +
                '}';
    }

    /**
     * Parcel order is qrCodeName, channelList, startTime, times, validTime, qrCodeInfo. writeToParcel and the
     * Parcel constructor must match field for field.
     */
    public static class QrCode implements Parcelable {
        private String qrCodeName;

        private List<Channel> channelList = new ArrayList<>();

        private String startTime;

        private int times;

        private long validTime;

        private String qrCodeInfo;

        public QrCode() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.qrCodeName);
            // Channels also go through writeList, so each carries its class name and is rebuilt
            // through Channel.CREATOR on the read side.
            dest.writeList(this.channelList);
            dest.writeString(this.startTime);
            dest.writeInt(this.times);
            dest.writeLong(this.validTime);
            dest.writeString(this.qrCodeInfo);
        }

        protected QrCode(Parcel in) {
            this.qrCodeName = in.readString();
            // Fresh list for readList to fill, replacing the one the field initializer created.
            this.channelList = new ArrayList<>();
            in.readList(this.channelList, Channel.class.getClassLoader());
            this.startTime = in.readString();
            this.times = in.readInt();
            // validTime is written as a long and times as an int. The reads use the same widths;
            // otherwise qrCodeInfo would be read from the wrong position.
            this.validTime = in.readLong();
            this.qrCodeInfo = in.readString();
        }

        public static final Parcelable.Creator<QrCode> CREATOR = new Parcelable.Creator<QrCode>() {
            @Override
            public QrCode createFromParcel(Parcel source) {
                return new QrCode(source);
            }

            @Override
            public QrCode[] newArray(int size) {
                return new QrCode[size];
            }
        };

        public List<Channel> getChannelList() {
            return channelList;
        }

        public String getQrCodeInfo() {
            return qrCodeInfo;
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

        public long getValidTime() {
            return validTime;
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public void setQrCodeInfo(String qrCodeInfo) {
            this.qrCodeInfo = qrCodeInfo;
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

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        @Override
        public String toString() {
            return "QrCode{" +
                    "qrCodeName='" + qrCodeName + '\'' +
                    ", channelList=" + channelList +
                    ", startTime='" + startTime + '\'' +
                    ", times=" + times +
                    ", validTime=" + validTime +
                    ", qrCodeInfo='" + qrCodeInfo + '\'' +
                    '}';
        }
    }

    /**
     * A channel within a QR code. Parcel order is channelNum, channelName, lockList, which differs
     * from the declaration order, and the constructor follows the parcel order.
     */
    public static class Channel implements Parcelable {
        private String channelName;

        private int channelNum;

        private List<Lock> lockList = new ArrayList<>();

        public Channel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.channelNum);
            dest.writeString(this.channelName);
            dest.writeList(this.lockList);
        }

        protected Channel(Parcel in) {
            this.channelNum = in.readInt();
            this.channelName = in.readString();
            this.lockList = new ArrayList<>();
            // Lock's class loader resolves the Lock class name recorded for each element.
            in.readList(this.lockList, Lock.class.getClassLoader());
        }

        /**
         * Reached indirectly: readList in the QrCode constructor finds it from the Channel class
         * name stored in the parcel.
         */
        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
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
     * Leaf level: parcelled as lockNum, lockDescribe, numbers, with no nested lists.
     */
    public static class Lock implements Parcelable {
        private int lockNum;

        private String lockDescribe;

        private int numbers;

        public Lock() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lockNum);
            dest.writeString(this.lockDescribe);
            dest.writeInt(this.numbers);
        }

        protected Lock(Parcel in) {
            this.lockNum = in.readInt();
            this.lockDescribe = in.readString();
            this.numbers = in.readInt();
        }

        public static final Creator<Lock> CREATOR = new Creator<Lock>() {
            @Override
            public Lock createFromParcel(Parcel source) {
                return new Lock(source);
            }

            @Override
            public Lock[] newArray(int size) {
                return new Lock[size];
            }
        };

        public String getLockDescribe() {
            return lockDescribe;
        }

        public int getLockNum() {
            return lockNum;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setLockDescribe(String lockDescribe) {
            this.lockDescribe = lockDescribe;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        @Override
        public String toString() {
            return "Lock{" +
                    "lockNum=" + lockNum +
                    ", lockDescribe='" + lockDescribe + '\'' +
                    ", numbers=" + numbers +
                    '}';
        }
    }
}
