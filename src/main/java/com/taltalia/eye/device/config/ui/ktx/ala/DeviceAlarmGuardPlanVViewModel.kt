/*
 * Loads and saves a channel's guard plan and the device's push setting for the guard-plan screen.
 * queryAlarmGuardPlan reads the plan first and only then the push setting, publishing each through
 * its LiveData. saveAlarmGuardPlan writes the plan, then the push setting, and posts to saved only
 * when each step returned 0. Both run in the base view model's launch and use its uid.
 */
package com.taltalia.eye.device.config.ui.ktx.ala

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View model of the alarm guard plan (package as DeviceConfigModule imports it): a channel's plan
 * per weekday and the device's third-party push, read and saved through the guard-plan repository.
 */
class DeviceAlarmGuardPlanVViewModel : BaseDeviceViewModel(), KoinComponent {
    private val repository by inject<DeviceAlarmGuardConfigVRepository>()

    val alarmConfigInfo = MutableLiveData<AlarmConfigInfo>()
    val thirdPushInfo = MutableLiveData<QvAlarmQueryThirdPushInfo>()
    /** The device took the plan (and the push setting). */
    val saved = MutableLiveData<Int>()

    fun queryAlarmGuardPlan(channel: Int) = launch {
        // The channel goes to the read as a string but to saveAlarmProgram as an Int.
        val plan = repository.requestAlarmProgram(uid, channel.toString(), 0)
        val days = plan.result
        // A non-zero code or a missing list stops the load before the push setting is read, so
        // thirdPushInfo gets no new value.
        if (plan.code != 0 || days == null) {
            setLoadRet(false)
            showResult(plan.code)
            return@launch
        }
        alarmConfigInfo.value = AlarmConfigInfo(days.map { AlarmConfigInfo.Day(it.week, it.isEnable, it.startTime, it.endTime) })
        val push = repository.requestAlarmThirdPushSetting(uid)
        // A failed push read is silent: the plan is still shown and thirdPushInfo keeps its
        // earlier value.
        if (push.code == 0) push.result?.let { thirdPushInfo.value = it }
    }

    fun saveAlarmGuardPlan(channel: Int, info: AlarmConfigInfo, push: QvAlarmQueryThirdPushInfo?) = launch {
        val plan = info.dayList.map { QvDeviceVSUAlarmProgramInfo(it.week, it.isEnable, it.startTime, it.endTime) }
        var code = repository.saveAlarmProgram(uid, plan, channel)
        // The push setting is saved only after the plan succeeded, and a null push skips it;
        // whichever code is non-zero first is the one shown.
        if (code == 0 && push != null) code = repository.saveAlarmThirdPushSetting(uid, push)
        if (code == 0) saved.value = code else showResult(code)
    }
}
