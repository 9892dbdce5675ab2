/*
 * Exposes every SMS alarm operation to the app as a suspend function that does no work of its own.
 * Each one turns the caller's arguments into what QvSMSAlarmApi takes and returns that call's Int
 * code or QvResult unchanged. The object keeps no state, so calls need no order, and failures and
 * threading are left to QvSMSAlarmApi.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.openapi.impl.QvSMSAlarmApi
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

/**
 * The SMS alarm SDK as the app's screens call it: devices by uid, absent texts as "". Each call
 * goes on, argument by argument in its order, to QvSMSAlarmApi.
 */
object QvSMSAlarmSDK {

    /**
     * Builds a fresh QvDevice on every call with only umid set, so device("abc") yields a QvDevice
     * whose umid is "abc" and whose other properties keep QvDevice's defaults.
     */
    private fun device(uid: String) = QvDevice().apply { umid = uid }

    /**
     * chnEnable and period go on untouched; nothing here checks the list's length or values.
     */
    suspend fun configDeviceSMSAlarm(uid: String, smsEnable: Int, chnEnable: List<Int>, period: Int): Int =
        QvSMSAlarmApi.configDeviceSMSAlarm(device(uid), smsEnable, chnEnable, period)

    suspend fun updateDeviceSMSAlarmConfig(configId: String, enable: Int, dailyLimit: Int, interval: Int, chnPict: List<Int>, chnVideo: List<Int>): Int =
        QvSMSAlarmApi.updateDeviceSMSAlarmConfig(configId, enable, dailyLimit, interval, chnPict, chnVideo)

    suspend fun queryDeviceSMSConfig(uid: String): QvResult<QvDeviceSMSConfigInfo> = QvSMSAlarmApi.queryDeviceSMSConfig(device(uid))

    /**
     * Only the five nullable strings are replaced: an orderNo of null goes on as "", while a null
     * serverType, method or buyType stays null.
     */
    suspend fun buySMSAlarm(serverType: Int?, method: Int?, buyType: Int?, userPkgId: String?, language: String?,
                            orderNo: String?, appId: String?, payPlatform: String?): QvResult<QvSMSAlarmConfigInfo> =
        QvSMSAlarmApi.buySMSAlarm(serverType, method, buyType, userPkgId.orEmpty(), language.orEmpty(), orderNo.orEmpty(),
            appId.orEmpty(), payPlatform.orEmpty())

    /**
     * A null id becomes "" before the call; phone is already non-null.
     */
    suspend fun modifySMSAlarmConfig(id: String?, phone: String): Int = QvSMSAlarmApi.modifySMSAlarmConfig(id.orEmpty(), phone)

    suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo> = QvSMSAlarmApi.querySMSAlarmConfig()

    suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo> = QvSMSAlarmApi.querySMSPackageInfo()

    /**
     * The request object goes on as is, so its page, pageSize and deviceId are whatever the caller
     * set.
     */
    suspend fun querySMSAlarmRecord(req: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>> = QvSMSAlarmApi.querySMSAlarmRecord(req)

    suspend fun deleteSMSAlarmRecord(ids: List<String>): Int = QvSMSAlarmApi.deleteSMSAlarmRecord(ids)

    suspend fun deleteSMSAlarmRecordAll(): Int = QvSMSAlarmApi.deleteSMSAlarmRecordAll()

    suspend fun addDeviceSMSAlarmTime(pushDevId: String, uid: String, channelNo: Int, startTime: String, endTime: String,
                                      weekCycle: List<Int>, alarmTypes: List<Int>): QvResult<String> =
        QvSMSAlarmApi.addDeviceSMSAlarmTime(pushDevId, uid, channelNo, startTime, endTime, weekCycle, alarmTypes)

    /**
     * As with modifySMSAlarmConfig, a null id is sent on as "".
     */
    suspend fun deleteDeviceSMSAlarmTime(id: String?): Int = QvSMSAlarmApi.deleteDeviceSMSAlarmTime(id.orEmpty())

    suspend fun queryMultiChannelRecord(pushDevId: String, deviceId: String): QvResult<List<QvSMSAlarmMultiChannelResp>> =
        QvSMSAlarmApi.queryMultiChannelRecord(pushDevId, deviceId)

    suspend fun queryDeviceSMSAlarmTimeConfig(channelNo: Int, pushDevId: String, uid: String): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> =
        QvSMSAlarmApi.queryDeviceSMSAlarmTimeConfig(channelNo, pushDevId, uid)

    /**
     * The spelling of this name has to match QvSMSAlarmApi's method for the call to compile.
     */
    suspend fun upadteMultiChannelRecord(req: List<QvUpdateMultiChannelReq>): QvResult<List<String>> = QvSMSAlarmApi.upadteMultiChannelRecord(req)

    suspend fun updateDeviceSMSAlarmTime(id: String, startTime: String, endTime: String, weekCycle: List<Int>,
                                         alarmTypes: List<Int>, timeEnable: Int): Int =
        QvSMSAlarmApi.updateDeviceSMSAlarmTime(id, startTime, endTime, weekCycle, alarmTypes, timeEnable)
}
