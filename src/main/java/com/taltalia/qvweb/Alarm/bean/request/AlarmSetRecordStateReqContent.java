package com.taltalia.qvweb.Alarm.bean.request;

/** Records whose state the client reports to the alarm server. */
public class AlarmSetRecordStateReqContent {

    public static class Record {
        private final String id;
        private final int state;

        public Record(String id, int state) {
            this.id = id;
            this.state = state;
        }
    }
}
