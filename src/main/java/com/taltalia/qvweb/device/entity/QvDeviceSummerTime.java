package com.taltalia.qvweb.device.entity;

/**
 * The device's daylight-saving rule, its start and its end each as month (1-12), week of the month
 * (1-5, 5 the last), day and hour. By date ("date") the day is the day of the month and the week is
 * not used; by week ("week") the day is the weekday (1 Sunday to 7 Saturday).
 */
public class QvDeviceSummerTime {
    private boolean enabled;
    private String type = "date";
    private String startMonth = "3", startWeek = "5", startDay = "1", startHour = "2";
    private String endMonth = "10", endWeek = "5", endDay = "1", endHour = "3";

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isTypeByDate() {
        return "date".equals(type);
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }
}
