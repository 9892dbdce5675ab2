/*
 * Shows an SMS plan page in a WebView, with JavaScript on, whose address and title arrive as
 * intent extras. The WebViewClient drives a loading indicator and a ten-second timeout: each page
 * start shows the indicator and posts a timeout, while a finish or an error hides it and clears
 * every pending timeout. Links with the js scheme are not loaded. Their function query parameter
 * goes to doJsFunction, which closes the screen and, on a successful purchase, sets result code
 * 1002.
 */
package com.taltalia.eye.setting.ui.sms.buy

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hjq.toast.ToastUtils
import com.taltalia.core.databinding.PublicActivityWebCommonBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.setting.R
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/**
 * 短信套餐列表
 */
class WebComboActivity : BaseDeviceVMActivity<PublicActivityWebCommonBinding>() {
    private lateinit var title: String
    private lateinit var url: String
    /**
     * This handler posts only timeout callbacks, so removing everything with a null token cancels
     * exactly those.
     */
    private val timeoutHandler = Handler()


    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        url = intent.getStringExtra("intent_target_url").toString()
        title = intent.getStringExtra("intent_title").toString()
        setTitlebar(title)
        binding.publicWebview.loadUrl(url)
        val webSettings = binding.publicWebview.settings
        webSettings.javaScriptEnabled = true
        binding.publicWebview.progress
        binding.publicWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showOrHideLoading(false)
                timeoutHandler.removeCallbacksAndMessages(null)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each page start posts its own ten-second callback, and a later finish or error
                // removes all of them at once.
                timeOut()
                showOrHideLoading(true)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                binding.publicWebview.stopLoading()
                showOrHideLoading(false)
                timeoutHandler.removeCallbacksAndMessages(null)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = request!!.url

                /** 定制跳转协议  */
                if (uri.scheme != null && uri.scheme == "js") {
                    // 拦截跳转
                    if ("webview" == uri.authority) {
                        val function = uri.getQueryParameter("function")
                        doJsFunction(function)
                    }
                    // Any js-scheme link is consumed here, even when its authority is not webview,
                    // so the WebView never tries to open it.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }


        }
    }


    private fun doJsFunction(functionName: String?) {
        if (functionName == null) {
            return
        }
        // Names not listed below are ignored, and the page stays open.
        when (functionName) {
            "sms_meal_back" -> finish()
            "sms_buy_fail" -> finish()
            "sms_buy_success" -> {
                // Returns the launching intent unchanged as data with result code 1002, while the
                // back and fail cases finish without setting a result here.
                setResult(1002, intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        showOrHideLoading(false)
        setMProgressDialog(null)
        binding.publicWebview.stopLoading()
        binding.publicWebview.destroy()
        // Cancels a timeout that is still pending, so it cannot run against the destroyed WebView.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun initData() {}
    override fun getViewBinding(): PublicActivityWebCommonBinding {
        return PublicActivityWebCommonBinding.inflate(layoutInflater)
    }

    override fun startObserve(): KtxBaseViewModel {
        return KtxBaseViewModel()
    }

    /**
     * After 10000 ms with no finish or error, this stops loading, swaps the WebView for ivImage
     * and shows the general timeout toast.
     */
    private fun timeOut() {
        timeoutHandler.postDelayed({
            binding.publicWebview.stopLoading()
            binding.publicWebview.visibility = View.GONE
            binding.ivImage.visibility = View.VISIBLE
            ToastUtils.show(R.string.general_timeout)
        },
            10000L)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return BaseDeviceViewModel()
    }
}
