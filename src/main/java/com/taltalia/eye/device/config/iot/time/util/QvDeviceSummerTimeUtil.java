/*
 * Converts the start and end of a QvDeviceSummerTime rule between its string fields and the values
 * a picker uses. The date form turns month, day and hour into a Date in the current year, and back
 * again. The week form packs month, week, weekday and hour into a WeekTimeBean, and back again.
 * Both forms write into the same day field, so the rule's type decides how that field is read.
 * Malformed numbers give null rather than an exception.
 */
package com.taltalia.eye.device.config.iot.time.util;

import android.content.Context;

import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;

import java.util.Calendar;
import java.util.Date;

/** Reads and writes the start and end of a daylight-saving rule, by date (this year) or by week. */
public class QvDeviceSummerTimeUtil {

    public static Date getStartTimeByDateType(QvDeviceSummerTime dst) {
        return date(dst.getStartMonth(), dst.getStartDay(), dst.getStartHour());
    }

    public static Date getEndTimeByDateType(QvDeviceSummerTime dst) {
        return date(dst.getEndMonth(), dst.getEndDay(), dst.getEndHour());
    }

    public static void setStartTimeByDateType(QvDeviceSummerTime dst, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months start at 0, so one is added to store January as 1. The Date's year,
        // minutes and seconds are dropped.
        dst.setStartMonth(String.valueOf(c.get(Calendar.MONTH) + 1));
        dst.setStartDay(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        dst.setStartHour(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
    }

    public static void setEndTimeByDateType(QvDeviceSummerTime dst, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        dst.setEndMonth(String.valueOf(c.get(Calendar.MONTH) + 1));
        dst.setEndDay(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        dst.setEndHour(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
    }

    public static WeekTimeBean getStartTimeByWeekType(QvDeviceSummerTime dst, Context context) {
        return week(dst.getStartMonth(), dst.getStartWeek(), dst.getStartDay(), dst.getStartHour());
    }

    public static WeekTimeBean getEndTimeByWeekType(QvDeviceSummerTime dst, Context context) {
        return week(dst.getEndMonth(), dst.getEndWeek(), dst.getEndDay(), dst.getEndHour());
    }

    public static void setStartTimeByWeekType(QvDeviceSummerTime dst, WeekTimeBean time) {
        dst.setStartMonth(String.valueOf(time.month));
        dst.setStartWeek(String.valueOf(time.week));
        dst.setStartDay(String.valueOf(time.weekday));
        dst.setStartHour(String.valueOf(time.hour));
    }

    public static void setEndTimeByWeekType(QvDeviceSummerTime dst, WeekTimeBean time) {
        dst.setEndMonth(String.valueOf(time.month));
        dst.setEndWeek(String.valueOf(time.week));
        dst.setEndDay(String.valueOf(time.weekday));
        dst.setEndHour(String.valueOf(time.hour));
    }

    /** null when the rule lacks a part or holds a non-number. */
    private static Date date(String month, String day, String hour) {
        try {
            Calendar c = Calendar.getInstance();
            // Places the rule in the current year and the default time zone, and subtracts one
            // from the month to match Calendar's 0-based count. For month 3, day 27, hour 2 this
            // gives 27 March at 02:00:00. Calendar is lenient by default, so month 4 with day 31
            // rolls over to 1 May.
            c.set(c.get(Calendar.YEAR), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), 0, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTime();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static WeekTimeBean week(String month, String week, String day, String hour) {
        try {
            return new WeekTimeBean(Integer.parseInt(month), Integer.parseInt(week), Integer.parseInt(day), Integer.parseInt(hour));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
