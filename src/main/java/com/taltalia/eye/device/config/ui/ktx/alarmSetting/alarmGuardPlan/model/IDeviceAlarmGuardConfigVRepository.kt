/*
 * Declares the suspend calls that read and save a device's alarm channels, guard plans and
 * third-party push setting. Reads wrap the answer in a QvResult, and saves return an Int code.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

/** The alarm guard plan and third-party push settings of a device. */
interface IDeviceAlarmGuardConfigVRepository {
    suspend fun requestAlarmChannel(devId: String): QvResult<QvAlarmChannelInfo>
    /**
     * Reads take the channel id as a String along with a detector id, while saveAlarmProgram takes
     * the channel as an Int.
     */
    suspend fun requestAlarmProgram(devId: String, channelId: String, detectorId: Int): QvResult<List<QvDeviceVSUAlarmProgramInfo>>
    suspend fun requestAlarmThirdPushSetting(devId: String): QvResult<QvAlarmQueryThirdPushInfo>
    suspend fun requestAlarmDateSetting()
    suspend fun saveAlarmProgram(devId: String, planList: List<QvDeviceVSUAlarmProgramInfo>, channelId: Int): Int
    suspend fun saveAlarmThirdPushSetting(devId: String, info: QvAlarmQueryThirdPushInfo): Int
}
