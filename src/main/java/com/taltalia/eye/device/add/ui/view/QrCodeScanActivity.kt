/*
 * Turns a decoded code into the next add step. onDecode hands the text to DeviceHelper. For device
 * info, it asks the SDK for the online state off the main thread; back on the main thread, it
 * either opens AddDeviceActivity for a result or starts the reset flow and closes itself. Failures
 * show a message and restart the preview, and an OK result from the add screen is passed up with
 * its data before this screen closes.
 */
package com.taltalia.eye.device.add.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.taltalia.core.export.RouterService
import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaCaptureBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.share.entity.DeviceShareInfo

/** Scans a device's code and opens the add screen for it; the add screen's result is this screen's. */
class QrCodeScanActivity : BaseScanQrActivity<DaCaptureBinding, SimpleIPresenter>() {

    override fun createPresenter(): SimpleIPresenter = SimpleIPresenter

    override fun getViewBinding(): DaCaptureBinding = DaCaptureBinding.inflate(layoutInflater)

    override fun getTargetView(): View = binding.ivTarget

    override fun getFrameLayout(): FrameLayout = binding.flBackground

    override fun initView(savedInstanceState: Bundle?) {
        // The title bar is an included layout, so its views are reached through the nested
        // binding.
        binding.publicoTitlebar.publicoTitlebar.centerTextView.setText(R.string.key_scan_qr_code)
        binding.publicoTitlebar.publicoTitlebar.leftImageButton.setOnClickListener { finish() }
    }

    override fun onDecode(info: String) {
        DeviceHelper.getInstance().dealQrCodeInfo(info, 1, object : DeviceHelper.QrCodeInfoCallBack {
            override fun findDeviceBindInfo(info: DeviceAddInfo) {
                // A device that is not online yet is first set up on the router's Wi-Fi.
                SdkDeviceCoreHelper.getInstance().queryDevOnlineState(info.uid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ state ->
                        if (state == 1) {
                            val intent = Intent(this@QrCodeScanActivity, AddDeviceActivity::class.java)
                            intent.putExtra("deviceBindQrCodeInfo", info)
                            startActivityForResult(intent, REQUEST_CODE_ADD)
                        } else {
                            // This branch closes the scanner at once, so no result from the reset
                            // flow comes back here.
                            RouterService.DeviceAdd { it.startDeviceAddResetActivity(this@QrCodeScanActivity, Intent().putExtra("device_add_info", info)) }
                            finish()
                        }
                    }, {
                        showMessage(R.string.device_qr_error_prompt)
                        restartPreviewAfterDelay(1000)
                    })
            }

            override fun findDeviceShareInfo(info: DeviceShareInfo) {
            }

            override fun onFail(error: Int) {
                // Error -3 gets the already-exists message and every other code gets the generic
                // prompt; scanning then resumes after a delay of 1000.
                showMessage(if (error == -3) R.string.device_exist else R.string.device_qr_error_prompt)
                restartPreviewAfterDelay(1000)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the base class.
        if (requestCode != REQUEST_CODE_ADD) return
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        } else {
            // A cancelled or failed add restarts scanning with no delay and leaves this screen
            // open.
            restartPreviewAfterDelay(0)
        }
    }

    private companion object {
        const val REQUEST_CODE_ADD = 1
    }
}
