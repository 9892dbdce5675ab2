package com.taltalia.smsalarm.sms

import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The SMS alarm server (open API, service type 8): one command per path, its fields in the body. */
interface QvSMSAlarmWebApi {
    @POST("openapi/sms/{cmd}")
    suspend fun send(@Path("cmd") cmd: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): SmsResp

    class SmsResp(val code: Int = 0, val data: JsonElement? = null)
}
