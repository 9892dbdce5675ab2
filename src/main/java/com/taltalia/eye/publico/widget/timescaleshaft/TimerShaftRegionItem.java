/*
 * Holds one recorded span as two QvDateTime bounds and hands them out as calendars, which the time
 * shaft reads for every item on each draw.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.util.Calendar;

/** A span of the time shaft that holds a recording. */
public class TimerShaftRegionItem {
    private final QvDateTime start;
    private final QvDateTime end;

    public TimerShaftRegionItem(QvDateTime start, QvDateTime end) {
        this.start = start;
        this.end = end;
    }

    public Calendar getStartCalendar() {
        return start.toCalendar();
    }

    public Calendar getEndCalendar() {
        return end.toCalendar();
    }
}
