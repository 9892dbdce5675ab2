/*
 * Searches the LAN for a device before binding it as a channel, showing an animated countdown and
 * switching to a failure layout on timeout or when the intent lacks the needed extras. initView
 * reads two extras and asks the view model to start the search. startObserve forwards any IP the
 * view model posts to the device-add configuration flow with add type 3, and renders each
 * countdown tick. The start and fail layouts toggle the same views in opposite directions, so any
 * new view must be set in both.
 */
package com.taltalia.qvfun.device_setting.manage.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.core.export.RouterService
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceLanSearchBinding
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceVMActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBindAsChannelLanSearchActivity : BaseDeviceVMActivity<ActivityDeviceLanSearchBinding>() {

    private val viewModel: DeviceBindAsChannelLanSearchViewModel by viewModel()

    /**
     * Reached both when the extras are missing and when the countdown reports a timeout; the
     * animation is paused before it is hidden.
     */
    private fun showQueryFail() {
        binding.ivImg.pauseAnimation()
        setTitlebar(getString(R.string.key_device_config_five))
        binding.tvLanSearchText.visibility = View.GONE
        binding.tvTime.visibility = View.GONE
        binding.ivImg.visibility = View.GONE
        binding.llCongigFail.root.visibility = View.VISIBLE
        binding.btConfirm.visibility = View.VISIBLE
    }

    private fun showQueryStart() {
        binding.ivImg.setAnimation(R.raw.lottie_device_query_ids)
        binding.ivImg.playAnimation()
        binding.ivImg.visibility = View.VISIBLE
        binding.tvLanSearchText.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.llCongigFail.root.visibility = View.GONE
        binding.btConfirm.visibility = View.GONE
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_config_four))
        mTitleBar.rightImageButton.visibility = View.GONE

        val uid = intent.getStringExtra("intent_device_uid")
        val iotUid = intent.getStringExtra("intent_device_lan_search_uid")
        // Both extras are required, but only iotUid is searched for. uid is read again from the
        // intent when forwarding the IP. If either is missing, no search or countdown starts and
        // the failure layout shows at once.
        if (uid != null && iotUid != null) {
            showQueryStart()
            viewModel.getDeviceIp(iotUid)
        } else {
            showQueryFail()
        }
    }

    override fun startObserve() = viewModel.apply {
        // Each posted IP opens the device-add configuration. The uid passed on is the
        // "intent_device_uid" extra, not the searched iotUid.
        ipLiveData.observe(this@DeviceBindAsChannelLanSearchActivity) { ip ->
            RouterService.DeviceAdd { deviceAddService ->
                val addIntent = Intent().apply {
                    putExtra("intent_device_uid", this@DeviceBindAsChannelLanSearchActivity.intent.getStringExtra("intent_device_uid"))
                    putExtra("intent_device_add_type", 3)
                    putExtra("intent_bind_device_channel_ip", ip)
                }
                deviceAddService.startDeviceAddConfig(this@DeviceBindAsChannelLanSearchActivity, addIntent)
            }
        }

        countDownLiveData.observe(this@DeviceBindAsChannelLanSearchActivity) {
            // first marks the timeout. For example, Pair(false, 42) shows "42 s", while Pair(true,
            // 0) switches to the failure layout and leaves the last shown time hidden.
            if (it.first){
                showQueryFail()
            } else{
                binding.tvTime.text = "${it.second} s"
            }
        }
    }

    override fun getViewBinding() = ActivityDeviceLanSearchBinding.inflate(layoutInflater)

    override fun getBaseViewModel() = viewModel

    override fun initData() {}

}
