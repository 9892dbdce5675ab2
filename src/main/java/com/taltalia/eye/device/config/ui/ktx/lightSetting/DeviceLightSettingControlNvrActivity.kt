/*
 * Shows a list of the channels of one device that report fill light support, for the device whose
 * uid arrives in the launch intent. The device's channel count goes into the view model, and if
 * the network is up, channels 1 through that count are queried one after another. startObserve
 * registers observers on the view model's response LiveData. Each success response adds one
 * Channel, re-sorts the list by number and pushes it to the adapter. An error of -10007 shows the
 * network-unavailable overlay, and its retry button clears the list and queries every channel
 * again.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrLightSettingControlBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter.NvrSelectChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.openapi.QvVariates
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLightSettingControlNvrActivity :
    BaseDeviceVMActivity<ActivityDeviceNvrLightSettingControlBinding>() {
    val viewModel: DeviceLightSettingViewModel by viewModel()
    /**
     * Holds one Channel per success response; only the retry button clears it.
     */
    private val channelList = mutableListOf<Channel>()
    private var selectChannelAdapter: NvrSelectChannelAdapter? = null
    private lateinit var uId: String
    private lateinit var linearManager: LinearLayoutManager
    private var deviceName = ""

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        // Without a uid, no device lookup or query happens.
        if (TextUtils.isEmpty(uId)) {
            return
        }

        val device = QvVariates.getDevice(uId)

        device?.let {
            // Set before the network check, so the channel count is stored even when offline.
            viewModel.deviceFillLightChannel.value = it.channelNum
        }
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            showOrHideLoading(false)
            return
        } else {
            // Swallow touches so the views underneath the overlay stay inactive
            binding.clNetworkUnavailable.root.setOnTouchListener { _, _ ->
                true
            }
        }
        device?.let {
            deviceName = it.devName
            // Blocks until every per-channel query has been awaited.
            runBlocking {
                queryDeviceLightingSupport(it.channelNum)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            deviceIsSupportFillLightModeResp.observe(this@DeviceLightSettingControlNvrActivity) {
                viewModel.showOrHideLoading(false)
                val channel = Channel()
                channel.cid = uId
                // The response id must parse as an integer, or parseInt throws. For example,
                // device "Cam" with id "3" gives channelNo 3 and name "Cam:3".
                channel.channelNo = Integer.parseInt(it.id)
                channel.chanName = deviceName  + ":" + it.id
                channelList.add(channel)
                // Keeps the list ordered by channel number whatever order the responses arrive in,
                // so 3, 1, 2 is shown as 1, 2, 3.
                channelList.sortBy { channel ->
                    channel.channelNo
                }
                // A success hides the overlay that an offline start or an earlier error may have
                // shown.
                binding.clNetworkUnavailable.root.visibility = View.GONE
                selectChannelAdapter?.setNewData(channelList)
            }
            deviceIsSupportFillLightModeRespError.observe(this@DeviceLightSettingControlNvrActivity) {
                // Only this code shows the overlay; any other error just stops the loading
                // indicator.
                if (it == -10007) {
                    binding.clNetworkUnavailable.root.visibility = View.VISIBLE
                }
                viewModel.showOrHideLoading(false)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_light_setting))
        setRightBackBtn()
        linearManager = LinearLayoutManager(this)
        linearManager.orientation = RecyclerView.VERTICAL
        showOrHideLoading(true)
        binding.deviceElvChannelList.apply {
            layoutManager = linearManager
            // The adapter is created once and reused if initView runs again.
            if (selectChannelAdapter == null) {
                selectChannelAdapter = NvrSelectChannelAdapter()
            }
            adapter = selectChannelAdapter
        }
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            val device = QvVariates.getDevice(uId)
            device?.let {
                deviceName = it.devName
                // Clearing first stops channels listed by the previous run from appearing twice
                // after the responses come back.
                channelList.clear()
                runBlocking {
                    queryDeviceLightingSupport(device.channelNum)
                }
            }
        }
    }

    // Queries the fill light support of channels 1..count one after another
    suspend fun queryDeviceLightingSupport(count: Int) {
        // A zero or negative count sends no query.
        if (1 > count) {
            return
        }
        // Each query is awaited before the next starts, so a count of 4 sends channels 1, 2, 3 and
        // 4 in order.
        for (i in 1..count) {
            val job = GlobalScope.async {
                viewModel.queryDeviceLightingSupport(i)
            }
            job.await()
        }
    }

    override fun getViewBinding(): ActivityDeviceNvrLightSettingControlBinding {
        return ActivityDeviceNvrLightSettingControlBinding.inflate(layoutInflater)
    }
}
