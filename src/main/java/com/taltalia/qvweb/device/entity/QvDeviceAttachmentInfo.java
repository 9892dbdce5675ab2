/*
 * Holds a device id with its channels and a flat list of other sub-devices. Channel, Lock and
 * SmartLight extend SubDevice and override getSubDeviceType, so getType reports 0, 1 or 5 for them
 * whatever type was stored, while a plain SubDevice reports the stored type. getLock walks the
 * channels and then each channel's locks. isLockEnable builds on getLock and answers false instead
 * of failing when the lock is absent.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Sub-devices (channels, locks, lights, other attachments) a device or the cloud reports. */
public class QvDeviceAttachmentInfo {
    private String devId;
    private List<Channel> channelList;
    /**
     * Kept apart from channelList; getLock searches channels only, so a lock placed here is never
     * found by it.
     */
    private List<SubDevice> subDeviceList;

    public String getDevId() { return devId; }
    public List<Channel> getChannelList() { return channelList; }
    public void setChannelList(List<Channel> channelList) { this.channelList = channelList; }
    public List<SubDevice> getSubDeviceList() { return subDeviceList; }
    public void setSubDeviceList(List<SubDevice> subDeviceList) { this.subDeviceList = subDeviceList; }

    /** Lock lockNum of the channel with this id, or null. */
    public Lock getLock(int channelId, int lockNum) {
        // A null channel list means no channels, so the lookup falls through to null instead of
        // throwing.
        if (channelList != null) {
            for (Channel channel : channelList) {
                // Channels without a lock list are skipped. If two channels share an id, they are
                // searched in list order and the first matching lock wins.
                if (channel.getId() == channelId && channel.getLockList() != null) {
                    for (Lock lock : channel.getLockList()) {
                        // Locks are matched by their id, not their position: getLock(2, 1) returns
                        // the lock whose id is 1 inside the channel whose id is 2, not the second
                        // lock in that list.
                        if (lock.getId() == lockNum) return lock;
                    }
                }
            }
        }
        return null;
    }

    /**
     * False both when the lock is missing and when it is present but disabled; callers that must
     * tell these apart use getLock.
     */
    public boolean isLockEnable(int channelId, int lockNum) {
        Lock lock = getLock(channelId, lockNum);
        return lock != null && lock.isEnable();
    }

    public static class SubDevice {
        private String code;
        private String parentCode;
        private String name;
        private int id;
        private int type;
        private int subType;
        private boolean enable;
        /**
         * Boxed, so unlike the int visible below it can be null as well as true or false.
         */
        private Boolean visibility;
        private String password;
        private String powers;
        private String periods;
        private String weekdays;
        private String subDevId;
        private int visible;

        /**
         * getType calls this hook. Subclasses override it to return a fixed kind, so setType has
         * no effect on what getType reports for them.
         */
        protected int getSubDeviceType() {
            return type;
        }

        /**
         * Goes through the overridable hook rather than the field: after new Lock().setType(3),
         * getType still reports 1.
         */
        public int getType() { return getSubDeviceType(); }
        public void setType(int type) { this.type = type; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getParentCode() { return parentCode; }
        public void setParentCode(String parentCode) { this.parentCode = parentCode; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getSubType() { return subType; }
        public void setSubType(int subType) { this.subType = subType; }
        public boolean isEnable() { return enable; }
        public void setEnable(boolean enable) { this.enable = enable; }
        public Boolean getVisibility() { return visibility; }
        public void setVisibility(Boolean visibility) { this.visibility = visibility; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
        public String getSubDevId() { return subDevId; }
        public void setSubDevId(String subDevId) { this.subDevId = subDevId; }
        public int getVisible() { return visible; }
        public void setVisible(int visible) { this.visible = visible; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
    }

    public static class Channel extends SubDevice {
        private boolean talkEnable;
        /**
         * Starts true, so a channel counts as having video until setVideo(false) is called.
         */
        private boolean video = true;
        private int cctvType;
        private String subChannelTransparentBasedata;
        /**
         * Null when no locks were set; getLock checks for this before iterating.
         */
        private List<Lock> lockList;
        private List<SmartLight> lightList;

        @Override
        protected int getSubDeviceType() {
            // Channels report kind 0.
            return 0;
        }

        public boolean isTalkEnable() { return talkEnable; }
        public void setTalkEnable(boolean talkEnable) { this.talkEnable = talkEnable; }
        public boolean isVideo() { return video; }
        public void setVideo(boolean video) { this.video = video; }
        public int getCctvType() { return cctvType; }
        public void setCctvType(int cctvType) { this.cctvType = cctvType; }
        public String getSubChannelTransparentBasedata() { return subChannelTransparentBasedata; }
        public void setSubChannelTransparentBasedata(String data) { this.subChannelTransparentBasedata = data; }
        public List<Lock> getLockList() { return lockList; }
        public void setLockList(List<Lock> lockList) { this.lockList = lockList; }
        public List<SmartLight> getLightList() { return lightList; }
        public void setLightList(List<SmartLight> lightList) { this.lightList = lightList; }
    }

    public static class Lock extends SubDevice {
        @Override
        protected int getSubDeviceType() {
            // Locks report kind 1.
            return 1;
        }
    }

    public static class SmartLight extends SubDevice {
        @Override
        protected int getSubDeviceType() {
            // Smart lights report kind 5.
            return 5;
        }
    }
}
