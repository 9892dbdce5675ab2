/*
 * LockTimeViewModel fills locks from QvDeviceSDK, or from the device's enabled channels and locks
 * when the call fails, and the activity's observer shows the first lock's time in etTime. A save
 * writes the typed seconds into every entry of that same list and sends it all back in one call.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.DsActivityDeviceLockTimeBinding
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo

/** How long the door station's locks stay open (seconds): read from the device and set on all its locks. */
class DeviceLockTimeActivity : BaseDeviceVMActivity<DsActivityDeviceLockTimeBinding>() {

    class LockTimeViewModel : BaseDeviceViewModel() {
        val locks = MutableLiveData<List<QvDeviceLockInfo>>()

        fun load() = QvDeviceSDK.getInstance().getLockConfigInfo(uid) { result ->
            locks.value = if (result.retSuccess()) result.result else defaultLocks()
        }

        /** One entry per enabled lock of the device's channels; lock 1 of channel 1 when it lists none. */
        private fun defaultLocks(): List<QvDeviceLockInfo> {
            // Example: channel 1 enabled with lock 1 enabled and lock 2 disabled, plus channel 2
            // disabled, gives one entry for channel 1, lock 1; an unknown uid gives an empty list
            // here.
            val list = DeviceManager.getDevice(uid)?.deviceAttachmentInfoServerFirst?.channelList.orEmpty()
                .filter { it.isEnable }
                .flatMap { channel -> channel.subLockList.orEmpty().filter { it.isEnable }.map { QvDeviceLockInfo(channel.id, it.id, 0) } }
            return list.ifEmpty { listOf(QvDeviceLockInfo(1, 1, 0)) }
        }

        fun save(seconds: Int) {
            val list = locks.value ?: defaultLocks()
            // Changes the entries in place, so the list held by locks carries the new time too.
            list.forEach { it.unlockTime = seconds }
            QvDeviceSDK.getInstance().setLockConfigInfo(uid, list) { code ->
                if (code == 0) showMessage(R.string.key_save_success) else showResult(code)
            }
        }
    }

    private val viewModel by lazy { ViewModelProvider(this)[LockTimeViewModel::class.java] }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding() = DsActivityDeviceLockTimeBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_unlock_time))
        binding.btSave.setOnClickListener {
            // Text that is not a whole number, such as "10s", parses to null and gets the hint, as
            // do 0 and negative values.
            val seconds = binding.etTime.text.toString().toIntOrNull()
            if (seconds == null || seconds < 1) showMessage(R.string.key_unlock_time_hint) else viewModel.save(seconds)
        }
    }

    override fun initData() {
        viewModel.load()
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.locks.observe(this) { list ->
            binding.etTime.setText(list.firstOrNull()?.unlockTime?.takeIf { it > 0 }?.toString() ?: "")
        }
        return viewModel
    }
}
