package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil as DstRule
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * View model of the device time, time zone and daylight saving: reads the device's general
 * settings, keeps the screen's changes in them and writes them back on save.
 */
class DeviceTimeConfigVViewModel : BaseDeviceViewModel() {

    /** The settings as read, with the changes made since. */
    var deviceGeneralInfo: QvDeviceGeneralSettingInfo? = null
        private set
    /** The daylight-saving rule changed (or was read). */
    val deviceGeneralInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /** The time zone changed (or was read). */
    val deviceTimeInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /** The device time that the user picked, as the row shows it. */
    val deviceDeviceTimeClickState = MutableLiveData<String>()
    /** The device took the settings. */
    val modifyDeviceTimeConfig = MutableLiveData<Int>()

    fun queryDeviceTimeConfigInfo() {
        showOrHideLoading(true)
        QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(uid) {
            showOrHideLoading(false)
            val info = it.result
            if (it.code != 0 || info == null) {
                setLoadRet(false)
                showResult(it.code)
                return@getDeviceGeneralSettingInfo
            }
            if (info.dst == null) info.dst = QvDeviceSummerTime()
            deviceGeneralInfo = info
            deviceTimeInfoState.value = info
            deviceGeneralInfoState.value = info
        }
    }

    /**
     * A date picked: the device time after its row was tapped, else the daylight-saving start or
     * end by date.
     */
    fun setDstTimeByDateType(isStart: Boolean, date: Date) {
        if (DeviceTimeConfigVActivity.itemDeviceTimeStatus) {
            deviceDeviceTimeClickState.value = SimpleDateFormat(QvDeviceSummerTimeUtil.DEVICE_TIME_FORMAT, Locale.US).format(date)
            return
        }
        val info = deviceGeneralInfo ?: return
        if (isStart) DstRule.setStartTimeByDateType(info.dst, date) else DstRule.setEndTimeByDateType(info.dst, date)
        deviceGeneralInfoState.value = info
    }

    fun setDstTimeByWeekType(context: Context, isStart: Boolean, bean: WeekTimeBean) {
        val info = deviceGeneralInfo ?: return
        if (isStart) DstRule.setStartTimeByWeekType(info.dst, bean) else DstRule.setEndTimeByWeekType(info.dst, bean)
        deviceGeneralInfoState.value = info
    }

    fun switchDstEnable() {
        val info = deviceGeneralInfo ?: return
        info.dst.isEnabled = !info.dst.isEnabled
        deviceGeneralInfoState.value = info
    }

    /** "date" or "week": a new type starts from the default rule, as one type's values do not fit the other. */
    fun switchDstType(type: String) {
        val info = deviceGeneralInfo ?: return
        if (info.dst.type != type) info.dst = QvDeviceSummerTime().also { it.isEnabled = info.dst.isEnabled; it.type = type }
        deviceGeneralInfoState.value = info
    }

    /** The zone at this index of the time-zone list. */
    fun setTimeZone(context: Context, index: Int) {
        val info = deviceGeneralInfo ?: return
        info.timeZone = CustomPickerViewData.getTimeZoneList(context)[index].value
        deviceTimeInfoState.value = info
    }

    /** Writes the settings with the device time shown ("yyyy-MM-dd HH:mm"). */
    fun modifyDeviceTimeConfig(deviceTime: String?) {
        val info = deviceGeneralInfo ?: return
        deviceTime?.let { info.dateTime = it.replace(" ", "t") + ":00" }
        showOrHideLoading(true)
        QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(uid, info) {
            showOrHideLoading(false)
            if (it == 0) modifyDeviceTimeConfig.value = it else showResult(it)
        }
    }
}
