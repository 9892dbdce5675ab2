package com.taltalia.eye.publico.widget.pickerview.bean;

/** A time given by week: the week (1-5) of a month (1-12), a weekday (1 Sunday - 7 Saturday) and an hour. */
public class WeekTimeBean {
    public final int month;
    public final int week;
    public final int day;
    public final int hour;

    public WeekTimeBean(int month, int week, int day, int hour) {
        this.month = month;
        this.week = week;
        this.day = day;
        this.hour = hour;
    }

    /** Whether this time comes before the other within a year. */
    public boolean before(WeekTimeBean other) {
        return key() < other.key();
    }

    private int key() {
        return ((month * 10 + week) * 10 + day) * 100 + hour;
    }
}
