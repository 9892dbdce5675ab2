/*
 * Turns each QvDeviceSDK callback call into a suspend function by resuming the coroutine with
 * whatever the callback gives: a QvResult for reads and an Int code for writes.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The device settings of the remote-config screens, as suspend calls over QvDeviceSDK. */
class DeviceConfigVRepository {

    /**
     * The SDK has to call each callback exactly once, because suspendCoroutine waits without end
     * if no call comes and throws on a second resume.
     */
    suspend fun queryAlarmVoiceInfo(uid: String, channelNo: Int): QvResult<QvDeviceAlarmVoiceInfo> =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().getAlarmVoiceConfig(uid, channelNo) { cont.resume(it) } }

    suspend fun setAlarmVoiceInfo(uid: String, info: QvAlarmVoiceInfo): Int =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().setAlarmVoiceConfig(uid, info) { cont.resume(it) } }

    suspend fun setCardFormat(uid: String, key: String): Int =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().setCardFormat(uid, key) { cont.resume(it) } }

    suspend fun getStorageInfo(uid: String): QvResult<QvDeviceStorageInfo> =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().getStorageInfo(uid) { cont.resume(it) } }
}
