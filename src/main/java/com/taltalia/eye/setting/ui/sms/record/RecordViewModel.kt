/*
 * Connects the SMS alarm record screen to QvSMSAlarmSDK. querySMSRecord loads records into
 * alarmRecordList, and the two delete methods report success through deleteState or
 * deleteStateAll. A non-zero SDK status is instead turned into a message through ServiceHelper.
 * retry reruns the query with a default request. Results go out with postValue, so LiveData
 * observers receive them on the main thread.
 */
package com.taltalia.eye.setting.ui.sms.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.setting.ui.contract.RecordConfigVcontract
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq

import kotlinx.coroutines.launch

class RecordViewModel : BaseDeviceViewModel(), RecordConfigVcontract {
    /**
     * Holds the list position the caller passed in, not an SDK status, so the screen knows which
     * row to drop.
     */
    val deleteState = MutableLiveData<Int>() //删除单个提醒成功返回的状态
    val deleteStateAll = MutableLiveData<Boolean>() //删除全部提醒成功返回的状态
    val alarmRecordList = MutableLiveData<List<QvSMSAlarmRecordInfo>>()

    override fun querySMSRecord(record: QvSmsRecordReq) {
        viewModelScope.launch {
            QvSMSAlarmSDK.querySMSAlarmRecord(record).apply {
                // With code 0 but a null result nothing is posted, yet setLoadRet below still
                // reports success.
                if (code == 0) {
                    this.result?.let {
                        alarmRecordList.postValue(it)
                    }
                }
                setLoadRet(code == 0)
            }
        }
    }

    override fun deleteSMSAlarmRecord(recordList: List<String>, deletePos: Int) {
        launch {
            QvSMSAlarmSDK.deleteSMSAlarmRecord(recordList).apply {
                // The delete calls return a bare Int status where 0 means success.
                if (this == 0) {
                    deleteState.postValue(deletePos)
                } else {
                    showMessage(ServiceHelper.getInstance().showErrorRet(this))
                }
            }
        }
    }

    override fun deleteSMSAlarmRecordAll() {
        launch {
            QvSMSAlarmSDK.deleteSMSAlarmRecordAll().apply {
                if (this == 0) {
                    deleteStateAll.postValue(true)
                } else {
                    showMessage(ServiceHelper.getInstance().showErrorRet(this))
                }
            }
        }
    }

    override fun retry() {
        // An empty request is enough to redo the query after a failed load.
        querySMSRecord(QvSmsRecordReq())
    }
}
