package com.taltalia.eye.device.config.util

import android.content.Context
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The daylight-saving rule of a device in the forms its screen shows and its pickers take. */
object QvDeviceSummerTimeUtil {
    /** The form of the device time row, "yyyy-MM-dd HH:mm". */
    const val DEVICE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
    /** A rule's start or end by date as shown, "MM-dd HH:00" (each year). */
    private const val DST_DATE_FORMAT = "%02d-%02d %02d:00"

    /** The calendar of a time shown as "yyyy-MM-dd HH:mm". */
    fun getcalendarWhenDateType(time: String): Calendar = Calendar.getInstance().apply {
        SimpleDateFormat(DEVICE_TIME_FORMAT, Locale.US).parse(time)?.let { setTime(it) }
    }

    fun getStartTimeStrByDateFormat(dst: QvDeviceSummerTime) =
        DST_DATE_FORMAT.format(dst.startMonth.toInt(), dst.startDay.toInt(), dst.startHour.toInt())

    fun getEndTimeStrByDateFormat(dst: QvDeviceSummerTime) =
        DST_DATE_FORMAT.format(dst.endMonth.toInt(), dst.endDay.toInt(), dst.endHour.toInt())

    fun getStartTimeStrByWeekFormat(context: Context, dst: QvDeviceSummerTime) =
        weekText(context, getStartWeekTimeWhenWeekType(context, dst))

    fun getEndTimeStrByWeekFormat(context: Context, dst: QvDeviceSummerTime) =
        weekText(context, getEndWeekTimeWhenWeekType(context, dst))

    /** This year's calendar of the rule's start by date. */
    fun getStartCalendarWhenDateType(dst: QvDeviceSummerTime) = dateCalendar(dst.startMonth, dst.startDay, dst.startHour)

    fun getEndCalendarWhenDateType(dst: QvDeviceSummerTime) = dateCalendar(dst.endMonth, dst.endDay, dst.endHour)

    fun getStartWeekTimeWhenWeekType(context: Context, dst: QvDeviceSummerTime) =
        WeekTimeBean(dst.startMonth.toInt(), dst.startWeek.toInt(), dst.startDay.toInt(), dst.startHour.toInt())

    fun getEndWeekTimeWhenWeekType(context: Context, dst: QvDeviceSummerTime) =
        WeekTimeBean(dst.endMonth.toInt(), dst.endWeek.toInt(), dst.endDay.toInt(), dst.endHour.toInt())

    private fun dateCalendar(month: String, day: String, hour: String): Calendar = Calendar.getInstance().apply {
        set(get(Calendar.YEAR), month.toInt() - 1, day.toInt(), hour.toInt(), 0, 0)
    }

    /** "March, Last Sunday, 02:00". */
    private fun weekText(context: Context, time: WeekTimeBean): String {
        val symbols = DateFormatSymbols.getInstance()
        return context.getString(
            R.string.key_device_dst_week_format, symbols.months[time.month - 1],
            context.resources.getStringArray(R.array.key_device_dst_weeks)[time.week - 1],
            symbols.weekdays[time.weekday], time.hour
        )
    }
}
