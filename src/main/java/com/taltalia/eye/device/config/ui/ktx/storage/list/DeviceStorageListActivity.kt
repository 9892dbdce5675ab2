/*
 * Lists the device's disks as one button each, filled from the view model's storageList. Tapping a
 * disk opens DeviceStorageDetailActivity with the device uid and the disk id. The disks are read
 * in onResume rather than initData, so they load on first display and again on every return.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import android.os.Bundle
import android.widget.Button
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageListBinding
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device's disks (storage row of the configuration hub); a disk opens its detail. */
open class DeviceStorageListActivity : BaseDeviceVMActivity<DcActivityDeviceStorageListBinding>() {

    private val viewModel by viewModel<DeviceStorageListViewModel>()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding() = DcActivityDeviceStorageListBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.config_storage))
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Read again on return, so a formatted disk shows its new state.
        viewModel.queryStorageInfo()
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.storageList.observe(this) { list ->
            binding.llDisks.removeAllViews()
            list.forEach { hdd ->
                binding.llDisks.addView(Button(this).apply {
                    text = hdd.name
                    setOnClickListener {
                        // The uid is forwarded from this screen's own intent.
                        startActivity(android.content.Intent(mContext, DeviceStorageDetailActivity::class.java)
                            .putExtra("intent_device_uid", intent.getStringExtra("intent_device_uid"))
                            .putExtra(DeviceStorageDetailActivity.INTENT_ID_KEY, hdd.diskId))
                    }
                })
            }
        }
        return viewModel
    }
}
