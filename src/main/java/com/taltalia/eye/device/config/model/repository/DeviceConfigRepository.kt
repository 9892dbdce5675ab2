package com.taltalia.eye.device.config.model.repository

import com.taltalia.openapi.QvDeviceSDK
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Door-station calls of the settings screens, as suspend calls over QvDeviceSDK. */
class DeviceConfigRepository {

    /** Unlocks lock [lockNum] of [channel] from a home-screen shortcut with the unlock [password]. */
    suspend fun shortcutUnlock(uid: String, channel: Int, lockNum: Int, password: String?): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().deviceUnlockOnlyShortcut(uid, channel, lockNum, password) { cont.resume(it) }
        }
}
