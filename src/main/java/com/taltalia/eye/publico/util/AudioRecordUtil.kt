package com.taltalia.eye.publico.util

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigViewModel

/**
 * Records a sound from the microphone for a screen and plays it back. It hands on to the screen's
 * DeviceSoundMessageConfigViewModel, which records 8 kHz mono PCM into the cache file that
 * DeviceCustomRingNameConfigActivity sends to the device.
 */
class AudioRecordUtil(activity: Activity) {

    /** Told when a recording stops whether it is long enough to keep. */
    fun interface RecordCallback {
        fun onRecordResult(success: Boolean)
    }

    private val recorder = ViewModelProvider(activity as ViewModelStoreOwner)[DeviceSoundMessageConfigViewModel::class.java]
        .apply { init() }
    private var callback: RecordCallback? = null
    private var startedAt = 0L

    fun startRecord(callback: RecordCallback) {
        this.callback = callback
        startedAt = System.currentTimeMillis()
        recorder.recordStart()
    }

    /** Stops recording; the callback hears whether the recording is long enough to keep. */
    fun pauseRecord() {
        val success = recorder.recordStop((System.currentTimeMillis() - startedAt).toInt())
        callback?.onRecordResult(success)
    }

    fun playRecord() = recorder.recordPlay()

    fun stopRecord() {
        if (recorder.statusState.value == DeviceSoundMessageConfigViewModel.STATUS_RECORDING) pauseRecord()
    }

    fun stopTrack() = recorder.recordPause()

    fun destory() {
        callback = null
        stopTrack()
    }
}
