/*
 * Checks a JSON unlock shortcut against network, login, device, binding, channel and lock state,
 * then asks the repository to unlock and reports the outcome through LiveData. checkUnlock parses
 * the shortcut and runs its checks in order; most failed checks post a string resource to
 * messageLiveData and stop. startUnlock then checks the device's unlock ability and permission,
 * and directUnlocking sends the device's stored password. A -10028 result emits enterPwdLiveData
 * so a typed password can be retried through startUnlocking, which stores that password after a 0
 * result. setTimeout runs on its own and raises a login timeout after ten seconds.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.DeviceList
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceUnlockViewModel(
    private val repository: DeviceConfigRepository,
) : BaseViewModel() {
    val messageLiveData = MutableLiveData<Int>()
    /**
     * Carries the device id, channel and lock number, so the password prompt can call
     * startUnlocking again on the same target.
     */
    val enterPwdLiveData = MutableLiveData<Triple<String, Int, Int>>()
    val loginTimeOutLiveData = MutableLiveData<Boolean>()
    var isUnlocking = true
    /**
     * setTimeout sets this to true after its delay, alongside loginTimeOutLiveData.
     */
    var loginTimeOut = false

    fun checkUnlock(unlockShortInfo: String) {
        if (!QvNetUtil.isNetworkConnected(App.instances)) {
            messageLiveData.value = R.string.key_general_network_unavailable
            return
        }
        // Requires a logged-in account unless running in no-login mode
        val user = AppInfo.getInstance().account
        val password = AppInfo.getInstance().password
        if (!AppVariate.isNoLoginMode() && (TextUtils.isEmpty(user) || TextUtils.isEmpty(password))) {
            messageLiveData.value = R.string.key_not_login_int
            return
        }
        val unlockShortcutBean = QvGsonUtil.getInstance().fromJson(
            unlockShortInfo,
            UnlockShortcutBean::class.java
        )
        // A shortcut that fails to parse or has a blank u ends the check silently, with no message
        // posted.
        if (unlockShortcutBean == null || TextUtils.isEmpty(unlockShortcutBean.u)) {
            return
        }
        val device = DeviceManager.getDevice(unlockShortcutBean.u)
        if (device == null) {
            //设备已删除，请重新分享
            messageLiveData.value = R.string.key_shortcut_device_was_deleted
            return
        }
        if (!device.isDeviceSwitchStateNoPasswordUnlock) {
            messageLiveData.value = R.string.key_open_quickly_unlock
            return
        }
        if (!device.isBindDevice) {
            // A shared device that is no longer bound shows the share-cancelled message; any other
            // unbound device shows the authorization message.
            messageLiveData.value =  if (device.isShareDevice) R.string.key_share_cancel else R.string.key_ret_auth_device_auth_incorrect
            return
        }

        // This can be null; the channel and lock checks below are then skipped and the unlock
        // still goes ahead.
        val deviceAttachmentBean = device.getDeviceAttachmentInfoServerFirst()

        try {
            // c and i are parsed as integers, e.g. c = "2" gives channel 2. A non-numeric value
            // throws, and the catch below only logs it, so no message is shown.
            val channelNum = unlockShortcutBean.c.toInt()
            val lockNum = unlockShortcutBean.i.toInt()
            // The enable checks run only when the attachment info knows this channel; an unknown
            // channel goes straight to unlocking.
            if (deviceAttachmentBean != null && deviceAttachmentBean.getChannel(channelNum) != null) {
                if (!deviceAttachmentBean.isChannelEnable(channelNum)) {
                    messageLiveData.value = R.string.key_channel_disable
                    return
                }
                if (!deviceAttachmentBean.getChannel(channelNum).isLockEnable(lockNum)) {
                    messageLiveData.value = R.string.key_lock_disable
                    return
                }
            }
            startUnlock(unlockShortcutBean.u, channelNum, lockNum)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
        }
    }

    private fun startUnlock(cid: String, channel: Int, lockNum: Int) {
        // Looked up in DeviceList, not DeviceManager as in checkUnlock; the result is dereferenced
        // without a null check.
        val device = DeviceList.getDevice(cid)
        if (!device.deviceAbility.isSupportUnlock || !device.devicePermissionInfo.allowUnlock()) {
            //设备不支持开锁功能
            messageLiveData.value = R.string.key_device_feature_not_support
            return
        }

        directUnlocking(cid, channel, lockNum, device)
    }

    private fun directUnlocking(cid: String, channel: Int, lockNum: Int, device: Device) {
        launch {
            val passwordUnlock = device.unlockPassword
            // Returns a result code: -10029 means busy, -10028 means a password is needed, 0 means
            // success, and anything else goes to showResult.
            val result = repository.shortcutUnlock(cid, channel, lockNum, passwordUnlock)
            when(result) {
                //设备忙，稍后重试。
                -10029 -> messageLiveData.value = R.string.key_device_busy_hint
                // Password required: ask the user to enter one
                -10028 -> enterPwdLiveData.value = Triple(device.cid, channel, lockNum)
                0 -> messageLiveData.value = R.string.key_unlock_success
                else -> showResult(result)
            }
        }
    }

    fun setTimeout() {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits 10000 ms, i.e. ten seconds, before flagging the timeout.
            delay(10000L)
            loginTimeOut = true
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            loginTimeOutLiveData.postValue(true)
        }
    }

    fun startUnlocking(uid: String, channel: Int, lockNum: Int, password: String) {
        launch {
            val result = repository.shortcutUnlock(uid, channel, lockNum, password)
            when(result) {
                //设备忙，稍后重试。
                -10029 -> messageLiveData.value = R.string.key_device_busy_hint
                // Password required: ask the user to enter one
                -10028 -> enterPwdLiveData.value = Triple(uid, channel, lockNum)
                0 -> {
                    messageLiveData.value = R.string.key_unlock_success
                    val device = DeviceList.getDevice(uid)
                    // The typed password is stored only after a successful unlock, so later
                    // shortcut unlocks send it from directUnlocking.
                    device?.unlockPassword = password
                    device?.save()
                }
                else -> showResult(result)
            }
        }
    }
}
