/*
 * Reads every channel's video encoding through DeviceVideoRepository into videoConfigInfo and
 * saves one channel at a time. Each save shows either a success message or the result for the
 * error code.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** View model of the video encoding settings: reads every channel's encoding and saves one channel's. */
class DeviceVideoViewModel : BaseDeviceViewModel(), KoinComponent {

    private val repository: DeviceVideoRepository by inject()
    val videoConfigInfo = MutableLiveData<QvVideoConfigInfo>()

    fun queryVideoConfig() = launch {
        val ret = repository.getVideoConfigurationInfo(uid)
        // A code of 0 with no result also counts as a failure, so showResult gets 0 and the load
        // is marked failed.
        if (ret.code == 0 && ret.result != null) {
            videoConfigInfo.value = ret.result
        } else {
            showResult(ret.code)
            setLoadRet(false)
        }
    }

    fun saveVideoConfig(channel: QvVideoConfigInfo.Channel) = launch {
        val code = repository.setVideoConfigurationInfo(uid, channel)
        if (code == 0) showMessage(R.string.sdk_ret_success) else showResult(code)
    }
}
