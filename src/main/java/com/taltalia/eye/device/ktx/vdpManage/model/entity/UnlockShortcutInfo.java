/*
 * Plain holder of one shortcut's record, read and written only through its getters and setters,
 * with no checks on the values.
 */
package com.taltalia.eye.device.ktx.vdpManage.model.entity;

/** A door-unlock shortcut pinned to the home screen: its row key, shortcut id, device, channel, lock and label. */
public class UnlockShortcutInfo {
    /**
     * Until set, the numbers are 0, the strings null and enable false. channelNum and lockNum are
     * ints here, while UnlockShortcutBean carries its channel and lock as strings.
     */
    private int key;
    private String id;
    private String uid;
    private int channelNum;
    private int lockNum;
    private String name;
    private boolean enable;

    public int getKey() { return key; }
    public void setKey(int key) { this.key = key; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
    public int getLockNum() { return lockNum; }
    public void setLockNum(int lockNum) { this.lockNum = lockNum; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
}
