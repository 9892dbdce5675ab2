package com.taltalia.qvweb.device.entity;

/**
 * A device's daylight-saving rule. By date ("date"): from start month/day/hour to end month/day/hour.
 * By week (any other type): from the start week (1-5) of the start month, on weekday start day
 * (1 Sunday - 7 Saturday), at the start hour, to the same for the end.
 */
public class QvDeviceSummerTime {
    private boolean enabled;
    private String type;
    private String startMonth;
    private String startWeek;
    private String startDay;
    private String startHour;
    private String endMonth;
    private String endWeek;
    private String endDay;
    private String endHour;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getType() { return type; }
    public boolean isTypeByDate() { return "date".equals(type); }
    public String getStartMonth() { return startMonth; }
    public void setStartMonth(String startMonth) { this.startMonth = startMonth; }
    public String getStartWeek() { return startWeek; }
    public void setStartWeek(String startWeek) { this.startWeek = startWeek; }
    public String getStartDay() { return startDay; }
    public void setStartDay(String startDay) { this.startDay = startDay; }
    public String getStartHour() { return startHour; }
    public void setStartHour(String startHour) { this.startHour = startHour; }
    public String getEndMonth() { return endMonth; }
    public void setEndMonth(String endMonth) { this.endMonth = endMonth; }
    public String getEndWeek() { return endWeek; }
    public void setEndWeek(String endWeek) { this.endWeek = endWeek; }
    public String getEndDay() { return endDay; }
    public void setEndDay(String endDay) { this.endDay = endDay; }
    public String getEndHour() { return endHour; }
    public void setEndHour(String endHour) { this.endHour = endHour; }
}
