/*
 * Edits a device's daylight-saving window. queryDeviceTimeConfigInfo loads the general settings
 * into deviceGeneralInfoState, which the other methods read or change through dst; until a load
 * succeeds, the setters write nothing and save sends nothing. Setting a start or end, as a date or
 * as a week rule, writes that bound, adjusts the opposite bound so the window stays ordered, and
 * redraws the view from the same object. saveDeviceGeneralSettingInfo sends that whole object back
 * to the device.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import android.content.Context
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Calendar
import java.util.Date

class SummerTimeSettingPresenter(
    model: SummerTimeSettingContract.Model,
    view: SummerTimeSettingContract.View
) : BaseDevicePresenter<SummerTimeSettingContract.Model, SummerTimeSettingContract.View>(model, view), SummerTimeSettingContract.Presenter {

    /**
     * The last successfully loaded settings; setters pass its dst to the util methods, and both
     * the view and save read this same object.
     */
    private var deviceGeneralInfoState: QvDeviceGeneralSettingInfo? = null

    /**
     * Keeps a date-based window ordered. If a new start is after the end, or no end can be read,
     * the end becomes start plus one hour. If a new end is before the start, the start becomes end
     * minus one hour. Example: start set to 10:00 with end 09:00 gives end 11:00. Equal times are
     * left alone because after and before are strict.
     */
    private fun correctTimeByDateType(isStartTime: Boolean, modifyDate: Date) {
        var otherDate: Date? = null
        if (isStartTime) {
            otherDate = dst?.let { QvDeviceSummerTimeUtil.getEndTimeByDateType(it) }
            if (otherDate == null || modifyDate.after(otherDate)) {
                val c = Calendar.getInstance()
                c.time = modifyDate
                c.add(Calendar.HOUR, 1)
                dst?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, c.time) }
            }
        } else {
            otherDate = dst?.let { QvDeviceSummerTimeUtil.getStartTimeByDateType(it) }
            if (otherDate == null || modifyDate.before(otherDate)) {
                val c = Calendar.getInstance()
                c.time = modifyDate
                c.add(Calendar.HOUR, -1)
                dst?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, c.time) }
            }
        }
    }

    /**
     * Week-based variant: no offset is added; the other bound is set equal to the new value, and
     * mContext is only used to read that bound.
     */
    private fun correctTimeByWeekType(
        mContext: Context,
        isStartTime: Boolean,
        modifyDate: WeekTimeBean
    ) {
        var otherDate: WeekTimeBean? = null
        if (isStartTime) {
            otherDate = dst?.let { QvDeviceSummerTimeUtil.getEndTimeByWeekType(it, mContext) }
            // The conditions differ: a start equal to the end also pulls the end, while an end
            // equal to the start leaves the start unchanged.
            if (otherDate == null || !modifyDate.before(otherDate)) {
                dst?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, modifyDate) }
            }
        } else {
            otherDate = dst?.let { QvDeviceSummerTimeUtil.getStartTimeByWeekType(it, mContext) }
            if (otherDate == null || modifyDate.before(otherDate)) {
                dst?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, modifyDate) }
            }
        }
    }

    override fun queryDeviceTimeConfigInfo() {
        v?.showLoading()
        // The cid is passed as given and may be null if the view has no device.
        m?.getDeviceGeneralSettingInfo(v?.getDevice()?.cid) { result ->
            if (result != null && result.code == 0) {
                deviceGeneralInfoState = result.result
                // Week and day values of "0" are replaced by "1"
                if (deviceGeneralInfoState?.dst?.startWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.startWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.endWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.endWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.startDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.startDay = "1"
                }
                if (deviceGeneralInfoState?.dst?.endDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.endDay = "1"
                }
                v?.showDaylightTimeSetting(deviceGeneralInfoState)
                v?.showView()
            } else {
                v?.hideView()
                ToastUtils.showS(result?.let { QvSdkErrorUtil.getSdkResult(it.code) })
            }
        }
        // This runs as soon as the request is issued, not inside the callback.
        v?.hideLoading()
    }

    override fun saveDeviceGeneralSettingInfo() {
        val deviceGeneralInfoState = this.deviceGeneralInfoState
        // Without a prior successful query there is nothing to send, so the call returns without
        // showing loading.
        if (deviceGeneralInfoState != null) {
            v?.showLoading()
            m?.saveDeviceGeneralSettingInfo(v?.getDevice()?.cid, deviceGeneralInfoState) { resultCode ->
                if (resultCode == 0) {
                    ToastUtils.showS(R.string.general_modify_success)
                } else {
                    ToastUtils.showS(QvSdkErrorUtil.getSdkResult(resultCode))
                }
                v?.hideLoading()
            }
        }
    }

    /**
     * A null date is ignored. Otherwise the chosen bound is written first, then
     * correctTimeByDateType adjusts the other bound from the new value, and the view redraws. If
     * dst is null, nothing is written but the view still redraws.
     */
    override fun setDstTimeByDateType(isStartTime: Boolean, modifyDate: Date?) {
        modifyDate?.let {
            if (isStartTime) {
                dst?.let { startTime -> QvDeviceSummerTimeUtil.setStartTimeByDateType(startTime, modifyDate) }
            } else {
                dst?.let { endTime -> QvDeviceSummerTimeUtil.setEndTimeByDateType(endTime, modifyDate) }
            }
            correctTimeByDateType(isStartTime, modifyDate)
            v?.showDaylightTimeSetting(deviceGeneralInfoState)
        }
    }

    /**
     * Same order as the date-based setter, with week rules and the week correction.
     */
    override fun setDstTimeByWeekType(
        mContext: Context,
        isStartTime: Boolean,
        modifyDate: WeekTimeBean?
    ) {
        modifyDate?.let {
            if (isStartTime) {
                dst?.let { startTime -> QvDeviceSummerTimeUtil.setStartTimeByWeekType(startTime, modifyDate) }
            } else {
                dst?.let { endTime -> QvDeviceSummerTimeUtil.setEndTimeByWeekType(endTime, modifyDate) }
            }
            correctTimeByWeekType(mContext, isStartTime, modifyDate)
            v?.showDaylightTimeSetting(deviceGeneralInfoState)
        }
    }

    /**
     * Evaluated on each access, so it follows every reload; null until a query succeeds or when
     * the device reports no dst.
     */
    private val dst: QvDeviceSummerTime?
        get() = deviceGeneralInfoState?.dst

    /**
     * Returns the live object, not a copy, so a caller that changes it changes what save sends.
     */
    override fun getDeviceGeneralInfoState(): QvDeviceGeneralSettingInfo? {
        return deviceGeneralInfoState
    }
}
