/*
 * Shows and edits one channel's weekly recording plan, with a record mode, a per-day time bar
 * list, a reset, copying to other channels and a channel picker. initData asks the view model for
 * the initial channel's plan, and planInfoLiveData returns a (Channel, VideoPlanInfoBean) pair
 * that fills the list and radio buttons and sets videoPlanInfo. Edits change videoPlanInfo and are
 * written into viewModel.qvDeviceRecordConfigInfo before saving. A day editor result can set
 * isRefreshStatus, and onResume then asks the view model to refresh once.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.databinding.PopupSelectChannelViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.SelectChannelAdapter
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.DeviceVideoPlanConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceVideoPlanVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanVBinding>() {

    private val viewModel: DeviceVideoPlanVViewModel by viewModel()

    /**
     * Pairs of label and state string; index 0 is the "whole" entry added by the copyInfoLiveData
     * observer, states are "true" or "false", and entries whose state is "null" are left alone by
     * the toggle.
     */
    val copyInfoList = mutableListOf<Pair<String, String>>()
    /**
     * Set from the day editor's result and cleared in onResume after a single refresh.
     */
    private var isRefreshStatus = false

    /**
     * Assigned only by the planInfoLiveData observer, so every handler checks isInitialized before
     * touching it.
     */
    private lateinit var videoPlanInfo: VideoPlanInfoBean

    var uid: String? = null
    private var mCopyAdapter: CopyViewAdapter? = null
    private var selectChannelAdapter: SelectChannelAdapter? = null
    /**
     * True when the intent extra "device_channel_list" is 1 or missing, because initData reads it
     * with a default of 1.
     */
    private var deviceTypeForIPC = false
    private var channelList: MutableList<Channel> = mutableListOf()
    /**
     * True in manual and stop modes; day rows then show a toast instead of opening the editor.
     */
    private var preventClick = false
    private var selectChannelView: BaseBottomPopupWindow? = null
    private var popupWindow: BaseBottomPopupWindow? = null

    private val adapter: MyTimeBarViewAdapter by lazy {
        MyTimeBarViewAdapter().apply {
            setItemClickListener(object : MyTimeBarViewAdapter.OnItemClick {
                override fun onClick(position: Int) {
                    if (preventClick) {
                        ToastUtils.showS(getString(R.string.key_video_plan_time_table))
                        return
                    }
                    // The editor gets the config through this shared AppVariate field, since the
                    // intent only carries the day index, uid and flag.
                    AppVariate.qvDeviceRecordConfigInfo = viewModel.qvDeviceRecordConfigInfo
                    myActivityLauncher.launch(Intent(this@DeviceVideoPlanVActivity, DeviceVideoPlanConfigVActivity::class.java).apply {
                        putExtra("intent_week_selected", position)
                        putExtra("intent_device_uid", uid)
                        putExtra("device_channel_list", deviceTypeForIPC)
                    })
                }
            })
        }
    }
    /**
     * Only result code 0xCA is handled; any other code leaves isRefreshStatus unchanged.
     */
    private val myActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 0xCA) {
            val result = it.data
            // A null data intent or a missing extra gives false, because equals on a null String?
            // receiver with a non-null argument is false.
            isRefreshStatus = result?.getStringExtra("result").equals(getString(R.string.sdk_ret_success))
        }
    }

    /**
     * Does nothing unless isPress is true, so mode changes made by setChecked are not saved; the
     * plan is copied into the view model's config and saved as a one-element list.
     */
    private fun saveData(isPress: Boolean) {
        if (isPress) {
            if (!::videoPlanInfo.isInitialized) return
            videoPlanInfo.updateQvDeviceRecordConfigInfo(viewModel.qvDeviceRecordConfigInfo)
            viewModel.saveVideoPlanInfo(listOf(viewModel.qvDeviceRecordConfigInfo)) {
                return@saveVideoPlanInfo
            }
        }
    }

    /**
     * The adapter is built and attached once; later calls only pass the current list to
     * setDataNotify.
     */
    private fun setCopyAdapter(rvCopy: RecyclerView) {
        if (mCopyAdapter == null) {
            // Flips every selectable entry according to the state of the first ("whole") entry
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                // Example: [whole "true", A "true", B "null", C "false"] reads "true" from index
                // 0, so whole, A and C become "false" and B stays "null"; with whole "false", all
                // non-"null" entries become "true".
                val size = copyInfoList.size
                var value = "false"
                for (index in 0 until size) {
                    if (index == 0) value = copyInfoList[index].second
                    if (copyInfoList[index].second != "null") {
                        if (value == "true") {
                            copyInfoList[index] = Pair(copyInfoList[index].first, "false")
                        } else {
                            copyInfoList[index] = Pair(copyInfoList[index].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            rvCopy.layoutManager = linearLayoutManager
            rvCopy.adapter = mCopyAdapter
            // Passes copyInfoList to the new adapter once more through setStatusArray, after it is
            // attached.
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    /**
     * setCompoundDrawables uses the bounds as given, so each drawable gets explicit 50 by 50
     * bounds before it is placed at the end of its button.
     */
    private fun setDrawEnd(vararg radioButton: RadioButton) {
        for (view in radioButton) {
            val drawable = resources.getDrawable(R.drawable.selector_checkbox2)
            drawable.setBounds(Rect(0, 0, 50, 50))
            view.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * The popup is created once; when it is reused the adapter is refreshed, because the observer
     * may have rebuilt copyInfoList since it was last shown.
     */
    private fun showPopView() {
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow?.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            popupWindow?.show()
        }
    }

    /**
     * A new popup is built on each call; the current channel number is parsed from tvChannelName,
     * so that text must be an integer or toInt throws.
     */
    private fun showSelectChannelPopView() {
        selectChannelView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createSelectChannelView(binding.tvChannelName.text.toString().toInt())
            }
        }
        selectChannelView?.show()
    }

    /**
     * With a colon the part after the first colon is shown, e.g. "CH:3" shows "3"; otherwise IPC
     * devices show "1" and others show channelNo.
     */
    private fun Channel.updateSelectedChannel() {
        if (chanName.contains(":")) {
            binding.tvChannelName.text = chanName.split(":")[1]
        } else if (deviceTypeForIPC) {
            binding.tvChannelName.text = "1"
        } else {
            binding.tvChannelName.text = channelNo.toString()
        }
    }

    /**
     * Save sends the whole copyInfoList, including the "whole" entry at index 0, to the view
     * model; the popup closes when hidePopWindow fires.
     */
    fun createCopyListView(): View {
        return PopupCopyViewBinding.inflate(LayoutInflater.from(mContext)).apply {
            setCopyAdapter(rvMain)
            btSave.setOnClickListener {
                viewModel.copyChannel(copyInfoList)
            }
        }.root
    }

    /**
     * Picking a channel requests that channel's plan and dismisses the picker; the result comes
     * back through planInfoLiveData.
     */
    fun createSelectChannelView(channelNum: Int): View {
        return PopupSelectChannelViewBinding.inflate(LayoutInflater.from(mContext)).apply {
            tvTitle.text = getString(R.string.key_video_program_channel)
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            selectChannelAdapter =
                SelectChannelAdapter(channelList, channelNum) {
                    viewModel.getDeviceRecordPlanInfo(it)
                    selectChannelView?.dismiss()
                }
            selectChannelAdapter?.setData(channelList, channelNum)
            rvMain.layoutManager = linearLayoutManager
            rvMain.adapter = selectChannelAdapter
        }.root
    }

    override fun initData() {
        // When offline, the overlay is shown and nothing is loaded, so videoPlanInfo stays unset
        // and the guarded handlers do nothing.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        uid = intent.getStringExtra("intent_device_uid")
        if (intent.getIntExtra("device_channel_list", 1) == 1) deviceTypeForIPC = true
        viewModel.getDeviceRecordPlanInfo(viewModel.getInitChannel())
        channelList = viewModel.getChannelList().toMutableList()
        // removeIf needs API 24, so on older versions the channel list keeps channels without
        // isFishEyeEnable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            channelList.removeIf { !it.isFishEyeEnable }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_video_schedule_video_program))
        setRightBackBtn()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.apply {
            rvMain.layoutManager = linearLayoutManager
            rvMain.adapter = adapter
            val rbConfig = binding.rbConfig
            val rbManual = binding.rbManual
            val rbClose = binding.rbClose
            setDrawEnd(rbConfig, rbManual, rbClose)
            // Maps the checked button to the recordControl string and the click lock; checked ids
            // other than these three leave both unchanged.
            rgType.setOnCheckedChangeListener { _, checkedId ->
                if (!this@DeviceVideoPlanVActivity::videoPlanInfo.isInitialized) return@setOnCheckedChangeListener
                // The button is looked up so that isPressed can tell a user tap from a
                // programmatic check.
                val radioButton: View = binding.rgType.findViewById(checkedId)
                when (checkedId) {
                    R.id.rb_config -> {
                        videoPlanInfo.recordControl = "schedule"
                        preventClick = false
                    }

                    R.id.rb_manual -> {
                        videoPlanInfo.recordControl = "manual"
                        preventClick = true
                    }

                    R.id.rb_close -> {
                        videoPlanInfo.recordControl = "stop"
                        preventClick = true
                    }
                }
                // Only save when the change comes from the user, not from setChecked
                saveData(radioButton.isPressed)
            }
            btCopy.setOnClickListener {
                showPopView()
            }
            // Example: start "08:30:00" has a two-digit hour and becomes "00:00:00", while
            // "8:30:0" becomes "0:0:0"; every end becomes "23:59:59", and only the first period of
            // each day keeps enabled types.
            btReset.setOnClickListener {
                if (!this@DeviceVideoPlanVActivity::videoPlanInfo.isInitialized) return@setOnClickListener
                // Reset every day to a single full-day period, keeping the time format of the device
                for (day in videoPlanInfo.planDayList) {
                    val size = day.periodList.size
                    for (i in 0 until size) {
                        if (day.periodList[i].startTime.split(":")[0].length > 1) {
                            day.periodList[i].startTime = "00:00:00"
                        } else {
                            day.periodList[i].startTime = "0:0:0"
                        }
                        day.periodList[i].endTime = "23:59:59"
                        if (i == 0) {
                            // For IPC or fish devices the first type flag is off; otherwise all
                            // three are on.
                            if (deviceTypeForIPC || DeviceManager.getDevice(uid).isFishDevice()) {
                                day.periodList[i].typeEnableList =
                                    arrayOf(false, true, true).asList()
                            } else {
                                day.periodList[i].typeEnableList =
                                    arrayOf(true, true, true).asList()
                            }
                        } else {
                            day.periodList[i].typeEnableList =
                                arrayOf(false, false, false).asList()
                        }
                    }
                }
                // The reset is only applied locally and redrawn here; it is not sent through
                // saveData.
                viewModel.modifyQvDeviceRecordConfigInfo()
                adapter.setData(videoPlanInfo.planDayList)
            }
            btSave.setOnClickListener {
                saveData(true)
            }
            // The picker opens only after a plan has filled in the channel name.
            rlChannel.setOnClickListener {
                if (binding.tvChannelName.text.toString().isNotEmpty()) {
                    showSelectChannelPopView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so each editor result causes one refresh.
        if (isRefreshStatus) {
            isRefreshStatus = false
            viewModel.refresh()
        }
    }

    override fun getViewBinding(): DeviceActivityVideoPlanVBinding =
        DeviceActivityVideoPlanVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        planInfoLiveData.observe(this@DeviceVideoPlanVActivity) {
            // The channel number is read before the pair's fields are applied, and the channel
            // info request is made last.
            val channelNum = it.first.channelNo
            it.first.updateSelectedChannel()
            videoPlanInfo = it.second
            adapter.setData(it.second.planDayList)
            val status = it.second.recordControl
            // These calls fire the rgType listener, but isPressed is false then, so they never
            // trigger a save.
            setChecked(binding.rbConfig, "schedule" == status)
            setChecked(binding.rbManual, "manual" == status)
            setChecked(binding.rbClose, "stop" == status)
            viewModel.getChannelNumInfo(channelNum)
        }
        // Rebuilds the list in place so that the adapter sharing it sees the new data.
        copyInfoLiveData.observe(this@DeviceVideoPlanVActivity) {
            copyInfoList.clear()
            // Example: a single incoming entry gives [whole "true", entry]; two or more give
            // [whole "false", entries...].
            if (it.size == 1) {
                copyInfoList.add(Pair(getString(R.string.key_video_plan_whole), "true"))
            } else {
                copyInfoList.add(Pair(getString(R.string.key_video_plan_whole), "false"))
            }
            copyInfoList.addAll(it)
        }
        hidePopWindow.observe(this@DeviceVideoPlanVActivity) {
            popupWindow?.dismiss()
        }
    }

    /**
     * Setting isChecked on a button in rgType also fires the group's checked-change listener.
     */
    fun setChecked(radioButton: RadioButton, isChecked: Boolean) {
        radioButton.isChecked = isChecked
    }

}
