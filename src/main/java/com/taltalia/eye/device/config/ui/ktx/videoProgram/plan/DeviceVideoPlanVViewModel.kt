package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo

/** View model of the recording schedule: one channel's plan read from the device, saved, and copied to other channels. */
class DeviceVideoPlanVViewModel : BaseDeviceViewModel() {

    /** The plan of the channel shown, as the device gave it; saves send it. */
    var qvDeviceRecordConfigInfo = QvDeviceRecordConfigInfo()
    val planInfoLiveData = MutableLiveData<Pair<Channel, VideoPlanInfoBean>>()
    /** The channels that the plan can be copied to, each as (name, "true" | "false"; "null" for the channel shown). */
    val copyInfoLiveData = MutableLiveData<List<Pair<String, String>>>()
    val hidePopWindow = MutableLiveData<Boolean>()
    private var channel: Channel? = null
    private var planInfo: VideoPlanInfoBean? = null

    /** The device's channels 1..n, named "device name:n". */
    fun getChannelList(): List<Channel> {
        val device = QvVariates.getDevice(uid)
        return (1..maxOf(1, device?.channelNum ?: 1)).map {
            Channel().apply {
                cid = uid
                channelNo = it
                chanName = "${device?.devName}:$it"
            }
        }
    }

    fun getInitChannel(): Channel = getChannelList().first()

    fun getDeviceRecordPlanInfo(channel: Channel) {
        showOrHideLoading(true)
        QvDeviceSDK.getInstance().getDeviceRecordConfigInfo(uid, channel.channelNo) {
            showOrHideLoading(false)
            if (it.code == 0 && it.result != null) {
                this.channel = channel
                qvDeviceRecordConfigInfo = it.result
                planInfo = VideoPlanInfoBean(it.result)
                planInfoLiveData.value = Pair(channel, planInfo!!)
            } else {
                showResult(it.code)
            }
        }
    }

    fun refresh() {
        channel?.let { getDeviceRecordPlanInfo(it) }
    }

    /** Takes the edited plan into the record configuration. */
    fun modifyQvDeviceRecordConfigInfo() {
        planInfo?.updateQvDeviceRecordConfigInfo(qvDeviceRecordConfigInfo)
    }

    /** Saves the plans (each names its channel); done runs once the device took them. */
    fun saveVideoPlanInfo(list: List<QvDeviceRecordConfigInfo>, done: () -> Unit) {
        showOrHideLoading(true)
        val listener = SimpleLoadListener { code ->
            showOrHideLoading(false)
            if (code == 0) {
                showMessage(R.string.sdk_ret_success)
                done()
            } else {
                showResult(code)
            }
        }
        if (list.size == 1) QvDeviceSDK.getInstance().setDeviceRecordConfigInfo(uid, list[0], listener)
        else QvDeviceSDK.getInstance().setDeviceVsuRecordConfigInfo(uid, list, listener)
    }

    fun getChannelNumInfo(channelNum: Int) {
        copyInfoLiveData.value = getChannelList().map { Pair(it.chanName, if (it.channelNo == channelNum) "null" else "false") }
    }

    /** Saves the shown plan to each channel checked in the list (entry 0 is "whole", then one entry a channel). */
    fun copyChannel(list: List<Pair<String, String>>) {
        val channels = getChannelList()
        val targets = list.drop(1).withIndex().filter { it.value.second == "true" }.map { channels[it.index].channelNo }
        if (targets.isEmpty()) {
            hidePopWindow.value = true
            return
        }
        modifyQvDeviceRecordConfigInfo()
        val json = Gson().toJson(qvDeviceRecordConfigInfo)
        val copies = targets.map { no -> Gson().fromJson(json, QvDeviceRecordConfigInfo::class.java).apply { channel = no } }
        saveVideoPlanInfo(copies) { hidePopWindow.value = true }
    }
}
