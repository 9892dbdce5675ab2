/*
 * Implements the device-add service that other modules reach through ARouter, and routes each
 * entry point to the matching add-device activity. Methods that receive an Intent retarget it with
 * setClass, so the caller's extras reach the new screen. Three lookups choose a Lottie raw
 * resource from the device category for the query, binding and search animations, each with its
 * own fallback.
 */
package com.taltalia.eye.device.add.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity

/**
 * Callers look this service up by this route string, so renaming it breaks every lookup.
 */
@Route(path = "/deviceAdd/deviceAdd")
class DeviceAddServiceImpl : DeviceAddService {
    override fun init(context: Context) {
    }

    override fun addDevice(activity: Activity?, requestCode: Int) {
        // A null activity starts nothing. The scan result returns to the caller's onActivityResult
        // under the given requestCode.
        activity?.let {
            val intent = Intent(it, QrCodeScanActivity::class.java)
            it.startActivityForResult(intent, requestCode)
        }
    }

    override fun addDevice(fragment: Fragment?, requestCode: Int) {
        // Fragment variant, so the result is delivered to the fragment's own onActivityResult
        // rather than its host's.
        fragment?.let {
            val intent = Intent(it.context, QrCodeScanActivity::class.java)
            it.startActivityForResult(intent, requestCode)
        }
    }

    override fun addIpDevice(context: Activity, intent: Intent) {
        // Mutates the caller's Intent in place, so it now points at DeviceInfoInputActivity.
        intent.setClass(context, DeviceInfoInputActivity::class.java)
        context.startActivity(intent)
    }

    override fun startDeviceAddResetActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceAddResetActivity::class.java)
        activity.startActivity(intent)
    }

    override fun directAddDevice(context: Activity, requestCode: Int, intent: Intent) {
        intent.setClass(context, AddDeviceActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }

    override fun configDevice(context: Activity, intent: Intent) {
        intent.setClass(context, DeviceAddConfigActivity::class.java)
        context.startActivity(intent)
        // Unlike startDeviceAddConfig, this closes the calling activity, so Back does not return
        // to it.
        context.finish()
    }

    override fun startDeviceAddConfig(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceAddConfigActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 是否需要摄像头权限才允许进行添加设备操作
     */
    override fun isNeedAddDeviceCameraPermission(): Boolean {
        // Always true, so any caller that checks it requires camera permission before adding a
        // device.
        return true
    }

    /**
     * 根据设备item类型获取配置块加载动画
     */
    @RawRes
    override fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo): Int {
        // Categories outside the listed sets also get the iot animation. For example, category 2
        // or 12 gets the iot animation here, while the binding lookup gives 2 the ids animation
        // and 12 the box animation.
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0, 1, 3, 4 -> R.raw.lottie_device_query_iot
            6, 7, 8, 9, 10 -> R.raw.lottie_device_query_ipc
            5, 11 -> R.raw.lottie_device_query_xvr
            else -> R.raw.lottie_device_query_iot
        }
    }

    @RawRes
    override fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo): Int {
        // Categories 0, 1, 3 and 4 have no branch here and reach the iot fallback, like every
        // other unlisted value.
        return when (deviceAddInfo.deviceConfigInfo.category) {
            -100, 2 -> R.raw.lottie_device_query_ids
            5, 11 -> R.raw.lottie_device_query_xvr
            6, 7, 8, 9, 10 -> R.raw.lottie_device_query_ipc
            12 -> R.raw.lottie_device_query_box
            13 -> R.raw.lottie_device_query_ods
            else -> R.raw.lottie_device_query_iot
        }
    }

    @RawRes
    override fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo): Int {
        // Here the fallback is search_iot, so 0, 1, 3 and 4 need their explicit branch to get
        // query_iot. For example, category 14 gets search_iot.
        return when (deviceAddInfo.deviceConfigInfo.category) {
            -100, 2 -> R.raw.lottie_device_query_ids
            5, 11 -> R.raw.lottie_device_query_xvr
            6, 7, 8, 9, 10 -> R.raw.lottie_device_query_ipc
            0, 1, 3, 4 -> R.raw.lottie_device_query_iot
            12 -> R.raw.lottie_device_query_box
            13 -> R.raw.lottie_device_query_ods
            else -> R.raw.lottie_device_search_iot
        }
    }
}
