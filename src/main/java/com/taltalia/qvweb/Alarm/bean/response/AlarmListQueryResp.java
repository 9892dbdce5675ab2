/*
 * One page of the alarm list query. It holds the shared result header and a content block with the
 * page's records, the largest id, the unread count and the total count. The items sit three levels
 * down (content, then record, then alarmList), so content and record must be checked for null
 * before reading the list. Each item carries device, channel, event, time, state fields, an
 * optional sensor, source data and resource addresses. Fields are filled by Gson and have no
 * setters.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One page of alarm messages with the counters of the whole query. */
public class AlarmListQueryResp {
    /**
     * The JSON key is "header". Renaming the field is harmless, but changing the annotation breaks
     * parsing of the result.
     */
    @SerializedName("header")
    private AlarmCommonHandleResp.Header respHeader;
    private Content content;

    public AlarmCommonHandleResp.Header getRespHeader() {
        return respHeader;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private Record record;
        /**
         * Without annotations, these field names are the JSON keys as spelled, "totoalcnt"
         * included, so renaming one stops it being filled. The total count and the largest id
         * arrive as strings, while the unread count is an int.
         */
        private String maxid;
        private int unreadcnt;
        private String totoalcnt;

        public Record getRecord() {
            return record;
        }

        public String getMaxid() {
            return maxid;
        }

        public int getUnreadcnt() {
            return unreadcnt;
        }

        public String getTotoalcnt() {
            return totoalcnt;
        }
    }

    public static class Record {
        /**
         * Starts as an empty list, so an answer that omits the key still gives an empty list. An
         * explicit JSON null replaces it with null.
         */
        private List<AlarmItem> alarmList = new ArrayList<>();

        public List<AlarmItem> getAlarmList() {
            return alarmList;
        }
    }

    /**
     * Int fields such as chno, event and the states default to 0 when the key is missing, and
     * strings default to null.
     */
    public static class AlarmItem {
        private String id;
        private String alarmid;
        private String devid;
        private int chno;
        private String chname;
        private int event;
        private String time;
        private int alarmstate;
        private String alarminfo;
        private int msgstate;
        private int msgsavetype;
        /**
         * Null for items that come without sensor data.
         */
        private Sensor sensor;
        private String source;
        private String sourceName;
        private String resUrl;
        private String subResUrl;

        public String getId() {
            return id;
        }

        public String getAlarmid() {
            return alarmid;
        }

        public String getDevid() {
            return devid;
        }

        public int getChno() {
            return chno;
        }

        public String getChname() {
            return chname;
        }

        public int getEvent() {
            return event;
        }

        public String getTime() {
            return time;
        }

        public int getAlarmstate() {
            return alarmstate;
        }

        public String getAlarminfo() {
            return alarminfo;
        }

        public int getMsgstate() {
            return msgstate;
        }

        public int getMsgsavetype() {
            return msgsavetype;
        }

        public Sensor getSensor() {
            return sensor;
        }

        public String getSource() {
            return source;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getResUrl() {
            return resUrl;
        }

        public String getSubResUrl() {
            return subResUrl;
        }
    }

    public static class Sensor {
        private int channel;
        private String id;
        private String name;

        public int getChannel() {
            return channel;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
