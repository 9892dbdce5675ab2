package com.taltalia.eye.publico.util

import android.icu.text.SimpleDateFormat
import android.icu.util.ULocale
import java.util.Date

/** Times as the Persian (solar hijri) calendar writes them. */
object PersianCalendarUtil {

    /** Milliseconds since 1970 as "yyyy/MM/dd HH:mm:ss" of the Persian calendar, in the phone's time zone. */
    fun toPersiaDateStr(millis: Long): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", ULocale("en@calendar=persian")).format(Date(millis))
}
