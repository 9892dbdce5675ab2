package com.taltalia.eye.setting.ui.contract

import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq

/** The SMS alarm records screen's view model: list, delete one, delete all. */
interface RecordConfigVcontract {
    fun querySMSRecord(record: QvSmsRecordReq)

    fun deleteSMSAlarmRecord(recordList: List<String>, deletePos: Int)

    fun deleteSMSAlarmRecordAll()

    fun retry()
}
