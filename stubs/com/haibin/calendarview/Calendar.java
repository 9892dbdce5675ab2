/* Stand-in for the calendar view library's day (com.haibin:calendarview, not served): the day a calendar map holds. */
package com.haibin.calendarview;

public class Calendar {
}
