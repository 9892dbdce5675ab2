/*
 * Base activity that adds itself to the app-wide activity list in onCreate and removes itself in
 * onDestroy. It registers with the default EventBus only when useEventBus returns true, and
 * unregisters under the same check. On API 23+ and when needImmersionBar is true, onResume builds
 * one ImmersionBar, and onConfigurationChanged reuses it in full-screen mode. A lazily created
 * spinner ProgressDialog backs showOrHideLoading. startTargetActivity fills an Intent through
 * initIntent and then the caller's block, and turns launch failures into a log entry and a toast.
 */
package com.taltalia.qvmvvm.core.base.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.gyf.immersionbar.ImmersionBar
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseView
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.greenrobot.eventbus.EventBus

abstract class KtxBaseCommonActivity : AppCompatActivity(), KtxBaseView {

    /**
     * Built on the first qualifying onResume and reused after that. It stays null below API 23 or
     * when needImmersionBar is false, and then onConfigurationChanged does nothing.
     */
    private var immersionBar: ImmersionBar? = null
    lateinit var mContext: AppCompatActivity
        protected set
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mContext = this
        QvBaseApp.addActivity(this)
        // Registration here and unregistration in onDestroy are gated separately, so useEventBus
        // must return the same value at both points.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needImmersionBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The null check means the bar is configured only on the first resume. Later
            // orientation changes go through onConfigurationChanged instead.
            if (immersionBar == null) {
                immersionBar = (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ImmersionBar.with(this)
                        .transparentBar()
                } else {
                    ImmersionBar.with(this)
                        .navigationBarColor(android.R.color.black)
                })?.apply {
                    statusBarDarkFont(this@KtxBaseCommonActivity.isDarkFont(), 0.2f)
                    // ADJUST_RESIZE makes the window resize when the soft keyboard opens instead
                    // of being covered by it.
                    keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    init()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }

        // Dismissing before the reference is dropped keeps the dialog window from outliving the
        // activity.
        progressDialog?.dismiss()
        progressDialog = null

        QvBaseApp.removeActivity(this)
    }


    fun startTargetActivity(
        clazz: Class<*>,
        requestCode: Int? = null,
        block: Intent.() -> Unit = {}
    ) {
        val intent = Intent(this@KtxBaseCommonActivity, clazz)
        // initIntent runs before block, so an extra set in block with the same key overrides the
        // value set by initIntent.
        initIntent(intent)
        intent.apply(block)
        try {
            // A non-null requestCode sends the result back through onActivityResult, while null
            // does a plain start.
            if (requestCode != null) {
                startActivityForResult(intent, requestCode)
            } else {
                this@KtxBaseCommonActivity.startActivity(intent)
            }
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    /**
     * 隐藏底部导航栏
     */
    protected fun hideNavigationBar(function: (() -> Unit)? = null) {

        LogUtil.i("hideNavigationBar")

        window.decorView.also { decorView ->
            // 隐藏底部导航栏
            setFullScreenViewState(decorView, true)
            if (function != null) {
                // 延迟 300 毫秒执行回调
                decorView.postDelayed({ function() }, 300);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    protected open fun hideSoftInput() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * 全屏模式，隐藏底部虚拟导航键
     */
    private fun setFullScreenViewState(view: View, isHide: Boolean) {
        val uiOptions = view.systemUiVisibility
        // Flags are ORed in or masked out of the current value, so other visibility flags stay as
        // they were. Hiding adds HIDE_NAVIGATION and IMMERSIVE_STICKY, and showing clears only
        // those two.
        view.systemUiVisibility = if (isHide) {
            uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        }
    }

    /**
     * Returning false skips all ImmersionBar setup in onResume, so immersionBar stays null.
     */
    open fun needImmersionBar(): Boolean = true

    /**
     * 获取状态栏颜色
     *
     * @return 颜色资源
     */
    @ColorRes
    protected abstract fun getStatusBarColor(): Int

    /**
     * 否是深色字体
     */
    protected open fun isDarkFont(): Boolean = true

    /**
     * 是否为全屏模式
     *
     * true 为全屏
     * false 非全屏
     */
    protected open fun isFullScreenMode(): Boolean = false

    protected open fun useEventBus(): Boolean {
        return false
    }

    override fun showOrHideLoading(show: Boolean) {
        if (show) {
            // The dialog is created once and reused. hide() keeps the instance for the next true
            // call, and only onDestroy dismisses it.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this).apply {
                    setCanceledOnTouchOutside(false)
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                }
            }
            progressDialog?.show()
        } else {
            progressDialog?.apply {
                if (isShowing) {
                    hide()
                }
            }
        }
    }

    override fun onShowRefresh(refreshing: Boolean) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This acts only when full-screen mode is on and the bar already exists. Landscape makes
        // the bars transparent, portrait restores getStatusBarColor with a black navigation bar,
        // and other orientations are ignored.
        if (isFullScreenMode()) {
            immersionBar?.apply {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    transparentBar()?.init()
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    statusBarColor(this@KtxBaseCommonActivity.getStatusBarColor())
                        ?.navigationBarColor(android.R.color.black)
                        ?.init()
                }
            }
        }
    }

    override fun initViewModel(viewModel: KtxBaseViewModel, owner: LifecycleOwner) {
        super.initViewModel(viewModel, owner)
    }

    override fun showMessage(@StringRes messageId: Int) {
        super.showMessage(messageId)
    }

    override fun showMessage(info: String) {
        super.showMessage(info)
    }

    /**
     * 初始化参数
     */
    open fun initIntent(intent: Intent) {}

    /**
     * 预先检查
     * 用于检查当前界面是否可以显示,返回 false 则执行 [finish]
     */
    open fun onPreStart(): Boolean = true

}
