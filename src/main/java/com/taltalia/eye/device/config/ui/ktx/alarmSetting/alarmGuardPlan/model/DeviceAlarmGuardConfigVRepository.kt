/*
 * Turns the device SDK's callback-based alarm calls into suspend functions. Each method suspends
 * the caller inside suspendCoroutine, starts one QvDeviceSDK request, and resumes with whatever
 * value the request's listener delivers. The methods share no state and can be called in any
 * order. Reads return the SDK's QvResult wrapper, while saves return the plain Int that
 * SimpleLoadListener reports. Fetching the alarm program picks the fisheye or the standard SDK
 * call based on the device that DeviceManager holds for the id.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceAlarmGuardConfigVRepository : IDeviceAlarmGuardConfigVRepository {
    override suspend fun requestAlarmChannel(devId: String): QvResult<QvAlarmChannelInfo> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getAlarmChannel(devId, object : LoadListener<QvAlarmChannelInfo> {
                // The coroutine stays suspended until this callback runs; a second resume on the
                // same continuation throws IllegalStateException.
                override fun onResult(result: QvResult<QvAlarmChannelInfo>) {
                    cont.resume(result)
                }
            })
        }

    override suspend fun requestAlarmProgram(devId: String, channelId: String, detectorId: Int): QvResult<List<QvDeviceVSUAlarmProgramInfo>> =
        suspendCoroutine { cont ->
            if (DeviceManager.getDevice(devId)?.isFishDevice == true) {
                // channelId.toInt() throws NumberFormatException for a non-numeric id before any
                // SDK call is made, and the exception reaches the caller.
                QvDeviceSDK.getInstance().getFishEyeVSUAlarmProgram(devId, channelId.toInt(), detectorId, object : LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
                    override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
                        cont.resume(result)
                    }
                })
            } else {
                QvDeviceSDK.getInstance().getVSUAlarmProgram(devId, channelId.toInt(), detectorId, object : LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
                    override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
                        cont.resume(result)
                    }
                })
            }
        }

    override suspend fun requestAlarmThirdPushSetting(devId: String): QvResult<QvAlarmQueryThirdPushInfo> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getPushMessageInfo(devId, object : LoadListener<QvAlarmQueryThirdPushInfo> {
                override fun onResult(result: QvResult<QvAlarmQueryThirdPushInfo>) {
                    cont.resume(result)
                }
            })
        }

    /**
     * Returns Unit at once without contacting the SDK.
     */
    override suspend fun requestAlarmDateSetting() = Unit

    /**
     * Unlike requestAlarmProgram, the channel is taken as an Int here and passed through
     * unchanged.
     */
    override suspend fun saveAlarmProgram(devId: String, planList: List<QvDeviceVSUAlarmProgramInfo>, channelId: Int): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setVSUAlarmProgram(devId, planList, channelId, object : SimpleLoadListener {
                // The SDK's Int status is handed back as is, with no check on its value.
                override fun onResult(result: Int) {
                    cont.resume(result)
                }
            })
        }

    override suspend fun saveAlarmThirdPushSetting(devId: String, info: QvAlarmQueryThirdPushInfo): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setPushMessageInfo(devId, info, object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    cont.resume(result)
                }
            })
        }
}
