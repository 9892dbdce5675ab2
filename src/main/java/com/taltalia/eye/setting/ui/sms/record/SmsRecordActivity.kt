/*
 * Shows a device's SMS alarm records and keeps the local list, records, in step with the view
 * model's answers. The adapter is built lazily around that same list, so each observer edits
 * records and then tells the adapter to redraw. The adapter's item selector hands a record's id
 * and position to the view model, and deleteState then delivers a position, which is removed from
 * records.
 */
package com.taltalia.eye.setting.ui.sms.record

import android.os.Bundle
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivitySmsRecordBinding
import com.taltalia.eye.setting.ui.sms.adapter.RecordSmsAdapter
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A device's SMS alarm records: a long press deletes one, the title bar's button deletes all. */
class SmsRecordActivity : BaseDeviceVMActivity<SettingActivitySmsRecordBinding>() {

    val viewModel: RecordViewModel by viewModel()
    /**
     * Shared with the adapter by reference and changed only in the observers below.
     */
    private val records = ArrayList<QvSMSAlarmRecordInfo>()
    private val adapter by lazy { RecordSmsAdapter(this, records) }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.apply {
            alarmRecordList.observe(this@SmsRecordActivity) {
                records.clear()
                records.addAll(it)
                adapter.notifyDataSetChanged()
            }
            deleteState.observe(this@SmsRecordActivity) {
                // it is a position into records and must still point at the row that was deleted.
                records.removeAt(it)
                adapter.notifyDataSetChanged()
            }
            deleteStateAll.observe(this@SmsRecordActivity) {
                records.clear()
                adapter.notifyDataSetChanged()
            }
        }
        return viewModel
    }

    override fun getViewBinding() = SettingActivitySmsRecordBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms_records))
        setRightBtn(R.drawable.selector_delete_all) { viewModel.deleteSMSAlarmRecordAll() }
        adapter.setOnItemSelectorListener { position, id -> viewModel.deleteSMSAlarmRecord(listOf(id), position) }
        binding.lvRecord.adapter = adapter
    }

    override fun initData() {
        // Only the device uid is set on the request; its other fields keep their defaults.
        viewModel.querySMSRecord(QvSmsRecordReq(deviceId = deviceUid))
    }
}
