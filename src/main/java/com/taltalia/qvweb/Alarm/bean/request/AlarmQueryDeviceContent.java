/*
 * Request content listing devices, each with share, sub-device and detail flags and optionally
 * per-channel push switches. AlarmRequestHelper puts this list into both the device-alarm query
 * and the set request. The list starts empty, so callers can add to getDevice directly. The ifpush
 * fields of devices and channels are boxed and stay null until set, while the int flags default to
 * 0.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

/** The devices (and channels) whose alarm push switch is queried or set. */
public class AlarmQueryDeviceContent {
    private List<Device> device = new ArrayList<>();

    public List<Device> getDevice() {
        return device;
    }

    /**
     * Replaces the list outright; passing null makes getDevice return null.
     */
    public void setDevice(List<Device> device) {
        this.device = device;
    }

    public static class Device {
        private String devid;
        private int ifshare;
        private int ifhsdev;
        private int ifdetail;
        /**
         * Boxed, so it stays null unless setIfpush is called, for example when only querying.
         */
        private Integer ifpush;
        private List<Channel> channel;

        public String getDevid() {
            return devid;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public void setIfshare(int ifshare) {
            this.ifshare = ifshare;
        }

        public void setIfhsdev(int ifhsdev) {
            this.ifhsdev = ifhsdev;
        }

        public void setIfdetail(int ifdetail) {
            this.ifdetail = ifdetail;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    /**
     * Channel(chno) leaves ifpush null, and Channel(chno, ifpush) sets it. The channel number is
     * fixed at creation.
     */
    public static class Channel {
        private final int chno;
        private Integer ifpush;

        public Channel(int chno) {
            this.chno = chno;
        }

        public Channel(int chno, int ifpush) {
            this.chno = chno;
            this.ifpush = ifpush;
        }
    }
}
