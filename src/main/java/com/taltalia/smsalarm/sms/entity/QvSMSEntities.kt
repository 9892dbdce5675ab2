package com.taltalia.smsalarm.sms.entity

/** A device's SMS alarm settings on the SMS server. */
class QvDeviceSMSConfigInfo(val id: String? = null, val dailyLimit: Int? = null, val alarmInterval: Int? = null, var alarmEnable: Int = 0) {
    override fun toString() = id.toString()
}

/** The account's SMS alarm contact (and, for a purchase, the page to pay on). */
class QvSMSAlarmConfigInfo(val phone: String = "", val id: String? = null)

/** One SMS alarm that was sent. */
class QvSMSAlarmRecordInfo(
    private val id: String = "", private val alarmType: Int? = null, private val deviceAlarmTime: Long? = null,
    private val phone: String? = null, private val deviceId: String? = null, private val channelNo: Int = 0,
) {
    fun getId() = id
    fun getAlarmType() = alarmType
    fun getDeviceAlarmTime() = deviceAlarmTime
    fun getPhone() = phone
    fun getDeviceId() = deviceId
    fun getChannelNo() = channelNo
}

/** The account's SMS package: messages bought and left. */
class QvSMSPackageInfo(val total: Int = 0, val remain: Int = 0)

/** One SMS alarm time window of a channel. */
class QvQueryDeviceSMSAlarmTimeInfo(
    val id: String = "", val startTime: String = "", val endTime: String = "",
    val weekCycle: List<Int> = emptyList(), val alarmTypes: List<Int> = emptyList(), val timeEnable: Int = 1,
)
