package com.taltalia.smsalarm.sms.entity.response

/** Whether SMS alarms are on for one channel of a multi-channel device. */
class QvSMSAlarmMultiChannelResp(val id: String = "", val channelNo: Int = 0, val enable: Int = 0)
