/*
 * Holder for a channel's weekly alarm schedule. The guard-plan view model builds it from the
 * device's answer, the guard-plan screen builds it from its rows, and both turn it back into
 * device entries for saving. Fields are final, but the list is stored as given, with no copy and
 * no check on the order or count of days.
 */
package com.taltalia.eye.device.config.model.entity;

import java.util.List;

/** The alarm guard plan of a channel: per weekday (0 Monday to 6 Sunday) whether it guards, from and until when ("HH:mm"). */
public class AlarmConfigInfo {
    private final List<Day> dayList;

    public AlarmConfigInfo(List<Day> dayList) {
        this.dayList = dayList;
    }

    public List<Day> getDayList() {
        return dayList;
    }

    public static class Day {
        /**
         * Weekday index as described for the class; no range check is made.
         */
        private final int week;
        private final boolean enable;
        /**
         * Times are kept as the text given, so any format typed into the screen reaches the save
         * unchanged.
         */
        private final String startTime;
        private final String endTime;

        public Day(int week, boolean enable, String startTime, String endTime) {
            this.week = week;
            this.enable = enable;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public int getWeek() {
            return week;
        }

        public boolean isEnable() {
            return enable;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
