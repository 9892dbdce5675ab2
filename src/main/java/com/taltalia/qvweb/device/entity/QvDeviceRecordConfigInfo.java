/*
 * Holds one channel's recording plan as a mode string and a list of days. Each day is a list of
 * periods with start and end times and one flag per recording type. Values are kept exactly as
 * set; nothing here checks the mode, the time format or the list lengths.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** The recording plan of one channel: its mode ("schedule", "manual", "stop") and each day's periods. */
public class QvDeviceRecordConfigInfo {
    private int channel;
    private String recordControl;
    /**
     * Day has no day field, so an entry's position in this list is the only thing that tells which
     * day it is.
     */
    private List<Day> planDayList;

    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public String getRecordControl() { return recordControl; }
    public void setRecordControl(String recordControl) { this.recordControl = recordControl; }
    public List<Day> getPlanDayList() { return planDayList; }
    public void setPlanDayList(List<Day> planDayList) { this.planDayList = planDayList; }

    public static class Day {
        private List<Period> periodList;

        public List<Period> getPeriodList() { return periodList; }
        public void setPeriodList(List<Period> periodList) { this.periodList = periodList; }
    }

    /** A period of a day ("HH:mm:ss"), with the recording types (alarm, motion, timed) it records. */
    public static class Period {
        private String startTime;
        private String endTime;
        /**
         * Read by position in the order of the types named above: [true, false, true] records
         * alarm and timed but not motion.
         */
        private List<Boolean> typeEnableList;

        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        public List<Boolean> getTypeEnableList() { return typeEnableList; }
        public void setTypeEnableList(List<Boolean> typeEnableList) { this.typeEnableList = typeEnableList; }
    }
}
