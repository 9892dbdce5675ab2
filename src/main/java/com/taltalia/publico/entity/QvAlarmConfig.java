/*
 * Holds one alarm configuration as a mutable bean: scalar settings such as enable, sensitivity,
 * siren, alarm light and tracking, plus nested Record, Region, Schedule and Day lists, Interval
 * and SmartFilter objects. Callers read and write it through getters and setters, and each setter
 * stores the given object or list reference directly, so the tree is shared with whoever passed it
 * in. newInstance on the top-level class walks the tree and calls newInstance on each non-null
 * nested object, giving a copy whose lists, grid rows and levels can be edited without touching
 * the source. Day and Schedule entries are looked up by their week value through getTargetDay and
 * getTargetSchedule.
 */
package com.taltalia.publico.entity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Boolean and Integer fields can be null, so a value can be left unset; id, type and
 * scheduleMode are primitives and default to 0.
 */
public class QvAlarmConfig {
    /**
     * Codes stored in scheduleMode. A config built with either constructor starts at 0, which is
     * SCHEDULE_MODE_ALL_DAY, not SCHEDULE_MODE_NULL, until setScheduleMode is called.
     */
    public static final int SCHEDULE_MODE_NULL = -1;
    public static final int SCHEDULE_MODE_ALL_DAY = 0;
    public static final int SCHEDULE_MODE_DAYTIME = 1;
    public static final int SCHEDULE_MODE_NIGHT = 2;
    public static final int SCHEDULE_MODE_CUSTOM = 3;

    private int id;
    private int type;
    private Boolean enable;
    private Integer sensitivity;
    private Boolean track;
    private Boolean onlyTrack;
    private Boolean siren;
    private Boolean alarmLight;
    private Record record;
    private Region region;
    private List<Schedule> scheduleList;
    /**
     * Day entries, each with its own schedule list, searched by getTargetDay.
     */
    private List<Day> dayList;
    private Interval interval;
    private Integer maxSensitivity;
    private int scheduleMode;
    private SmartFilter smartFilter;

    /**
     * Linear scan that returns the first Day whose week equals the argument, or null when none
     * matches; with duplicate weeks only the earliest entry is found. Example:
     * getTargetDay(Day.SUNDAY) compares each entry's week with 6. dayList must be non-null, or the
     * for-each throws NullPointerException.
     */
    public Day getTargetDay(int week) {
        for (Day day : dayList) {
            if (day.getWeek() == week) return day;
        }
        return null;
    }

    /**
     * Deep copy. The four constructor values, onlyTrack, type, scheduleMode and track are carried
     * over as primitives or immutable wrapper references. Each non-null nested object is rebuilt
     * through its own newInstance, and a null one stays null because its setter is skipped.
     */
    public QvAlarmConfig newInstance() {
        QvAlarmConfig alarmConfig = new QvAlarmConfig(enable, sensitivity, siren, alarmLight);
        alarmConfig.setOnlyTrack(onlyTrack);
        alarmConfig.setType(type);
        alarmConfig.setScheduleMode(scheduleMode);
        if (record != null) alarmConfig.setRecord(record.newInstance());
        if (region != null) alarmConfig.setRegion(region.newInstance());
        alarmConfig.setTrack(track);
        // The list is rebuilt element by element into a new ArrayList, so the copy's list and its
        // Schedule objects are separate from the source; each element must be non-null because
        // newInstance is called on it.
        if (scheduleList != null) {
            List<Schedule> scheduleList = new ArrayList<>();
            for (Schedule schedule : this.scheduleList) {
                scheduleList.add(schedule.newInstance());
            }
            alarmConfig.setScheduleList(scheduleList);
        }
        if (dayList != null) {
            List<Day> dayList = new ArrayList<>();
            for (Day day : this.dayList) {
                dayList.add(day.newInstance());
            }
            alarmConfig.setDayList(dayList);
        }
        if (interval != null) {
            alarmConfig.setInterval(interval.newInstance());
        }
        if (smartFilter != null) {
            alarmConfig.setSmartFilter(smartFilter.newInstance());
        }
        return alarmConfig;
    }

    /**
     * Groups the schedules for one weekday code, from 0 for MONDAY to 6 for SUNDAY.
     */
    public static class Day {
        public static final int MONDAY = 0;
        public static final int TUESDAY = 1;
        public static final int WEDNESDAY = 2;
        public static final int THURSDAY = 3;
        public static final int FRIDAY = 4;
        public static final int SATURDAY = 5;
        public static final int SUNDAY = 6;

        private int week;
        private List<Schedule> scheduleList;

        public Day() {
        }


        /**
         * Same first-match scan as getTargetDay, but over this day's schedules and keyed by each
         * Schedule's own week. It returns null when nothing matches and needs scheduleList to be
         * non-null.
         */
        public Schedule getTargetSchedule(int week) {
            for (Schedule schedule : scheduleList) {
                if (schedule.getWeek() == week) return schedule;
            }
            return null;
        }

        /**
         * Copies week and, when present, builds a fresh list of copied schedules; a null
         * scheduleList stays null in the copy.
         */
        public Day newInstance() {
            Day day = new Day();
            day.setWeek(week);
            if (scheduleList != null) {
                List<Schedule> scheduleList = new ArrayList<>();
                for (Schedule schedule : this.scheduleList) {
                    scheduleList.add(schedule.newInstance());
                }
                day.setScheduleList(scheduleList);
            }
            return day;
        }

        public Day(int week) {
            this.week = week;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through this Day.
         */
        public Day(int week, List<Schedule> scheduleList) {
            this.week = week;
            this.scheduleList = scheduleList;
        }

        public List<Schedule> getScheduleList() {
            return scheduleList;
        }

        public int getWeek() {
            return week;
        }

        public void setScheduleList(List<Schedule> scheduleList) {
            this.scheduleList = scheduleList;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }

    /**
     * One time window for a weekday code: an enable flag, the week and start and end strings,
     * which are stored as given with no parsing or checking.
     */
    public static class Schedule {
        public static final int MONDAY = 0;
        public static final int TUESDAY = 1;
        public static final int WEDNESDAY = 2;
        public static final int THURSDAY = 3;
        public static final int FRIDAY = 4;
        public static final int SATURDAY = 5;
        public static final int SUNDAY = 6;


        private boolean enable;
        private int week;
        private String start;
        private String end;

        public Schedule() {
        }

        public Schedule(boolean enable, int week, String start, String end) {
            this.enable = enable;
            this.week = week;
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public int getWeek() {
            return week;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Strings are immutable, so passing the same four values to the constructor gives a fully
         * independent copy.
         */
        public Schedule newInstance() {
            return new Schedule(enable, week, start, end);
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        @NonNull
        @Override
        public String toString() {
            return "Schedule{" +
                    "enable=" + enable +
                    ", week=" + week +
                    ", start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }
    }

    /**
     * Grid of int cells with row and column counts; nothing here checks that data's shape matches
     * rowNum by colNum.
     */
    public static class Region {
        private int rowNum;
        private int colNum;
        private int[][] data;

        public Region(int rowNum, int colNum, int[][] data) {
            this.rowNum = rowNum;
            this.colNum = colNum;
            this.data = data;
        }

        @NonNull
        @Override
        public String toString() {
            // deepToString prints each row's contents rather than the arrays' identity hash codes.
            return "Region{" +
                    "rowNum=" + rowNum +
                    ", colNum=" + colNum +
                    ", data=" + Arrays.deepToString(data) +
                    '}';
        }

        public int getColNum() {
            return colNum;
        }

        public int[][] getData() {
            return data;
        }

        public int getRowNum() {
            return rowNum;
        }

        /**
         * Clones the outer array and then each row, so the copy shares no int arrays with the
         * source, and null rows stay null. Example: copying {{1,2},{3}} and setting copy[0][0] = 9
         * leaves the source cell at 1. data itself must be non-null.
         */
        public Region newInstance() {
            int[][] copy = data.clone();
            for (int i = 0; i < copy.length; i++) {
                if (copy[i] != null) copy[i] = copy[i].clone();
            }
            return new Region(rowNum, colNum, copy);
        }

        public void setColNum(int colNum) {
            this.colNum = colNum;
        }

        public void setData(int[][] data) {
            this.data = data;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }
    }

    /**
     * Recording settings: an enable flag, a recordLatch integer and a list of Level pairs.
     */
    public static class Record {
        private boolean enable;
        private int recordLatch;
        private List<Level> levelList;

        public Record(boolean enable, int recordLatch, List<QvAlarmConfig.Level>
                levelList) {
            this.enable = enable;
            this.recordLatch = recordLatch;
            this.levelList = levelList;
        }

        public List<QvAlarmConfig.Level> getLevelList() {
            return levelList;
        }

        public int getRecordLatch() {
            return recordLatch;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Builds a new list holding a new Level for each entry and keeps null entries as null;
         * levelList must be non-null, or the for-each throws.
         */
        public Record newInstance() {
            List<Level> copy = new ArrayList<>();
            for (Level level : levelList) {
                copy.add(level == null ? null : new Level(level.getId(), level.getValue()));
            }
            return new Record(enable, recordLatch, copy);
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setLevelList(List<QvAlarmConfig.Level> levelList) {
            this.levelList = levelList;
        }

        public void setRecordLatch(int recordLatch) {
            this.recordLatch = recordLatch;
        }

        @NonNull
        @Override
        public String toString() {
            return "Record{" +
                    "enable=" + enable +
                    ", recordLatch=" + recordLatch +
                    ", levelList=" + levelList +
                    '}';
        }
    }

    /**
     * Pair of ints, id and value. Both can change through the setters, so Record.newInstance
     * rebuilds each Level instead of sharing it.
     */
    public static class Level {
        private int id;
        private int value;

        public Level(int id, int value) {
            this.id = id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "Level{" +
                    "id=" + id +
                    ", value=" + value +
                    '}';
        }
    }

    public static class Interval {
        private List<Integer> range;
        private int value;

        /**
         * Copies range into a new ArrayList. The Integer elements are immutable, so sharing them
         * does not tie the two objects together. range must be non-null, because the ArrayList
         * copy constructor throws NullPointerException on null.
         */
        public Interval newInstance() {
            Interval interval = new Interval();
            interval.setRange(new ArrayList<>(range));
            interval.setValue(value);
            return interval;
        }

        public List<Integer> getRange() {
            return range;
        }

        public int getValue() {
            return value;
        }

        public void setRange(List<Integer> range) {
            this.range = range;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Interval{" +
                    "range=" + range +
                    ", value=" + value +
                    '}';
        }
    }

    public static class SmartFilter {
        private Integer peds;
        private Integer vehc;

        /**
         * Integer values are immutable, so copying the references gives an independent filter, and
         * null values carry over as null.
         */
        public SmartFilter newInstance() {
            SmartFilter smartFilter = new SmartFilter();
            smartFilter.setPeds(peds);
            smartFilter.setVehc(vehc);
            return smartFilter;
        }

        public Integer getPeds() {
            return peds;
        }

        public Integer getVehc() {
            return vehc;
        }

        public void setPeds(Integer peds) {
            this.peds = peds;
        }

        public void setVehc(Integer vehc) {
            this.vehc = vehc;
        }

        @Override
        public String toString() {
            return "SmartFilter{" +
                    "peds=" + peds +
                    ", vehc=" + vehc +
                    '}';
        }
    }

    public QvAlarmConfig() {
    }

    /**
     * Sets only the four values that newInstance passes first; every other field keeps its default
     * until set.
     */
    public QvAlarmConfig(Boolean enable, Integer sensitivity, Boolean siren, Boolean alarmLight) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.siren = siren;
        this.alarmLight = alarmLight;
    }

    public Boolean getAlarmLight() {
        return alarmLight;
    }

    public List<Day> getDayList() {
        return dayList;
    }

    public Boolean getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public Interval getInterval() {
        return interval;
    }

    public Integer getMaxSensitivity() {
        return maxSensitivity;
    }

    public Boolean getOnlyTrack() {
        return onlyTrack;
    }

    public Record getRecord() {
        return record;
    }

    public Region getRegion() {
        return region;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public int getScheduleMode() {
        return scheduleMode;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public Boolean getSiren() {
        return siren;
    }

    public SmartFilter getSmartFilter() {
        return smartFilter;
    }

    public Boolean getTrack() {
        return track;
    }

    public int getType() {
        return type;
    }

    public void setAlarmLight(Boolean alarmLight) {
        this.alarmLight = alarmLight;
    }

    public void setDayList(List<Day> dayList) {
        this.dayList = dayList;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public void setMaxSensitivity(Integer maxSensitivity) {
        this.maxSensitivity = maxSensitivity;
    }

    public void setOnlyTrack(Boolean onlyTrack) {
        this.onlyTrack = onlyTrack;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setScheduleMode(int scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSiren(Boolean siren) {
        this.siren = siren;
    }

    public void setSmartFilter(SmartFilter smartFilter) {
        this.smartFilter = smartFilter;
    }

    public void setTrack(Boolean track) {
        this.track = track;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the scalar settings, then record and region through their own toString; the remaining
     * fields are left out of the text.
     */
    @Override
    public String toString() {
        return "QvAlarmConfig{" +
                "type=" + type +
                ", enable=" + enable +
                ", sensitivity=" + sensitivity +
                ", track=" + track +
                ", onlyTrack=" + onlyTrack +
                ", siren=" + siren +
                ", alarmLight=" + alarmLight +
                ", record=" + record +
                ", region=" + region +
                '}';
    }
}
