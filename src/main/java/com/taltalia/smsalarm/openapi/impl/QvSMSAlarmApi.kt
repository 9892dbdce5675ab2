/*
 * Exposes the SMS alarm operations by forwarding each call unchanged to the QvSMSAlarmManager
 * singleton and returning its result as is. Nothing here validates, transforms or caches, so
 * argument checks and error codes are whatever the manager does. Two methods take a QvDevice and
 * pass only its umid; the rest pass their parameters straight through in the same order. Every
 * method is suspend, so callers must be in a coroutine, and the object holds no state.
 */
package com.taltalia.smsalarm.openapi.impl

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.openapi.api.QvSMSAlarmInterface
import com.taltalia.smsalarm.sms.QvSMSAlarmManager
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

/**
 * Declared internal, so code outside this module reaches it only through QvSMSAlarmInterface.
 */
internal object QvSMSAlarmApi : QvSMSAlarmInterface {

    /**
     * Only device.umid reaches the manager, so any other QvDevice fields are ignored here, and the
     * Int result is returned without interpretation.
     */
    override suspend fun configDeviceSMSAlarm(device: QvDevice, smsEnable: Int, chnEnable: List<Int>, period: Int): Int {
        return QvSMSAlarmManager.configDeviceSMSAlarm(device.umid, smsEnable, chnEnable, period)
    }

    override suspend fun addDeviceSMSAlarmTime(
        umid: String,
        user: String,
        alarmType: Int,
        description: String,
        timezone: String,
        week: List<Int>,
        channel: List<Int>,
    ): QvResult<String> {
        // Argument order must match the manager's signature exactly, because several adjacent
        // parameters are Strings and a swap would still compile.
        return QvSMSAlarmManager.addDeviceSMSAlarmTime(umid, user, alarmType, description, timezone, week, channel)
    }

    override suspend fun buySMSAlarm(
        count: Int?,
        country: Int?,
        productType: Int?,
        umid: String,
        user: String,
        baseId: String,
        transInst: String,
        traceId: String,
    ): QvResult<QvSMSAlarmConfigInfo> {
        // The nullable count, country and productType are forwarded as null; no defaults are
        // applied at this layer.
        return QvSMSAlarmManager.buySMSAlarm(count, country, productType, umid, user, baseId, transInst, traceId)
    }

    override suspend fun deleteDeviceSMSAlarmTime(ids: String): Int {
        // ids is one String passed through whole, so any splitting into several ids happens in the
        // manager.
        return QvSMSAlarmManager.deleteDeviceSMSAlarmTime(ids)
    }

    override suspend fun deleteSMSAlarmRecord(mids: List<String>): Int {
        // An empty mids list is forwarded rather than short-circuited here.
        return QvSMSAlarmManager.deleteSMSAlarmRecord(mids)
    }

    override suspend fun deleteSMSAlarmRecordAll(): Int {
        return QvSMSAlarmManager.deleteSMSAlarmRecordAll()
    }

    override suspend fun modifySMSAlarmConfig(baseId: String, traceId: String): Int {
        return QvSMSAlarmManager.modifySMSAlarmConfig(baseId, traceId)
    }

    override suspend fun queryDeviceSMSAlarmTimeConfig(
        alarmType: Int,
        priority: String,
        filed: String,
    ): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> {
        return QvSMSAlarmManager.queryDeviceSMSAlarmTimeConfig(alarmType, priority, filed)
    }

    override suspend fun queryDeviceSMSConfig(device: QvDevice): QvResult<QvDeviceSMSConfigInfo> {
        // As in configDeviceSMSAlarm, the device is reduced to its umid before the call.
        return QvSMSAlarmManager.queryDeviceSMSConfig(device.umid)
    }

    override suspend fun queryMultiChannelRecord(
        umid: String,
        systemNo: String,
    ): QvResult<List<QvSMSAlarmMultiChannelResp>> {
        return QvSMSAlarmManager.queryMultiChannelRecord(umid, systemNo)
    }

    override suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo> {
        return QvSMSAlarmManager.querySMSAlarmConfig()
    }

    override suspend fun querySMSAlarmRecord(req: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>> {
        return QvSMSAlarmManager.querySMSAlarmRecord(req)
    }

    override suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo> {
        return QvSMSAlarmManager.querySMSPackageInfo()
    }

    override suspend fun upadteMultiChannelRecord(req: List<QvUpdateMultiChannelReq>): QvResult<List<String>> {
        return QvSMSAlarmManager.upadteMultiChannelRecord(req)
    }

    override suspend fun updateDeviceSMSAlarmConfig(
        umid: String,
        aiSms: Int,
        eventPicSms: Int,
        eventVideoSms: Int,
        chnEventPictEnable: List<Int>,
        chnEventVideoEnable: List<Int>,
    ): Int {
        // The two channel lists are forwarded as given, with no check here that their lengths
        // agree.
        return QvSMSAlarmManager.updateDeviceSMSAlarmConfig(
            umid,
            aiSms,
            eventPicSms,
            eventVideoSms,
            chnEventPictEnable,
            chnEventVideoEnable
        )
    }

    override suspend fun updateDeviceSMSAlarmTime(
        ids: String,
        user: String,
        description: String,
        week: List<Int>,
        channel: List<Int>,
        alarmType: Int,
    ): Int {
        // Unlike addDeviceSMSAlarmTime, no timezone is passed, and alarmType comes last in both
        // this signature and the manager call.
        return QvSMSAlarmManager.updateDeviceSMSAlarmTime(ids, user, description, week, channel, alarmType)
    }
}
