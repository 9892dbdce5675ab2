/*
 * Shows the details of one disk, chosen by an id passed in the intent, and lets the user format
 * it. initData reads the id and leaves through backToMain when it is missing; otherwise it asks
 * the view model to load the disk. The view model's storageState LiveData then drives the rows
 * rendered in startObserve. A format request goes through a network check and a confirmation
 * dialog, and a success result sets RESULT_OK and closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageDetailBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceStorageDetailActivity :
    BaseDeviceVMActivity<DcActivityDeviceStorageDetailBinding>() {

    companion object {
        const val INTENT_ID_KEY = "intent_id_key"

    }

    private val viewModel by viewModel<DeviceStorageDetailViewModel>()

    /**
     * An absent or empty id skips the lookup, and a tap on the format button then does nothing,
     * because the click listener checks the same id.
     */
    override fun initData() {
        val id = intent.getStringExtra(INTENT_ID_KEY)
        if (id.isNullOrEmpty()) {
            backToMain()
        } else {
            viewModel.getInfo(id!!)
        }
        // The format button is shown only when AppConfig.IS_SUPPORT_SD_FORMAT is true.
        binding.btFormat.visibility = if (AppConfig.IS_SUPPORT_SD_FORMAT) View.VISIBLE else View.GONE
        binding.btFormat.setOnClickListener {
            if(!id.isNullOrEmpty()) {
                // Without a network connection, a message is shown instead of the dialog and no
                // request is sent.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                showFormatDialog(id!!)
            }
        }
    }

    /**
     * Only the positive button sends the format request for this disk id; both buttons dismiss the
     * dialog.
     */
    private fun showFormatDialog(id: String) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(getString(R.string.key_device_manager_format_sd_card_tip))
        dialog.setPositiveClickListener(R.string.key_yes) {
            viewModel.setCardFormat(id)
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.key_no) {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun startObserve(): KtxBaseViewModel {
        // A null value, which getInfo posts when no disk matches the id, leaves the screen
        // unchanged. Each optional row is hidden when its field is null. Known codes map to
        // localized strings, and any other code is shown as raw text.
        viewModel.storageState.observe(this) {
            it?.let {
                setTitlebar(it.name)
                if (it.status != null) {
                    binding.ovStatus.visibility = View.VISIBLE
                    binding.ovStatus.setNameEnd(
                        when (it.status) {
                            "notformatted" -> getString(R.string.key_device_manager_format_sd_not_format)
                            "nodisk" -> getString(R.string.key_no_hhd)
                            "normal" -> getString(R.string.key_disk_normal)
                            else -> it.status
                        }
                    )
                } else {
                    binding.ovStatus.visibility = View.GONE
                }

                if (it.attributes != null) {
                    binding.ovAttributes.visibility = View.VISIBLE
                    binding.ovAttributes.setNameEnd(
                        when (it.attributes) {
                            "readonly" -> getString(R.string.key_disk_readonly)
                            "readwrite" -> getString(R.string.key_disk_readwrite)
                            else -> it.attributes
                        }
                    )
                } else {
                    binding.ovAttributes.visibility = View.GONE
                }

                if (it.type != null) {
                    binding.ovType.visibility = View.VISIBLE
                    binding.ovType.setNameEnd(
                        when (it.type) {
                            "local" -> getString(R.string.key_disk_local)
                            else -> it.type
                        }
                    )
                } else {
                    binding.ovType.visibility = View.GONE
                }

                if (it.groupId != null) {
                    binding.ovDiskGroup.visibility = View.VISIBLE
                    binding.ovDiskGroup.setNameEnd(it.groupId)
                } else {
                    binding.ovDiskGroup.visibility = View.GONE
                }
                // Usage text comes from the helper, built from free and total.
                binding.tvUsage.text = DeviceHelper.getInstance().getStorageSpaceSize(it.free, it.total)
                binding.pbUsage.max = it.total.toInt()
                // The bar shows used space: with total 1000 and free 400, max becomes 1000 and
                // progress becomes 600.
                binding.pbUsage.progress = (it.total - it.free).toInt()
            }
        }
        // This observer reacts to any posted value, but the view model posts only after a result
        // of 0.
        viewModel.setCardFormatSuccess.observe(this) {
            showMessage(getString(R.string.key_device_manager_format_sd_card_success))
            setResult(RESULT_OK)
            finish()
        }
        // The returned view model is the same instance that getBaseViewModel returns.
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getViewBinding(): DcActivityDeviceStorageDetailBinding = DcActivityDeviceStorageDetailBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
}
