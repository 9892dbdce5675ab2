package com.taltalia.smsalarm.sms.entity.request

/** Which SMS alarm records to list: one page, optionally of one device. */
class QvSmsRecordReq(var page: Int = 1, var pageSize: Int = 20, var deviceId: String? = null)

/** Turns SMS alarms of one channel of a multi-channel device on or off. */
class QvUpdateMultiChannelReq(val umid: String = "", val channelNo: Int = 0, val enable: Int = 0)
