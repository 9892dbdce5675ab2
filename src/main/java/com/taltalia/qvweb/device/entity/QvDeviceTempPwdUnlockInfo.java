/*
 * Carries a device's temporary-password settings across Android Parcel boundaries: a min and a max
 * value and a list of password entries. Each entry (Bean) holds its channels, and each Channel
 * holds its locks. Each level writes its children with writeTypedList and reads them back through
 * the child class's CREATOR, so the whole tree is flattened and rebuilt in one recursive pass.
 * Every writer has readers that pull the same fields in the same order. Adding, removing or
 * reordering a field on one side alone misaligns every value read after it.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceTempPwdUnlockInfo implements Parcelable {

    /**
     * No code here checks that min is at most max, or clamps either value.
     */
    private int min;

    private int max;

    /**
     * Starts empty but can become null: createTypedArrayList returns null when a null list was
     * written, and setPwdList accepts null.
     */
    private List<Bean> PwdList = new ArrayList<>();

    public QvDeviceTempPwdUnlockInfo() {
    }


    /**
     * Refills this existing object from a parcel, overwriting min and max and replacing PwdList
     * with a freshly built list. It must be given a parcel positioned at data written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        min = source.readInt();
        max = source.readInt();
        PwdList = source.createTypedArrayList(Bean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
        // Writes the element count and then each Bean without a class name, which is why the
        // readers must name Bean.CREATOR rather than look the type up.
        dest.writeTypedList(PwdList);
    }

    /**
     * Used by CREATOR; reads in the same order as readFromParcel, so both paths give the same
     * result from one parcel.
     */
    protected QvDeviceTempPwdUnlockInfo(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        PwdList = in.createTypedArrayList(Bean.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild the object from a parcel; newArray
     * supplies typed arrays when an array of these is unparcelled.
     */
    public static final Creator<QvDeviceTempPwdUnlockInfo> CREATOR = new Creator<QvDeviceTempPwdUnlockInfo>() {
        @Override
        public QvDeviceTempPwdUnlockInfo createFromParcel(Parcel in) {
            return new QvDeviceTempPwdUnlockInfo(in);
        }

        @Override
        public QvDeviceTempPwdUnlockInfo[] newArray(int size) {
            return new QvDeviceTempPwdUnlockInfo[size];
        }
    };

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public List<Bean> getPwdList() {
        return PwdList;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setPwdList(List<Bean> pwdList) {
        PwdList = pwdList;
    }

    /**
     * Zero declares that none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "QvDeviceTempPwdUnlockInfo{" +
                "min=" + min +
                ", max=" + max +
                ", PwdList=" + PwdList +
                '}';
    }

    /**
     * One password entry. Parcel order is name, channelList, startTime, times, validTime, pwd,
     * pwdId, and writeToParcel, readFromParcel and the Parcel constructor all follow it.
     */
    public static class Bean implements Parcelable{
        private String name;
        private List<Channel> channelList = new ArrayList<>();
        private String startTime;
        private int times ;
        private long validTime;
        private String pwd;
        private String pwdId;

        public Bean() {
        }

        public void readFromParcel(Parcel source) {
            name = source.readString();
            // Channel.CREATOR rebuilds each nested Channel, which in turn rebuilds its Locks
            // through Lock.CREATOR.
            channelList = source.createTypedArrayList(Channel.CREATOR);
            startTime = source.readString();
            times = source.readInt();
            // validTime is parcelled as a long and times as an int. Reading validTime with readInt
            // would shift pwd and pwdId onto the wrong bytes.
            validTime = source.readLong();
            pwd = source.readString();
            pwdId = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeTypedList(channelList);
            dest.writeString(startTime);
            dest.writeInt(times);
            dest.writeLong(validTime);
            dest.writeString(pwd);
            dest.writeString(pwdId);
        }

        protected Bean(Parcel in) {
            name = in.readString();
            channelList = in.createTypedArrayList(Channel.CREATOR);
            startTime = in.readString();
            times = in.readInt();
            validTime = in.readLong();
            pwd = in.readString();
            pwdId = in.readString();
        }

        public static final Parcelable.Creator<Bean> CREATOR = new Parcelable.Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        public List<Channel> getChannelList() {
            return channelList;
        }

        public String getName() {
            return name;
        }

        public String getPwd() {
            return pwd;
        }

        public String getPwdId() {
            return pwdId;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setPwdId(String pwdId) {
            this.pwdId = pwdId;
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
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "name='" + name + '\'' +
                    ", channelList=" + channelList +
                    ", startTime='" + startTime + '\'' +
                    ", times=" + times +
                    ", validTime=" + validTime +
                    ", pwd='" + pwd + '\'' +
                    ", pwdId='" + pwdId + '\'' +
                    '}';
        }
    }

    /**
     * Written as channelNum, then channelName, then lockList, the reverse of the first two fields'
     * declaration order. Both readers follow the parcel order, not the declaration order.
     */
    public static class Channel implements Parcelable {
        private String channelName;

        private int channelNum;

        private List<Lock> lockList = new ArrayList<>();

        public Channel() {
        }

        public void readFromParcel(Parcel source) {
            channelNum = source.readInt();
            channelName = source.readString();
            // Lock.CREATOR rebuilds each lock; the list is fully replaced, not merged with any
            // locks already held.
            lockList = source.createTypedArrayList(Lock.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(channelNum);
            dest.writeString(channelName);
            dest.writeTypedList(lockList);
        }

        protected Channel(Parcel in) {
            channelNum = in.readInt();
            channelName = in.readString();
            lockList = in.createTypedArrayList(Lock.CREATOR);
        }

        public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel in) {
                return new Channel(in);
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
        public int describeContents() {
            return 0;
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
     * Leaf of the tree: three flat fields written as int, string, int, which the protected
     * constructor reads back in exactly that sequence.
     */
    public static class Lock implements Parcelable{
        private int lockNum;

        private String lockDescribe;

        private int numbers;

        public Lock() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(lockNum);
            dest.writeString(lockDescribe);
            dest.writeInt(numbers);
        }

        protected Lock(Parcel in) {
            lockNum = in.readInt();
            lockDescribe = in.readString();
            numbers = in.readInt();
        }

        public static final Parcelable.Creator<Lock> CREATOR = new Parcelable.Creator<Lock>() {
            @Override
            public Lock createFromParcel(Parcel in) {
                return new Lock(in);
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
        public int describeContents() {
            return 0;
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
