package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Repository of the video encoding settings, kept once for the app by DeviceConfigModule: suspend calls over QvDeviceSDK. */
class DeviceVideoRepository {

    /** Every channel's encoding, in channel order. */
    suspend fun getVideoConfigurationInfo(uid: String): QvResult<QvVideoConfigInfo> =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().getVideoConfigurationInfo(uid, true, null) { cont.resume(it) } }

    suspend fun setVideoConfigurationInfo(uid: String, channel: QvVideoConfigInfo.Channel): Int =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().setVideoConfigurationInfo(uid, channel) { cont.resume(it) } }
}
