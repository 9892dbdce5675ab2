/*
 * Runs the QR scanning screen on top of BaseScanQrActivity. It gives the base class its views,
 * then passes each decoded string to DeviceHelper.dealQrCodeInfo along with the supported-type
 * value taken from the launching intent. Recognised bind or share codes are returned with
 * RESULT_OK and a qr_type tag, but only when the network is available. Error codes show a dialog,
 * then either resume scanning or finish with result -2. The torch button and onPause keep the
 * light icon in line with isLightShow.
 */
package com.taltalia.eye.device.add.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaCaptureBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.LogUtil

class DeviceQrCodeScanActivity : BaseScanQrActivity<DaCaptureBinding, SimpleIPresenter>() {

    /**
     * Set in initView from the support_qr_type extra, falling back to 65535 when the extra is
     * absent, and passed unchanged to DeviceHelper on every decode.
     */
    private var mSupportQrType: Int = 0 //当前支持的二维码类型

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is applied before super.onCreate runs.
        AppConfig.configDefaultActivityOrientation(this)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): SimpleIPresenter {
        // Returns the SimpleIPresenter object itself rather than creating a new instance.
        return SimpleIPresenter
    }

    override fun getViewBinding(): DaCaptureBinding {
        return DaCaptureBinding.inflate(layoutInflater)
    }

    override fun getTargetView(): View {
        return binding.ivTarget
    }

    override fun getFrameLayout(): FrameLayout {
        return binding.flBackground
    }

    override fun initView(savedInstanceState: Bundle?) {
        mSupportQrType = intent.getIntExtra("support_qr_type", 65535)
        var titlebar = binding.publicoTitlebar.publicoTitlebar
        // The title bar gets a transparent background, with white title text and a white back
        // icon.
        titlebar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        val tvTitle: TextView = titlebar.centerTextView
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        tvTitle.setText(R.string.key_scan_qr_code)
        val backBtn = titlebar.leftImageButton
        backBtn.setImageResource(R.drawable.publico_selector_btn_back_white)
        backBtn.setOnClickListener { finish() }
        // The light is switched before the icon is refreshed, because showLightStatus reads
        // isLightShow to pick the image.
        binding.ivLight.setOnClickListener {
            switchLightShow()
            showLightStatus()
        }
    }

    override fun onDecode(info: String) {
        LogUtil.d("DeviceQRCode", "DeviceQRCode = $info")
        // An empty decode shows a message and restarts the preview after 1000 ms, so scanning
        // continues.
        if (TextUtils.isEmpty(info)) {
            showMessage(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000)
        } else {
            DeviceHelper.getInstance()
                .dealQrCodeInfo(info, mSupportQrType, object : DeviceHelper.QrCodeInfoCallBack {
                    override fun findDeviceBindInfo(info: DeviceAddInfo) {
                        // Connectivity is checked only after a bind code is recognised. When
                        // offline, the user stays on the scanner with the preview restarted
                        // instead of the result being returned.
                        if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                            showMessage(R.string.net_error)
                            restartPreviewAfterDelay(1000)
                            return
                        }
                        val resultIntent = Intent()
                        // Callers tell results apart by qr_type: 1 comes with
                        // deviceBindQrCodeInfo, and 2 comes with device_share_info.
                        resultIntent.putExtra(
                            "qr_type",
                            1,
                        )
                        resultIntent.putExtra(
                            "deviceBindQrCodeInfo",
                            info,
                        )
                        // setResult must come before finish for the caller to receive this intent.
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }

                    override fun findDeviceShareInfo(info: DeviceShareInfo) {
                        if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                            showMessage(R.string.net_error)
                            restartPreviewAfterDelay(1000)
                            return
                        }
                        val resultIntent = Intent()
                        resultIntent.putExtra(
                            "qr_type",
                            2,
                        )
                        resultIntent.putExtra(
                            "device_share_info",
                            info,
                        )
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }

                    override fun onFail(error: Int) {
                        // Codes -3 and -1 resume scanning only after the dialog callback fires.
                        // Code -2 ends the screen instead.
                        when (error) {
                            -2 -> {
                                TipDialog.ShowSimpleInfo(
                                    mContext,
                                    R.string.device_qr_error_no_support
                                ) {
                                    // Result code -2 is neither RESULT_OK nor RESULT_CANCELED, so
                                    // callers can tell an unsupported code apart from a user
                                    // back-out.
                                    setResult(-2)
                                    finish()
                                }
                            }
                            -3 -> {
                                TipDialog.ShowSimpleInfo(
                                    mContext,
                                    R.string.device_exist
                                ) {
                                    restartPreviewAfterDelay(1000)
                                }
                            }
                            -1 -> {
                                TipDialog.ShowSimpleInfo(
                                    mContext,
                                    R.string.device_qr_error_prompt
                                ) {
                                    restartPreviewAfterDelay(1000)
                                }
                            }
                        }
                    }
                })
        }
    }

    override fun onPause() {
        super.onPause()
        // Refreshes the torch icon when the screen pauses, so it matches isLightShow on return.
        showLightStatus()
    }

    private fun showLightStatus() {
        binding.ivLight.setImageResource(
            if (isLightShow()) {
                R.drawable.icon_light_open
            } else {
                R.drawable.icon_light_close
            }
        )
    }
}
