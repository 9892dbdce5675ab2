package com.taltalia.qvweb.device.entity;

/** One lock of a door station and how long it stays open when unlocked (seconds). */
public class QvDeviceLockInfo {
    private int channel;
    private int lockNum;
    private int unlockTime;

    public QvDeviceLockInfo(int channel, int lockNum, int unlockTime) {
        this.channel = channel;
        this.lockNum = lockNum;
        this.unlockTime = unlockTime;
    }

    public int getChannel() { return channel; }
    public int getLockNum() { return lockNum; }
    public int getUnlockTime() { return unlockTime; }
    public void setUnlockTime(int unlockTime) { this.unlockTime = unlockTime; }
}
