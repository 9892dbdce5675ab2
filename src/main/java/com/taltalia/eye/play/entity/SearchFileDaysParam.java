/*
 * Carries the parameters of a search for the days that have recordings: target device, channel
 * mask, stream, record and file types, and the year, month, day and time being viewed.
 * setCurrentDate parses a date string into these fields and works out how many days the month has.
 * updateCurrentDate moves to another month and recomputes that count. The object is Serializable,
 * so it can be passed between components as one value.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.util.CalendarUtils;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 搜索录像的时候传递的参数
 */
public class SearchFileDaysParam implements Serializable {
    /**
     * 哪一年
     */
    private int year;
    /**
     * 哪一月
     */
    private int month;
    /**
     * 多少号
     */
    private int day;
    /**
     * 从哪天开始搜索录像
     */
    private int startDay = 1;
    /**
     * Number of days in the month given by year and month; set only by setCurrentDate and
     * updateCurrentDate.
     */
    private int dayNum;
    /**
     * 哪一路
     */
    @Deprecated
    private Channel channel;
    /**
     * 哪台设备
     */
    private String devUid;
    /**
     * Bit n - 1 set means channel n is included in the search.
     */
    private long channelMask = 0;
    /**
     * 设备返回的能力集
     */
    @Deprecated
    private int lastAbilityState;
    /**
     * 通道掩码
     */
    @Deprecated
    private long[] chanMask = new long[2];
    private List<String> yearMonthDates = new ArrayList<>();

    /**
     * 录像类型
     */
    private int recordType;

    /**
     * 码流类型
     */
    private int streamType;

    private int fileType;

    /**
     * 是否启用波斯年历
     */
    private boolean isUsePersianCalendar = false;

    private int hour;
    private int minute;

    /**
     * Fixed at 1 because no setter exists, so searches start from the first day of the month.
     */
    public int getStartDay() {
        return startDay;
    }

    public int getLastAbilityState() {
        return lastAbilityState;
    }

    public void setLastAbilityState(int lastAbilityState) {
        this.lastAbilityState = lastAbilityState;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public int getDayNum() {
        return dayNum;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public List<String> getYearMonthDates() {
        if (yearMonthDates == null) yearMonthDates = new ArrayList<>();
        return yearMonthDates;
    }

    public void setYearMonthDates(List<String> yearMonthDates) {
        this.yearMonthDates = yearMonthDates;
    }

    public void setChannelMask(long channelMask) {
        this.channelMask = channelMask;
    }

    /**
     * ORs the bits into the existing mask and never clears it, with channels counted from 1. For
     * example, setChannelMask(1, 3) on a zero mask gives binary 101, which is 5. Call
     * setChannelMask(0L) first to start over.
     */
    public void setChannelMask(int... channelArray) {
        for (int i : channelArray) {
            channelMask |= ((long) 0x01) << (i - 1);
        }
    }

    /**
     * Same 1-based OR as the varargs overload; a null element fails with NullPointerException when
     * unboxed.
     */
    public void setChannelMask(List<Integer> channelList) {
        for (int i : channelList) {
            channelMask |= ((long) 0x01) << (i - 1);
        }
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long[] getChanMask() {
        return chanMask;
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added to keep month 1-based; dayNum is then derived
     * from the year and that month, giving 29 for a leap-year February. Fields are read in the
     * default time zone of Calendar.getInstance.
     */
    public void setCurrentDate(String date, String format) {
        Date d = QvTimeUtils.string2Date(date, format);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        dayNum = CalendarUtils.getMonthDaysCount(year, month);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    /**
     * Expects a 1-based month and leaves day, hour and minute untouched.
     */
    public void updateCurrentDate(int currentYear, int currentMonth) {
        year = currentYear;
        month = currentMonth;
        dayNum = CalendarUtils.getMonthDaysCount(year, month);
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getDevUid() {
        return devUid;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public long getChannelMask() {
        return channelMask;
    }

    public boolean isUsePersianCalendar() {
        return isUsePersianCalendar;
    }

    public void setUsePersianCalendar(boolean usePersianCalendar) {
        isUsePersianCalendar = usePersianCalendar;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
