package com.taltalia.eye.publico.widget.pickerview.bean;

/** A yearly moment by week: month (1-12), week of the month (1-5, 5 the last), weekday (1 Sunday to 7), hour. */
public class WeekTimeBean {
    public final int month;
    public final int week;
    public final int weekday;
    public final int hour;

    public WeekTimeBean(int month, int week, int weekday, int hour) {
        this.month = month;
        this.week = week;
        this.weekday = weekday;
        this.hour = hour;
    }

    /** Whether this time comes before the other within a year. */
    public boolean before(WeekTimeBean other) {
        return key() < other.key();
    }

    private int key() {
        return ((month * 10 + week) * 10 + weekday) * 100 + hour;
    }
}
