/*
 * The answer to the device alarm switch query: the shared header plus content listing devices.
 * Each device carries its push switch and a list of channels, each with a number and its own
 * switch. Both lists start empty, so a missing key gives an empty list rather than null. The int
 * switches default to 0 when the server omits them.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;

import java.util.ArrayList;
import java.util.List;

/** The alarm push switch of each device (and channel) asked for. */
public class DeviceAlarmQueryResp {
    private AlarmCommonHandleResp.Header header;
    private Content content;

    public AlarmCommonHandleResp.Header getHeader() {
        return header;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<AlarmDevice> device = new ArrayList<>();

        public List<AlarmDevice> getDevice() {
            return device;
        }
    }

    public static class AlarmDevice {
        private String devid;
        private int ifpush;
        /**
         * Starts as an empty list, so a device without channel entries can be iterated without a
         * null check.
         */
        private List<Channel> channel = new ArrayList<>();

        public String getDevid() {
            return devid;
        }

        public int getIfpush() {
            return ifpush;
        }

        public List<Channel> getChannel() {
            return channel;
        }
    }

    public static class Channel {
        private int chno;
        private int ifpush;

        public int getChno() {
            return chno;
        }

        public int getIfpush() {
            return ifpush;
        }
    }
}
