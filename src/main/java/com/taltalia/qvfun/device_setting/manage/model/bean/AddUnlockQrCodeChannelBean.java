/*
 * Holds one channel and its locks as an editable row for the unlock QR code screen. The presenter
 * fills lockList directly and later reads each lock's selected flag and name.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

import java.util.ArrayList;
import java.util.List;

public class AddUnlockQrCodeChannelBean {
    private int channelNum;
    private String channelName;
    /**
     * Starts as an empty list, so callers can add locks through getLockList() without setting a
     * list first. getLockList() hands out this same list.
     */
    private List<Lock> lockList = new ArrayList<>();

    /**
     * Renames only the first lock whose number matches; a number that no lock has changes nothing.
     */
    public void setLockName(int lockNum, String lockName) {
        for (Lock lock : lockList) {
            if (lock.lockNum == lockNum) {
                lock.lockName = lockName;
                break;
            }
        }
    }
    /**
     * Like setLockName, this marks only the first matching lock and silently does nothing when no
     * lock has that number.
     */
    public void setLockSelected(int lockNum, boolean selected) {
        for (Lock lock : lockList) {
            if (lock.lockNum == lockNum) {
                lock.isSelected = selected;
                break;
            }
        }
    }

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
        return "addUnlockQrCodeBean{" +
                "channelNum=" + channelNum +
                ", channelName='" + channelName + '\'' +
                ", lockList=" + lockList +
                '}';
    }

    /**
     * One lock of the channel, identified by lockNum. isSelected starts false and decides whether
     * the lock goes into a created QR code.
     */
    public static class Lock {
        private int lockNum;
        private String lockName;
        private boolean isSelected;

        public String getLockName() {
            return lockName;
        }

        public int getLockNum() {
            return lockNum;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String toString() {
            return "Lock{" +
                    "lockNum=" + lockNum +
                    ", lockName='" + lockName + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
