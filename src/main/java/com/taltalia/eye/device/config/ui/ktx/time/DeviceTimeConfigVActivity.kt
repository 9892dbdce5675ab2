/*
 * Shows and edits a device's time settings: time zone, device clock and daylight saving time
 * (DST). The view model loads the device's general settings and publishes them through LiveData.
 * The observers in startObserve render that data through showDeviceTimeConfigView and
 * showDaylightTimeSetting. Row clicks open one of three pickers or a mode popup, and their
 * callbacks hand the chosen value back to the view model, which publishes updated state. Saving
 * sends the displayed device time to the view model, and the screen closes once the modify result
 * is observed.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityTimeConfigVBinding
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class DeviceTimeConfigVActivity : BaseDeviceVMActivity<DeviceActivityTimeConfigVBinding>(), DeviceTimeConfigVContract.View {
    /**
     * Koin supplies this view model, and getBaseViewModel and startObserve return the same
     * instance to the base class.
     */
    private val viewModel: DeviceTimeConfigVViewModel by viewModel()

    private lateinit var pvTimeZone: OptionsPickerView<TimeZoneBean>
    private lateinit var pvDateTime: CustomTimePickerView
    private lateinit var pvWeekTime: WeekTimePickerView
    /**
     * The start and end DST rows share this flag: each click sets it before opening a picker, and
     * the picker callbacks in initTimePicker read it when a value is confirmed. That lets the same
     * two pickers serve both boundaries.
     */
    private var isSelectStartTime = false
    private lateinit var pwDstType: BottomItemPopupWindow

    companion object {
        /**
         * Only the device time row sets this to true, and every other row sets it to false. It
         * lives in the companion, so it outlives this instance, and nothing in this class reads
         * it.
         */
        var itemDeviceTimeStatus = false
    }

    /**
     * Marks that the first time info has been rendered; after that, the two values below stay
     * fixed.
     */
    private var firstRequestTimeZone = false
    /**
     * Holds the time zone from the first response with its first three characters removed, and
     * later zone changes convert from this baseline.
     */
    private var defaultTimeZone = ""
    /**
     * Holds the device clock from the first response, trimmed to minutes. The time shown after any
     * zone change is derived from it, so repeated changes do not compound.
     */
    private var defaultDeviceTime = ""

    override fun getViewBinding(): DeviceActivityTimeConfigVBinding {
        return DeviceActivityTimeConfigVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // With no network, the overlay is shown and neither the query nor the date and week
        // pickers are created.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            showMessage(R.string.key_network_unavailable)
            return
        }
        viewModel.queryDeviceTimeConfigInfo()
        initTimePicker()
    }

    private fun initTimePicker() {
        val type = 1
        // The Persian calendar is used only when the app config flag is on; otherwise the picker
        // uses Gregorian.
        val calendarMode =
            if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN
        // Both the device time row and date-type DST boundaries open this picker. Its confirm
        // callback always forwards to setDstTimeByDateType with the current isSelectStartTime.
        pvDateTime = PickerViewHelper.createTimePick(mContext, type, calendarMode) { date, _ ->
            viewModel.setDstTimeByDateType(isSelectStartTime, date)
        }
        // Week-type DST boundaries use this picker, and the chosen bean goes to the view model
        // along with which boundary is being edited.
        pvWeekTime = PickerViewHelper.createWeekTimePicker(mContext) { bean, _ ->
            viewModel.setDstTimeByWeekType(mContext, isSelectStartTime, bean)
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_time_config))
        initTimeZonePicker()
        initSelectDstTypePopupWindow()
        initListener()
    }

    private fun initListener() {
        // The network-unavailable overlay consumes all touches so the content below stays inactive
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        setClickEvent(
            binding.ovTimeZone,
            binding.ovDeviceTime,
            binding.ovDstSwitch,
            binding.ovDstSwitch,
            binding.ovDstMode,
            binding.ovDstStartTime,
            binding.ovDstEndTime,
            binding.btSave
        ) {
            when (it) {
                binding.ovTimeZone -> {
                    itemDeviceTimeStatus = false
                    // Does nothing until the view model holds settings, and the picker is
                    // preselected from the stored zone.
                    viewModel.deviceGeneralInfo?.run { showSelectTimeZoneDialog(timeZone) }
                }

                binding.ovDeviceTime -> {
                    itemDeviceTimeStatus = true
                    // The picker is seeded by parsing the text currently shown, so it starts from
                    // a time already converted for a new zone. If there is no text, nothing opens.
                    binding.ovDeviceTime.subName?.let {
                        pvDateTime.setDate(QvDeviceSummerTimeUtil.getcalendarWhenDateType(it))
                        pvDateTime.show()
                    }
                }

                binding.ovDstSwitch -> {
                    itemDeviceTimeStatus = false
                    viewModel.switchDstEnable()
                }

                binding.ovDstMode -> {
                    itemDeviceTimeStatus = false
                    pwDstType.show()
                }

                binding.ovDstStartTime -> {
                    itemDeviceTimeStatus = false
                    isSelectStartTime = true
                    // No dialog opens while the settings or their DST block are missing.
                    viewModel.deviceGeneralInfo?.dst?.let { showSelectDstTimeDialog(it) }
                }

                binding.ovDstEndTime -> {
                    itemDeviceTimeStatus = false
                    isSelectStartTime = false
                    viewModel.deviceGeneralInfo?.dst?.let { showSelectDstTimeDialog(it) }
                }

                binding.btSave -> {
                    // Connectivity is checked again here because it may have dropped after
                    // initData.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    // Sends the shown text rather than a stored value, so whatever time is
                    // displayed after a zone change or picker edit is what gets saved.
                    viewModel.modifyDeviceTimeConfig(binding.ovDeviceTime.subName)
                }
            }
        }
    }

    private fun initSelectDstTypePopupWindow() {
        // The Title and Cancel items have no action. The two mode items pass the same "date" and
        // "week" strings that showDaylightTimeSetting and showSelectDstTimeDialog compare against.
        pwDstType = BottomItemPopupWindow(mContext).addItemAction(
            PopItemAction(getString(R.string.key_device_select_mode), PopItemAction.PopItemStyle.Title)
        ).addItemAction(
            PopItemAction(R.string.key_device_dst_mode_by_date) {
                viewModel.switchDstType("date")
            }
        ).addItemAction(
            PopItemAction(R.string.key_device_dst_mode_by_week) {
                viewModel.switchDstType("week")
            }
        ).addItemAction(
            PopItemAction(getString(R.string.cancel), PopItemAction.PopItemStyle.Cancel)
        )
    }

    override fun showDeviceTimeConfigView(deviceGeneralSettingInfo: QvDeviceGeneralSettingInfo?) {
        deviceGeneralSettingInfo?.run {
            // The zone's display name comes from the picker data, so the row matches the picker's
            // entries.
            binding.ovTimeZone.subName = CustomPickerViewData.getTimeZoneItem(
                mContext,
                timeZone
            ).name

            if (!firstRequestTimeZone){
                // substring(3) drops the first three characters and keeps the rest as the zone for
                // later conversion.
                deviceGeneralSettingInfo.timeZone?.let { defaultTimeZone = it.substring(3, it.length) }
                firstRequestTimeZone = true
                // Replacing "t" with a space keeps the length unchanged, so the index of the last
                // ":" taken from the original string still marks the cut, dropping the seconds.
                // No colon makes lastIndexOf return -1 and the substring call throw.
                defaultDeviceTime = dateTime
                    ?.replace("t", " ")
                    ?.substring(0, dateTime.lastIndexOf(":"))?: ""
                binding.ovDeviceTime.subName = defaultDeviceTime
            }else{
                // Later responses keep the first device time and convert it from the first zone to
                // the new one, with three characters also stripped from the new zone. If the new
                // zone is null, null is passed.
                binding.ovDeviceTime.subName = QvDateTimeUtil.convertTimeZone(defaultDeviceTime,defaultTimeZone, deviceGeneralSettingInfo.timeZone?.substring(3))
            }
        }
    }

    override fun showDaylightTimeSetting(deviceGeneralSettingInfo: QvDeviceGeneralSettingInfo?) {
        deviceGeneralSettingInfo?.dst?.run {
            binding.ovDstSwitch.setSwitchStatus(this.isEnabled)
            // The start, end and mode rows sit inside this container, so they are hidden while DST
            // is off.
            binding.llDstSetting.visibility = if (isEnabled) View.VISIBLE else View.GONE
            binding.ovDstMode.setSubName(
                if (this.isTypeByDate) R.string.key_device_dst_mode_by_date
                else R.string.key_device_dst_mode_by_week
            )

            val startTime: String
            val endTime: String
            // Any type other than "date" is treated as week type. The flag set here is only a
            // default, since the start and end rows overwrite it before opening a picker.
            if ("date" == this.type) {
                isSelectStartTime = true
                startTime = QvDeviceSummerTimeUtil.getStartTimeStrByDateFormat(this)
                endTime = QvDeviceSummerTimeUtil.getEndTimeStrByDateFormat(this)
            } else {
                isSelectStartTime = false
                startTime = QvDeviceSummerTimeUtil.getStartTimeStrByWeekFormat(mContext, this)
                endTime = QvDeviceSummerTimeUtil.getEndTimeStrByWeekFormat(mContext, this)
            }
            binding.ovDstStartTime.subName = startTime
            binding.ovDstEndTime.subName = endTime
        }
    }

    override fun showSelectDstTimeDialog(dst: QvDeviceSummerTime) {
        if ("date" == dst.type) {
            // For example, editing the end boundary of a date-type rule seeds the date picker with
            // the end calendar.
            val calendar: Calendar = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartCalendarWhenDateType(dst)
            } else {
                QvDeviceSummerTimeUtil.getEndCalendarWhenDateType(dst)
            }
            pvDateTime.setDate(calendar)
            pvDateTime.show()
        } else {
            // For week-type rules, the week picker is seeded with a bean built from the rule. The
            // user's choice comes back through setDstTimeByWeekType.
            val weekTime: WeekTimeBean = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartWeekTimeWhenWeekType(App.context, dst)
            } else {
                QvDeviceSummerTimeUtil.getEndWeekTimeWhenWeekType(App.context, dst)
            }
            pvWeekTime.setWeekTime(weekTime)
            pvWeekTime.show()
        }
    }

    override fun showSelectTimeZoneDialog(timeZone: String?) {
        // The matching item's id is used as the option index to preselect.
        val itemId = CustomPickerViewData.getTimeZoneItem(mContext, timeZone).id
        pvTimeZone.setSelectOptions(itemId)
        pvTimeZone.show()
    }

    private fun initTimeZonePicker() {
        // Only the first option index is used, and it is passed to the view model along with the
        // context.
        pvTimeZone = PickerViewHelper.createTimeZonePicker(mContext) { options, _, _, _ ->
            viewModel.setTimeZone(mContext, options)
        }
    }


    override fun startObserve(): KtxBaseViewModel {
        // General info drives the DST rows, while deviceTimeInfoState drives the zone and clock
        // rows.
        viewModel.deviceGeneralInfoState.observe(this) {
            showDaylightTimeSetting(it)
        }

        viewModel.deviceTimeInfoState.observe(this) {
            showDeviceTimeConfigView(it)
        }

        // Updates the clock text directly, and that text is later parsed to seed the picker and
        // sent on save.
        viewModel.deviceDeviceTimeClickState.observe(this) {
            binding.ovDeviceTime.subName = it
        }

        // Any emission closes the screen, whatever its value.
        viewModel.modifyDeviceTimeConfig.observe(this){
            finish()
        }

        return viewModel
    }

}
