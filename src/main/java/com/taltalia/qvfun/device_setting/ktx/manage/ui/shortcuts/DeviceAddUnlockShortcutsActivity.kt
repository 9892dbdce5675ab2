/*
 * initData adds one tappable row to llLocks per enabled lock of each enabled channel of the
 * current device. A tap runs addShortcut, which asks AppShortcutManager to pin a shortcut whose
 * intent starts StartActivity carrying the device, channel and lock as JSON, and stores an
 * UnlockShortcutInfo record only when pinning reports success.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.taltalia.core.start.StartActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutInfo
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutInfo_Table
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.DsActivityDeviceAddUnlockShortcutsBinding
import com.taltalia.qvfun.publico.shortcut.AppShortcutManager
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/** Lists the door station's enabled locks; a tap pins a home-screen shortcut that opens that lock, kept in unlock_shortcut_info. */
class DeviceAddUnlockShortcutsActivity : BaseDeviceVMActivity<DsActivityDeviceAddUnlockShortcutsBinding>() {

    private val viewModel by lazy { ViewModelProvider(this)[BaseDeviceViewModel::class.java] }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding() = DsActivityDeviceAddUnlockShortcutsBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_unlock_shortcut))
    }

    override fun initData() {
        // With no device for deviceUid, the list stays empty.
        val device = DeviceManager.getDevice(deviceUid) ?: return
        device.deviceAttachmentInfoServerFirst?.channelList?.filter { it.isEnable }?.forEach { channel ->
            channel.subLockList?.filter { it.isEnable }?.forEach { lock ->
                binding.llLocks.addView(TextView(this).apply {
                    text = lock.name
                    // setPadding takes pixels, so the padding looks smaller on denser screens.
                    setPadding(32, 32, 32, 32)
                    // channel and lock are captured per row, so each tap pins its own lock.
                    setOnClickListener { addShortcut(device, channel.id, lock.id, lock.name) }
                })
            }
        }
    }

    private fun addShortcut(device: Device, channel: Int, lock: Int, name: String) {
        val info = UnlockShortcutInfo().apply {
            // The id depends only on device, channel and lock, so the same lock always maps to the
            // same shortcut id; for cid X, channel 1 and lock 2 it is "unlock_X_1_2".
            id = "unlock_${device.cid}_${channel}_$lock"
            uid = device.cid
            channelNum = channel
            lockNum = lock
            this.name = name
            isEnable = true
        }
        val bean = UnlockShortcutBean().apply {
            u = device.cid
            // The bean carries channel and lock as strings, while info keeps them as Ints.
            c = channel.toString()
            i = lock.toString()
        }
        val pinned = AppShortcutManager.createPinShortcut(this, info.id, name, "${device.deviceName} $name",
            com.taltalia.core.R.drawable.icon) {
            // Builds the launch intent; the JSON goes under the same key from which
            // DeviceUnlockActivity reads its input.
            Intent(this, StartActivity::class.java).setAction(Intent.ACTION_VIEW)
                .putExtra("intent_unlock_shortcut_info", QvGsonUtil.getInstance().toJson(bean))
        }
        if (pinned) {
            // Saved only after a pin succeeds, so a refused pin leaves no record.
            UnlockShortcutInfo_Table(DatabaseDefinition(AppDatabase.database())).save(info)
        }
        showMessage(if (pinned) R.string.key_shortcut_added else R.string.key_shortcut_not_supported)
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
