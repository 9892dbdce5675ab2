/*
 * Shows one device channel's alarm sound files and lets the user pick, delete or record them. Each
 * resume re-queries the list through the view model when the network is up. The observers then
 * store the device's free space, file count limit and name length limit, and fill the adapter.
 * Picking and deleting in the list both go through saveAlarmVoice to the view model. The add
 * button exists only when the "index" extra is 1, and the limits from the latest query decide
 * whether it opens the recording screen.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

// 设备配置-报警语音报警声音设置
class DeviceAlarmVoiceControlActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>() {
    private val viewModel by viewModel<DeviceAlarmVoiceControlViewModel>()
    private var uId: String? = null;
    private var channelNo = 0
    private var channelAlarmVoice = 0
    private var alarmVoiceAdapter: DeviceAlarmVoiceAdapter? = null
    /**
     * Stays 0 until the first query result arrives, so before that the add button always refuses
     * to record (0 <= 160000).
     */
    private var freespace: Long = 0
    private var maxSize = 0
    private var fileCountFull = false
    /**
     * Kept so that a later selection update can redraw the adapter with the same list without a
     * new query.
     */
    private var fileList: MutableList<QvDeviceAlarmVoiceInfo.File>? = null

    override fun initData() {
        // Calling toString on a missing extra gives the text "null", so uId is never null after
        // this line.
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 1)
        // Stored in the view model so that its retry can query the same channel again.
        viewModel.channelNo1.value = channelNo
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_voice_setting))
        // Only index 1 gets the add button; any other value shows the list without it.
        channelAlarmVoice = intent.getIntExtra("index", 0)
        when(channelAlarmVoice){
            1 -> {
                setRightBtn(R.drawable.selector_add_dev) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setRightBtn
                    }
                    // The gates run in this order: file count, Android version, free space, and
                    // the record-audio permission wraps all of them.
                    QvPermissionUtils.recordAudio(mContext) tagret@ {
                        if (fileCountFull) {
                            ToastUtils.showL(getString(R.string.key_record_sound_file_max_count))
                            return@tagret
                        }
                        // Below Android O (API 26) recording is refused before any space check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            ToastUtils.showL(getString(R.string.key_record_not_support))
                            return@tagret
                        }
                        // Free space must be strictly above 160000, for example 160000 is refused
                        // and 160001 passes.
                        if (freespace <= 160000L) {
                            ToastUtils.showL(getString(R.string.key_record_message_file_no_space))
                            return@tagret
                        }
                        val intent = Intent(mContext, DeviceSoundMessageConfigActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        // The recording screen gets the free space as its capacity and maxSize as
                        // its name limit, both from the last query.
                        intent.putExtra("alarm_sound_max_capacity", freespace)
                        intent.putExtra("DevChNo", channelNo)
                        intent.putExtra("maxNameSize", maxSize)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Querying on every resume refreshes the list after the user returns from the recording
     * screen; offline, the load is marked failed and no query is made.
     */
    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        viewModel.queryAlarmVoiceList(channelNo)
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            alarmVoiceInfo.observe(this@DeviceAlarmVoiceControlActivity) {
                freespace = it.freespace
                // For example, filenum 5 with filemax 5 sets the flag, and the add button then
                // shows the max-count message.
                fileCountFull = it.filenum >= it.filemax
                maxSize = it.namemax
                // A null file list leaves the adapter untouched, but the space and limits above
                // are still updated.
                it.fileList?.also { fileArray ->
                    fileList = fileArray as MutableList<QvDeviceAlarmVoiceInfo.File>?
                    initAdapter(it.alarmlink, fileArray)
                }
            }
            notifySelectItem.observe(this@DeviceAlarmVoiceControlActivity) {
                // After a successful selection, the chosen name is passed as the new link with the
                // stored list, so the adapter can mark it without a new query.
                alarmVoiceAdapter?.setData(it, fileList)
            }
        }
        return viewModel
    }

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding =
        DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    private fun initAdapter(alarmLink: String, list: MutableList<QvDeviceAlarmVoiceInfo.File>) {
        // The adapter, layout manager and divider are set up once; later results only replace the
        // data, so the divider is never added twice.
        if (alarmVoiceAdapter == null) {
            // ctrl 6 selects the sound, ctrl 3 deletes it
            alarmVoiceAdapter = DeviceAlarmVoiceAdapter(list, { name ->
                saveAlarmVoice(6, name)
            }, {name, position ->
                val dialog = MyDialog2(mContext)
                dialog.setMessage(getString(R.string.key_record_delete_alarm_sound))
                dialog.setPositiveClickListener(R.string.ok) {
                    // When offline, the dialog stays open and nothing is sent.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setPositiveClickListener
                    }
                    saveAlarmVoice(3, name)
                    dialog.dismiss()
                }
                dialog.setNegativeClickListener(R.string.key_cancel) {
                    dialog.dismiss()
                }
                dialog.show()
            }).apply {
                alarmlink = alarmLink
            }
            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            val divider = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)?.apply {
                divider.setDrawable(this)
            }
            binding.rvList.addItemDecoration(divider)
            binding.rvList.adapter = alarmVoiceAdapter
        }else{
            alarmVoiceAdapter?.setData(alarmLink, list)
        }

    }

    /**
     * Builds the request from the current channel, the control code and the file name, then hands
     * it to the view model.
     */
    private fun saveAlarmVoice(value: Int, string: String) {
        val info = QvAlarmVoiceInfo().apply {
            id = channelNo
            ctrl = value
            name = string
        }
        viewModel.setAlarmVoiceList(info)
    }

}
