/*
 * Declares the SMS alarm operations as suspend functions. Seven return only an Int result code and
 * nine return a QvResult carrying data, upadteMultiChannelRecord among them even though it changes
 * settings. The parameter lists match QvSMSAlarmManager's methods of the same names, except that
 * configDeviceSMSAlarm and queryDeviceSMSConfig take a QvDevice where the manager takes its umid
 * string.
 */
package com.taltalia.smsalarm.openapi.api

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

/** The SMS alarm SDK: package, contact, per-device settings, time windows and records. */
interface QvSMSAlarmInterface {
    suspend fun configDeviceSMSAlarm(device: QvDevice, smsEnable: Int, chnEnable: List<Int>, period: Int): Int
    /**
     * The QvResult's data here is a single String, not an entity.
     */
    suspend fun addDeviceSMSAlarmTime(umid: String, user: String, alarmType: Int, description: String, timezone: String, week: List<Int>, channel: List<Int>): QvResult<String>
    /**
     * count, country and productType are nullable Ints, but the five strings are not, so callers
     * must pass "" for missing ones.
     */
    suspend fun buySMSAlarm(count: Int?, country: Int?, productType: Int?, umid: String, user: String, baseId: String, transInst: String, traceId: String): QvResult<QvSMSAlarmConfigInfo>
    suspend fun deleteDeviceSMSAlarmTime(ids: String): Int
    suspend fun deleteSMSAlarmRecord(mids: List<String>): Int
    /**
     * Names no records, unlike deleteSMSAlarmRecord with its list of mids.
     */
    suspend fun deleteSMSAlarmRecordAll(): Int
    suspend fun modifySMSAlarmConfig(baseId: String, traceId: String): Int
    suspend fun queryDeviceSMSAlarmTimeConfig(alarmType: Int, priority: String, filed: String): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>>
    suspend fun queryDeviceSMSConfig(device: QvDevice): QvResult<QvDeviceSMSConfigInfo>
    suspend fun queryMultiChannelRecord(umid: String, systemNo: String): QvResult<List<QvSMSAlarmMultiChannelResp>>
    suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo>
    suspend fun querySMSAlarmRecord(req: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>>
    suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo>
    suspend fun upadteMultiChannelRecord(req: List<QvUpdateMultiChannelReq>): QvResult<List<String>>
    suspend fun updateDeviceSMSAlarmConfig(umid: String, aiSms: Int, eventPicSms: Int, eventVideoSms: Int, chnEventPictEnable: List<Int>, chnEventVideoEnable: List<Int>): Int
    suspend fun updateDeviceSMSAlarmTime(ids: String, user: String, description: String, week: List<Int>, channel: List<Int>, alarmType: Int): Int
}
