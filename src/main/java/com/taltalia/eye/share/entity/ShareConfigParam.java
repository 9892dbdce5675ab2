/*
 * Holds what a share grants as three strings. The constructor sets all three together, and each
 * can be changed later through its setter. The class does no parsing or checking of the
 * comma-separated values.
 */
package com.taltalia.eye.share.entity;

/** What a share grants: permission codes, time periods and weekdays, each comma separated. */
public class ShareConfigParam {
    private String powers;
    private String periods;
    private String weekdays;

    public ShareConfigParam(String powers, String periods, String weekdays) {
        this.powers = powers;
        this.periods = periods;
        this.weekdays = weekdays;
    }

    public String getPowers() { return powers; }
    public void setPowers(String powers) { this.powers = powers; }
    public String getPeriods() { return periods; }
    public void setPeriods(String periods) { this.periods = periods; }
    public String getWeekdays() { return weekdays; }
    public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
}
