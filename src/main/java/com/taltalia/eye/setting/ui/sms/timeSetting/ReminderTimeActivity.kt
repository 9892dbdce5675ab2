/*
 * Edits the SMS alarm time windows of one channel of a device. The windows field mirrors the
 * list's rows, and editing holds the window the form shows. A tap loads a window and save then
 * updates it; with editing null, save adds a new window. After any success the form is cleared and
 * the list is read again.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.os.Bundle
import android.widget.ArrayAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemWeekDayBinding
import com.taltalia.eye.setting.databinding.SettingActivityReminderTimeBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The SMS alarm time windows of a device's channel (intent_device_channel_num, the first by default): a
 * tap on a window loads it to be changed, a long press deletes it, and save adds or changes one.
 */
class ReminderTimeActivity : BaseDeviceVMActivity<SettingActivityReminderTimeBinding>() {

    private val viewModel: ReminderTimeViewModel by viewModel()
    private val days = ArrayList<ItemWeekDayBinding>()
    private var windows: List<QvQueryDeviceSMSAlarmTimeInfo> = emptyList()
    private var editing: QvQueryDeviceSMSAlarmTimeInfo? = null
    private val channelNo by lazy { intent.getIntExtra("intent_device_channel_num", 1) }
    /**
     * Falls back to the device uid when no INTENT_ID extra is given.
     */
    private val pushDeviceId by lazy { intent.getStringExtra(DeviceSmsViewModel.INTENT_ID) ?: deviceUid }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.apply {
            alarmTimeList.observe(this@ReminderTimeActivity) { list ->
                windows = list
                val names = resources.getStringArray(R.array.setting_week_days)
                binding.lvTime.adapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_1,
                    list.map { w -> "${w.startTime} - ${w.endTime} " + w.weekCycle.joinToString(" ") { names[it - 1] } })
            }
            resSuccess.observe(this@ReminderTimeActivity) {
                if (it) {
                    // Clearing the form first sets editing to null, so the next save adds a window
                    // instead of changing the one just saved.
                    load(null)
                    initData()
                }
            }
        }
        return viewModel
    }

    override fun getViewBinding() = SettingActivityReminderTimeBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms_time))
        resources.getStringArray(R.array.setting_week_days).forEach { name ->
            days += ItemWeekDayBinding.inflate(layoutInflater, binding.llWeek, true).apply {
                tvDay.text = name
                tvDay.setOnClickListener { tvDay.isSelected = !tvDay.isSelected }
            }
        }
        // The list has no header, so position indexes windows directly; both are set in the same
        // observer.
        binding.lvTime.setOnItemClickListener { _, _, position, _ -> load(windows[position]) }
        binding.lvTime.setOnItemLongClickListener { _, _, position, _ ->
            viewModel.deleteSMSAlarmTime(windows[position].id)
            // Returning true consumes the long press, so no item click follows to load the window
            // being deleted.
            true
        }
        binding.btSave.setOnClickListener { save() }
    }

    override fun initData() {
        viewModel.querySMSAlarmTime(channelNo, deviceUid, pushDeviceId)
    }

    /** Shows the window in the form to be changed, or an empty form for a new one. */
    private fun load(window: QvQueryDeviceSMSAlarmTimeInfo?) {
        editing = window
        binding.etStart.setText(window?.startTime ?: "")
        binding.etEnd.setText(window?.endTime ?: "")
        days.forEachIndexed { i, day -> day.tvDay.isSelected = window?.weekCycle?.contains(i + 1) == true }
    }

    private fun save() {
        val start = binding.etStart.text.toString().trim()
        val end = binding.etEnd.text.toString().trim()
        val week = days.indices.filter { days[it].tvDay.isSelected }.map { it + 1 }
        if (start.isEmpty() || end.isEmpty() || week.isEmpty()) {
            showMessage(R.string.key_alarm_sms_time_incomplete)
            return
        }
        val window = editing
        if (window == null) {
            // A new window covers the events known for the channel (none read yet: an empty list).
            val events = DeviceManager.getInstance().alarmEventMap["${deviceUid}_$channelNo"].orEmpty().map { it.eventType }
            viewModel.addSMSAlarmTime(pushDeviceId, deviceUid, channelNo, start, end, week, events)
        } else {
            // A changed window keeps its event types and enabled flag; only the span and the days
            // come from the form.
            viewModel.updateSMSAlarmTime(window.id, start, end, week, window.alarmTypes, window.timeEnable)
        }
    }
}
