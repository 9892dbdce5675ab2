package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import com.taltalia.eye.publico.util.AudioRecordUtil

/** Lets the record screen play and confirm a recording once one long enough to keep is made. */
class InitViewRecordCallback(private val activity: DeviceAlarmRecordActivity) : AudioRecordUtil.RecordCallback {
    override fun onRecordResult(success: Boolean) {
        activity.recordSuccess = success
    }
}
