/*
 * Holds an account's identity and, for a share, the powers, periods, weekdays, mode and status
 * that the share carries, copied field by field from the cloud's QvUser and back again. The
 * channels or sub-devices a share covers arrive as the QvUser's sub-device list and are kept as
 * their ids. isShared checks an id against that set and treats a missing list as covering the
 * whole device.
 */
package com.taltalia.eye.publico.entity;

/** The signed-in account, or an account devices are shared with (with what the share grants). */
public class User implements java.io.Serializable {

    private String id;
    /**
     * Starts as an empty string rather than null, so an account that was never set reads as "".
     */
    private String account = "";
    private String nickName;
    private String memoName;
    private String powers;
    private String periods;
    private String weekdays;
    private String shareMode;
    /**
     * Stays -1 until the QvUser constructor or setShareStatus gives it a status.
     */
    private int shareStatus = -1;
    /** The ids of the channels or sub-devices a share covers; null when it covers the whole device. */
    private java.util.ArrayList<Integer> sharedIds;

    public User() {
    }

    /** A user a device is shared with. */
    public User(com.taltalia.qvweb.publico.entity.QvUser qvUser, Device device) {
        this.id = qvUser.getId();
        this.account = qvUser.getAccount();
        this.nickName = qvUser.getNickName();
        this.memoName = qvUser.getMemoName();
        this.powers = qvUser.getPowers();
        this.periods = qvUser.getPeriods();
        this.weekdays = qvUser.getWeekdays();
        this.shareMode = qvUser.getShareMode();
        this.shareStatus = qvUser.getShareStatus();
        // With no sub-device list, sharedIds stays null and isShared reads that as covering every
        // id. An empty list gives an empty set instead, which covers no id.
        if (qvUser.getSubDevices() != null) {
            sharedIds = new java.util.ArrayList<>();
            for (com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo.SubDevice sub : qvUser.getSubDevices()) {
                sharedIds.add(sub.getId());
            }
        }
    }

    /** A contact (an account this one shares devices with). */
    public User(com.taltalia.qvweb.publico.entity.QvUser qvUser) {
        // Passes a null device; the two-argument constructor builds every field from qvUser.
        this(qvUser, null);
    }

    /**
     * Copies the scalar fields into a new QvUser; sharedIds is not copied back.
     */
    public com.taltalia.qvweb.publico.entity.QvUser toQvUser() {
        com.taltalia.qvweb.publico.entity.QvUser qvUser = new com.taltalia.qvweb.publico.entity.QvUser();
        qvUser.setId(id);
        qvUser.setAccount(account);
        qvUser.setNickName(nickName);
        qvUser.setMemoName(memoName);
        qvUser.setPowers(powers);
        qvUser.setPeriods(periods);
        qvUser.setWeekdays(weekdays);
        qvUser.setShareMode(shareMode);
        qvUser.setShareStatus(shareStatus);
        return qvUser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemoName() { return memoName; }
    public void setMemoName(String memoName) { this.memoName = memoName; }
    public String getPowers() { return powers; }
    public void setPowers(String powers) { this.powers = powers; }
    public String getPeriods() { return periods; }
    public void setPeriods(String periods) { this.periods = periods; }
    public String getWeekdays() { return weekdays; }
    public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
    public String getShareMode() { return shareMode; }
    public void setShareMode(String shareMode) { this.shareMode = shareMode; }
    public int getShareStatus() { return shareStatus; }
    public void setShareStatus(int shareStatus) { this.shareStatus = shareStatus; }

    /** Whether the share covers the channel or sub-device with this id. */
    public boolean isShared(int id) {
        // Example: with sharedIds [1, 3], id 3 is covered and id 2 is not. With sharedIds null,
        // both are covered. The int is boxed to an Integer for the contains check.
        return sharedIds == null || sharedIds.contains(id);
    }
}
