/*
 * Declares the calls the SMS alarm time window screen makes on its view model. Only
 * querySupportAlarmEventList hands its result back directly, as an Observable; the others return
 * nothing.
 */
package com.taltalia.eye.setting.ui.contract

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import io.reactivex.Observable

/** The SMS alarm time windows screen's view model: windows per channel, multi-channel records, supported events. */
interface ReminderTimeConfigVcontract {
    fun querySupportAlarmEventList(channel: SubChannel, channelNo: Int): Observable<QvResult<List<AlarmEvent>>>

    /**
     * weekCycle holds 1-based day numbers, so the first entry of setting_week_days is 1. alarmType
     * holds the event types the window covers, as ReminderTimeActivity builds them.
     */
    fun addSMSAlarmTime(
        alarmPushDeviceId: String, uId: String, channelNo: Int, startTime: String, endTime: String,
        weekCycle: List<Int>, alarmType: List<Int>
    )

    fun deleteSMSAlarmTime(id: String?)

    fun queryMultiChannelRecord(alarmPushDeviceId: String, deviceId: String)

    fun querySMSAlarmTime(channelNo: Int, deviceId: String, alarmPushDeviceId: String)

    fun upadteMultiChannelRecord(multiList: List<QvUpdateMultiChannelReq>, isSave: Boolean)

    fun updateSMSAlarmTime(id: String, startTime: String, endTime: String, weekCycle: List<Int>, alarmType: List<Int>, timeEnable: Int)
}
