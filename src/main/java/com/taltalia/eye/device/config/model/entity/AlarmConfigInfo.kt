/*
 * Adds a day lookup by week number and a seconds-to-text formatter.
 */
package com.taltalia.eye.device.config.model.entity

fun AlarmConfigInfo.getDay(week: Int): AlarmConfigInfo.Day? {
    return this.dayList?.find { it.week == week }
}

/**
 * For example, 90 gives "1min 30s" and 120 gives "2min".
 */
fun getIntervalInfo(seconds: Int): String = when {
    seconds < 60 -> "${seconds}s"
    seconds % 60 == 0 -> "${seconds / 60}min"
    else -> "${seconds / 60}min ${seconds % 60}s"
}
