/*
 * Sends each SMS alarm operation as one POST command and returns a QvResult or a bare Int. Every
 * public method goes through call, which looks up the server URL for service type 8, puts the
 * current access token on OkHttpUtil, sends the command with its named fields and parses the
 * reply's data into the type the method asks for. code does the same but keeps only the result
 * code. A failure anywhere becomes a result code, not a thrown exception.
 */
package com.taltalia.smsalarm.sms

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The SMS alarm server's client: each call is one command sent with the account's OAuth token; the
 * answer's code (0 success, -1 when the server could not be reached) comes back with its data.
 */
object QvSMSAlarmManager {
    /**
     * Shared by every call and used only to turn reply data into entities.
     */
    private val gson = Gson()

    /**
     * Inline and reified so the TypeToken below sees the real type argument: for
     * call<List<QvSMSAlarmRecordInfo>> it yields the full generic type and Gson builds a list of
     * records, where an erased T would not.
     */
    private suspend inline fun <reified T> call(cmd: String, vararg fields: Pair<String, Any?>): QvResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val url = QvLocationManager.getInstance().getCurrentService(8).blockingFirst()
                // The token is fetched afresh on each call and set before the request is built and
                // sent.
                OkHttpUtil.setToken(QvOAuthManager.getInstance().getAccessToken().blockingFirst())
                val resp = RetrofitUtil.getTokenRetrofit(url).create(QvSMSAlarmWebApi::class.java).send(cmd, mapOf(*fields))
                // Missing data leaves the QvResult's data null instead of failing, and the code is
                // passed on as the server sent it.
                QvResult<T>(resp.code, resp.data?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) })
            } catch (e: Exception) {
                QvResult<T>(e.message?.toIntOrNull() ?: -1)
            }
        }

    /**
     * Asks for Any so the data is parsed loosely and then dropped; only the result code is
     * returned.
     */
    private suspend fun code(cmd: String, vararg fields: Pair<String, Any?>): Int = call<Any>(cmd, *fields).code

    suspend fun configDeviceSMSAlarm(umid: String, smsEnable: Int, chnEnable: List<Int>, period: Int) =
        code("config-device", "umid" to umid, "smsEnable" to smsEnable, "chnEnable" to chnEnable, "period" to period)

    suspend fun addDeviceSMSAlarmTime(umid: String, user: String, alarmType: Int, description: String, timezone: String, week: List<Int>, channel: List<Int>) =
        call<String>("add-time", "umid" to umid, "user" to user, "alarmType" to alarmType, "description" to description,
            "timezone" to timezone, "week" to week, "channel" to channel)

    suspend fun buySMSAlarm(count: Int?, country: Int?, productType: Int?, umid: String, user: String, baseId: String, transInst: String, traceId: String) =
        call<QvSMSAlarmConfigInfo>("buy", "count" to count, "country" to country, "productType" to productType, "umid" to umid,
            "user" to user, "baseId" to baseId, "transInst" to transInst, "traceId" to traceId)

    suspend fun deleteDeviceSMSAlarmTime(ids: String) = code("delete-time", "ids" to ids)

    suspend fun deleteSMSAlarmRecord(mids: List<String>) = code("delete-record", "mids" to mids)

    suspend fun deleteSMSAlarmRecordAll() = code("delete-record-all")

    suspend fun modifySMSAlarmConfig(baseId: String, traceId: String) = code("modify-config", "baseId" to baseId, "traceId" to traceId)

    suspend fun queryDeviceSMSAlarmTimeConfig(alarmType: Int, priority: String, filed: String) =
        call<List<QvQueryDeviceSMSAlarmTimeInfo>>("query-time", "alarmType" to alarmType, "priority" to priority, "filed" to filed)

    suspend fun queryDeviceSMSConfig(umid: String) = call<QvDeviceSMSConfigInfo>("query-device", "umid" to umid)

    suspend fun queryMultiChannelRecord(umid: String, systemNo: String) =
        call<List<QvSMSAlarmMultiChannelResp>>("query-multi-channel", "umid" to umid, "systemNo" to systemNo)

    suspend fun querySMSAlarmConfig() = call<QvSMSAlarmConfigInfo>("query-config")

    /**
     * Only these three fields of the request are sent, each as the caller set it.
     */
    suspend fun querySMSAlarmRecord(req: QvSmsRecordReq) =
        call<List<QvSMSAlarmRecordInfo>>("query-record", "page" to req.page, "pageSize" to req.pageSize, "deviceId" to req.deviceId)

    suspend fun querySMSPackageInfo() = call<QvSMSPackageInfo>("query-package")

    suspend fun upadteMultiChannelRecord(req: List<QvUpdateMultiChannelReq>) = call<List<String>>("update-multi-channel", "channels" to req)

    suspend fun updateDeviceSMSAlarmConfig(umid: String, aiSms: Int, eventPicSms: Int, eventVideoSms: Int, chnEventPictEnable: List<Int>, chnEventVideoEnable: List<Int>) =
        code("update-device", "umid" to umid, "aiSms" to aiSms, "eventPicSms" to eventPicSms, "eventVideoSms" to eventVideoSms,
            "chnEventPictEnable" to chnEventPictEnable, "chnEventVideoEnable" to chnEventVideoEnable)

    suspend fun updateDeviceSMSAlarmTime(ids: String, user: String, description: String, week: List<Int>, channel: List<Int>, alarmType: Int) =
        code("update-time", "ids" to ids, "user" to user, "description" to description, "week" to week, "channel" to channel, "alarmType" to alarmType)
}
