/*
 * The parsed answer shared by most alarm-server calls: a header with the result code and, where
 * the server sends one, a content block. The content holds the push switch, the detail value or
 * its string form, the push time window, the resource push status and the sound. Fields are filled
 * by deserialization and have no setters. Content is null when absent, its boxed fields stay null
 * when missing, and ifpush defaults to 0.
 */
package com.taltalia.qvweb.Alarm.bean.response;

/** The alarm server's answer: a result header and, for queries, the settings asked for. */
public class AlarmCommonHandleResp {
    private Header header;
    private Content content;

    public Header getHeader() {
        return header;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Reused as the header of AlarmListQueryResp, AlarmLoginResp and DeviceAlarmQueryResp, so a
     * change here affects all of them.
     */
    public static class Header {
        private int result;

        public int getResult() {
            return result;
        }
    }

    public static class Content {
        private int ifpush;
        private Long detail;
        private String detailplus;
        private PushTime pushTime;
        private Integer pushResStatus;
        private String sound;

        public int getIfpush() {
            return ifpush;
        }

        /**
         * Boxed, so a missing detail reads as null rather than 0. The String form arrives
         * separately as detailplus.
         */
        public Long getDetail() {
            return detail;
        }

        public String getDetailplus() {
            return detailplus;
        }

        public PushTime getPushTime() {
            return pushTime;
        }

        public Integer getPushResStatus() {
            return pushResStatus;
        }

        public String getSound() {
            return sound;
        }
    }

    /**
     * Null when the answer carries no time window. Start and end stay as the strings the server
     * sent.
     */
    public static class PushTime {
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
