/*
 * Holds the criteria for filtering alarm messages: a time range, a set of event types, a source
 * platform type and the device it applies to. The no-argument constructor allocates both lists and
 * then calls reset, which clears them in place and returns every other field to empty or zero.
 * updateDeviceInfo copies only the device-related fields from another filter and keeps this
 * filter's time range and event types. The object supports Java serialization and can also go
 * through a Parcel, whose write and read order must match.
 */
package com.taltalia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmMsgFilter implements Serializable, Parcelable {

    /* 全部消息类型 */
    public static final int FILTER_CLOUD_TYPE_ALL = 0;
    /* QV云平台的消息列表 */
    public static final int FILTER_CLOUD_TYPE_QV = 1;
    /* HS平台的消息列表 */
    public static final int FILTER_CLOUD_TYPE_HS = 2;

    private int filterCloudType = FILTER_CLOUD_TYPE_ALL;

    private String beginTime;
    private String endTime;
    private List<Integer> eventType;
    private String nodeName;
    private int channelNo;

    private String deviceId;
    private List<String> qvDevIdList;

    /**
     * Both lists must exist before reset runs, because reset calls clear on them instead of
     * creating new ones.
     */
    public AlarmMsgFilter() {
        eventType = new ArrayList<>();
        qvDevIdList = new ArrayList<>();
        reset();
    }

    /**
     * Clears the lists in place rather than replacing them, so a list obtained earlier from
     * getEventType or getQvDevIdList is emptied too. Both lists must be non-null here, or clear
     * throws NullPointerException.
     */
    public void reset() {
        deviceId = "";
        beginTime = "";
        endTime = "";
        eventType.clear();
        nodeName = "";
        channelNo = 0;
        qvDevIdList.clear();
        filterCloudType = FILTER_CLOUD_TYPE_ALL;
    }

    /**
     * Adds or removes one type while keeping the list free of duplicates. Checking 5 twice leaves
     * a single 5, and unchecking a type that is absent does nothing.
     */
    public void setEventType(int eventType, boolean isChecked) {
        if (isChecked) {
            if (!this.eventType.contains(eventType)) {
                this.eventType.add(eventType);
            }
        } else {
            if (this.eventType.contains(eventType)) {
                // Integer.valueOf selects remove(Object) over remove(int index). With a plain int,
                // unchecking type 2 would drop whatever element sits at position 2.
                this.eventType.remove(Integer.valueOf(eventType));
            }
        }
    }

    /**
     * Copies the platform type, deviceId and nodeName from filter. For the HS type it also takes
     * the channel number and leaves qvDevIdList unchanged. For any other type it replaces
     * qvDevIdList with just the copied deviceId and keeps channelNo. Because getDeviceId never
     * returns null, the added entry is at worst an empty string.
     */
    public void updateDeviceInfo(AlarmMsgFilter filter) {
        filterCloudType = filter.getFilterCloudType();
        deviceId = filter.getDeviceId();
        nodeName = filter.getNodeName();
        if (filterCloudType == FILTER_CLOUD_TYPE_HS) {
            channelNo = filter.getChannelNo();
        } else {
            qvDevIdList.clear();
            qvDevIdList.add(deviceId);
        }
    }

    @Override
    public String toString() {
        // Shows only deviceId, the time range, the event types and nodeName; channelNo,
        // qvDevIdList and filterCloudType are not printed.
        return "AlarmInfo [deviceId=" + deviceId + ", beginTime=" + beginTime
                + ", endTime=" + endTime + ", eventType = " + eventType +
                ", nodeName = " + nodeName + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below must read these eight values in this same order.
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeList(this.eventType);
        dest.writeStringList(this.qvDevIdList);
        dest.writeString(this.nodeName);
        dest.writeString(this.deviceId);
        dest.writeInt(this.channelNo);
        dest.writeInt(this.filterCloudType);
    }

    protected AlarmMsgFilter(Parcel in) {
        this.beginTime = in.readString();
        this.endTime = in.readString();
        // eventType is read into a fresh list using Integer's class loader. qvDevIdList comes back
        // as a new ArrayList built by createStringArrayList.
        this.eventType = new ArrayList<>();
        in.readList(this.eventType, Integer.class.getClassLoader());
        this.qvDevIdList = in.createStringArrayList();
        this.nodeName = in.readString();
        this.deviceId = in.readString();
        this.channelNo = in.readInt();
        this.filterCloudType = in.readInt();
    }

    public static final Creator<AlarmMsgFilter> CREATOR = new Creator<AlarmMsgFilter>() {
        @Override
        public AlarmMsgFilter createFromParcel(Parcel source) {
            return new AlarmMsgFilter(source);
        }

        @Override
        public AlarmMsgFilter[] newArray(int size) {
            return new AlarmMsgFilter[size];
        }
    };

    public String getBeginTime() {
        // Like the other String getters here, turns a null field into an empty string and stores
        // it.
        if (beginTime == null) beginTime = "";
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getDeviceId() {
        if (deviceId == null) deviceId = "";
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEndTime() {
        if (endTime == null) endTime = "";
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getEventType() {
        return eventType;
    }

    public void setEventType(List<Integer> eventType) {
        this.eventType = eventType;
    }

    public int getFilterCloudType() {
        return filterCloudType;
    }

    public void setFilterCloudType(int filterCloudType) {
        this.filterCloudType = filterCloudType;
    }

    public String getNodeName() {
        if (nodeName == null) nodeName = "";
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public List<String> getQvDevIdList() {
        // Recreates the list if it was set to null, so this getter always returns a list; reset
        // does not do this.
        if (qvDevIdList == null) qvDevIdList = new ArrayList<>();
        return qvDevIdList;
    }

    public void setQvDevIdList(List<String> qvDevIdList) {
        this.qvDevIdList = qvDevIdList;
    }
}
