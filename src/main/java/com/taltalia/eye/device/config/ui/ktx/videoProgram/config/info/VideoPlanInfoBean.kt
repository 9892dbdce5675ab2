package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo

/** The recording plan of one channel as the schedule screen edits it: its mode and each day's periods. */
class VideoPlanInfoBean(info: QvDeviceRecordConfigInfo) {
    var recordControl: String = info.recordControl ?: "schedule"
    val planDayList: List<PlanDay> = info.planDayList.orEmpty().map { day ->
        PlanDay(day.periodList.orEmpty().map { Period(it.startTime, it.endTime, it.typeEnableList.orEmpty()) })
    }

    class PlanDay(val periodList: List<Period>)

    class Period(var startTime: String, var endTime: String, var typeEnableList: List<Boolean>)

    /** Writes this plan into the device's record configuration, which is what is saved. */
    fun updateQvDeviceRecordConfigInfo(info: QvDeviceRecordConfigInfo) {
        info.recordControl = recordControl
        info.planDayList = planDayList.map { day ->
            QvDeviceRecordConfigInfo.Day().apply {
                periodList = day.periodList.map { period ->
                    QvDeviceRecordConfigInfo.Period().apply {
                        startTime = period.startTime
                        endTime = period.endTime
                        typeEnableList = period.typeEnableList
                    }
                }
            }
        }
    }
}
