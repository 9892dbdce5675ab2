/*
 * Base MVVM activity that drives a shared titlebar view in the layout and a progress dialog
 * created on demand. The setTitlebar overloads all lead to one of two full versions. Each full
 * version sets the title, then the background (which also sets the text colour and status bar
 * mode), then the left button. The loading dialog is created the first time loading is shown and
 * is dismissed and dropped in onDestroy. onPreStart applies the screen orientation before the base
 * start logic runs.
 */
package com.taltalia.eye.publico.ktx.mvvm

import android.app.ProgressDialog
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.SnackBarUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvmvvm.core.base.activity.KtxBaseVMActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

abstract class BaseVMActivity<T : ViewBinding> : KtxBaseVMActivity<T>() {

    /**
     * Found once, on first access, under the binding's root, so the binding must already exist
     * when any titlebar method is first called.
     */
    protected val mTitleBar: CommonTitleBar by lazy {
        binding.root.findViewById(R.id.publico_titlebar)
    }

    /**
     * Null until loading is first shown, and null again after onDestroy.
     */
    protected var mProgressDialog: ProgressDialog? = null

    /**
     * 返回到主界面
     */
    protected open fun backToMain() {
        RouterCenter.navigationActivity(this, "/main/MainActivity")
        finish()
    }

    /**
     * 初始化加载Dialog
     */
    protected open fun initProgressDialog() {
        // Created only once and then reused; touching outside does not cancel it, but a cancel by
        // other means finishes the activity (see showOrHideLoading).
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mContext, R.style.CustomDialog)
            mProgressDialog?.setCanceledOnTouchOutside(false)
            mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so that no dialog remains attached to the window of the
        // destroyed activity.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDestroy()
    }

    override fun onPreStart(): Boolean {
        // Runs before the base start logic, so a subclass that overrides initActivityOrientation
        // changes the orientation used from the start.
        initActivityOrientation()
        return super.onPreStart()
    }

    /**
     * 批量设置控件的点击事件监听
     *
     * @param views      需要监听的控件数组
     * @param needFilter 是否启动过滤，比如快速点击和连续点击
     * @param listener   监听
     */
    fun setClickEvent(views: Array<View>, needFilter: Boolean = true, listener: (View) -> Unit) {
        for (view in views) {
            // With needFilter set, a true result from ClickFilter.filter for the clicked view's id
            // drops the click; otherwise the listener gets the view from the array, which is the
            // clicked view.
            view.setOnClickListener { clicked ->
                if (needFilter && ClickFilter.filter(clicked.id)) {
                    return@setOnClickListener
                }
                listener(view)
            }
        }
    }

    /** The click listener of each of these views, filtered. */
    fun setClickEvent(vararg views: View, listener: (View) -> Unit) = setClickEvent(arrayOf(*views), true, listener)

    /**
     * 设置左边按钮是否可见
     *
     * @param visible 是否可见
     */
    fun setLeftImageButtonVisible(visible: Boolean) {
        // Returns without any change when the titlebar has no left button.
        mTitleBar?.leftImageButton ?: return
        mTitleBar.leftImageButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置右边按钮
     *
     * @param drawable 背景图片
     * @param listener 监听
     */
    open fun setRightBtn(@DrawableRes drawable: Int, listener: View.OnClickListener) {
        mTitleBar.rightImageButton?.let {
            it.setImageResource(drawable)
            it.setOnClickListener(listener)
        }
    }

    /**
     * 设置右边按钮是否可显示
     *
     * @param visible 是否可显示
     */
    fun setRightImageButtonVisible(visible: Boolean) {
        mTitleBar?.rightImageButton ?: return
        mTitleBar.rightImageButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置标题名
     *
     * @param titleName 标题名
     */
    open fun setTitleName(titleName: String?) {
        // A null or empty title leaves the current text and visibility as they are, so passing ""
        // does not clear an earlier title.
        if (!TextUtils.isEmpty(titleName)) {
            mTitleBar.centerTextView.apply {
                visibility = View.VISIBLE
                text = titleName
            }
        }
    }

    /**
     * 设置标题颜色
     * @param color
     */
    open fun setTitleNameColor(@ColorRes color: Int) {
        mTitleBar.centerTextView.apply {
            setTextColor(resources.getColor(color))
        }
    }

    /**
     * 设置带返回键的banner
     *
     * @param titleName 标题名称
     */
    protected open fun setTitlebar(titleName: String?) {
        // Uses the shared titlebar background and a back arrow that finishes the activity.
        setTitlebar(titleName, R.color.public_titlebar_bg, true)
    }

    /**
     * 设置banner
     *
     * @param titleName  标题名称
     * @param needReturn 是否需要最左边的返回按钮
     */
    protected open fun setTitlebar(titleName: String?, needReturn: Boolean) {
        setTitlebar(titleName, R.color.public_titlebar_bg, needReturn)
    }

    /**
     * 设置titlebar背景色
     *
     * @param color 背景色资源
     */
    fun setTitlebarBg(@ColorRes color: Int) {
        // The status bar gets the same colour. The text colour and status bar mode follow the
        // colour's lightness: a light colour gives dark grey text and mode 0, any other colour
        // gives white text and mode 1.
        val bgColor = resources.getColor(color)
        mTitleBar.setBackgroundColor(bgColor)
        mTitleBar.setStatusBarColor(bgColor)
        val textView = mTitleBar.centerTextView

        if (QvSystemUtil.isLightColor(resources.getColor(color))) {
            textView.setTextColor(Color.parseColor("#333333"))
            mTitleBar.changeStatusBarMode(0)
        } else {
            textView.setTextColor(Color.WHITE)
            mTitleBar.changeStatusBarMode(1)
        }
    }

    /**
     * 设置titlebar的返回按钮
     *
     * @param drawable 背景图
     * @param listener 按钮监听
     */
    fun setTitlebarLeftBtn(@DrawableRes drawable: Int, listener: View.OnClickListener) {
        if (mTitleBar == null) return
        mTitleBar.leftImageButton ?: return
        mTitleBar.leftImageButton.let { leftImageButton ->
            leftImageButton.setImageResource(drawable)
            leftImageButton.setOnClickListener(listener)
        }
    }

    /**
     * 显示或隐藏加载框
     * @param isShow
     */
    override fun showOrHideLoading(isShow: Boolean) {
        // Shows the dialog only if it is not already showing, so repeated show requests do not
        // stack. setContentView comes after show(), once the dialog has built its own layout, so
        // the custom layout replaces that layout.
        if (isShow) {
            initProgressDialog()
            mProgressDialog?.let {
                if (!it.isShowing) {
                    // Cancelling the dialog, for example with the back key, finishes the whole
                    // activity and not just the dialog.
                    it.setOnCancelListener { finish() }
                    it.show()
                    it.setContentView(R.layout.publico_custom_progress_dlg)
                }
            }
        } else {
            mProgressDialog?.let { if (it.isShowing) it.dismiss() }
        }
    }

    /**
     * 显示snack bar.
     */
    fun showSnackBar(@StringRes id: Int) {
        // The snack bar is anchored on the titlebar view.
        SnackBarUtil.Show(mTitleBar, getString(id))
    }

    fun showSnackBar(text: String?) {
        SnackBarUtil.Show(mTitleBar, text)
    }

    /**
     * 设置带返回键的banner
     *
     * @param titleName title name
     * @param bgColor   背景色
     */
    protected open fun setTitlebar(titleName: String?, bgColor: Int) {
        // The named argument needReturn sends this call to the overload that takes needReturn, so
        // the bar gets the back arrow.
        setTitlebar(
            titleName = titleName,
            bgColor = bgColor,
            needReturn = true
        )
    }

    /**
     * 设置默认背景色的banner
     *
     * @param titleName 标题名称
     * @param btn       左边按钮的背景设置
     * @param listener  点击事件监听
     */
    protected open fun setTitlebar(
        titleName: String?,
        @DrawableRes btn: Int,
        listener: View.OnClickListener
    ) {
        // Sends this call to the four-argument overload, where the left button gets this image and
        // listener instead of the back-arrow setup.
        setTitlebar(
            titleName = titleName,
            bgColor = R.color.public_titlebar_bg,
            btn = btn,
            listener = listener
        )
    }

    /**
     * 设置titlebar
     *
     * @param titleName title name
     * @param bgColor   背景色
     * @param btn       左边按钮的背景设置
     * @param listener  按钮点击事件
     */
    protected open fun setTitlebar(
        titleName: String?,
        bgColor: Int,
        @DrawableRes btn: Int,
        listener: View.OnClickListener
    ) {
        // Unlike the needReturn overload, this one registers no titlebar listener; the left button
        // depends only on the click listener set here.
        setTitleName(titleName)
        setTitlebarBg(bgColor)
        mTitleBar.leftImageButton.apply {
            setImageResource(btn)
            setOnClickListener(listener)
        }
    }

    /**
     * 右边关闭按钮，点击返回主界面
     */
    open fun setRightBackBtn() {
        // The right button opens the main screen and finishes this activity.
        setRightBtn(R.drawable.publico_selector_btn_cancel, View.OnClickListener { backToMain() })
    }

    /**
     * 设置透明的banner
     *
     * @param needReturn 是否需要最左边返回箭头
     */
    protected open fun setTransparentTitleBar(needReturn: Boolean) {
        // The empty title leaves any earlier title text in place, because setTitleName ignores
        // empty input.
        setTitlebar("", R.color.transparent, needReturn)
    }

    /**
     * 设置banner
     *
     * @param titleName  标题名称
     * @param bgColor    背景色
     * @param needReturn 是否需要左边返回箭头
     */
    protected open fun setTitlebar(
        titleName: String?,
        bgColor: Int,
        needReturn: Boolean
    ) {

        setTitleName(titleName)
        setTitlebarBg(bgColor)
        if (needReturn) {
            // The black arrow is used only when AppConfig.IS_WHITE_BG is set and the bar is
            // transparent. For example, IS_WHITE_BG true with R.color.public_titlebar_bg still
            // gives publico_selector_btn_back.
            mTitleBar.leftImageButton.setImageResource(
                if (AppConfig.IS_WHITE_BG && bgColor == R.color.transparent) {
                    R.drawable.publico_selector_btn_back_black
                } else {
                    R.drawable.publico_selector_btn_back
                }
            )
            // Any other action code is ignored by this listener.
            mTitleBar.setListener(CommonTitleBar.OnTitleBarListener { _, action, _ ->
                // 2: left button clicked
                if (action == 2) {
                    finish()
                }
            })
        } else {
            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            mTitleBar.leftImageButton.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置右边按钮
     *
     * @param drawable 背景图片
     */
    open fun setRightBtn(@DrawableRes drawable: Int) {
        // Only the image changes; any click listener set earlier stays on the button.
        mTitleBar.rightImageButton ?: return
        mTitleBar.rightImageButton.let {
            it.setImageResource(drawable)
        }
    }

    /**
     * 获取标题名称
     *
     * @return 标题的名称
     */
    open fun getTitleName(): String? {
        // Trimmed, so a title of only spaces gives an empty string rather than null.
        return mTitleBar.centerTextView.text.toString().trim()
    }

    /**
     * 配置默认的界面方向
     */
    protected open fun initActivityOrientation() {
        // Called from onPreStart; a subclass can override it to set its own orientation.
        AppConfig.configDefaultActivityOrientation(this)
    }

    override fun showResult(code: Int) {
        // The SDK code is converted to its message by QvSdkErrorUtil.getSdkResult, and that
        // message is shown.
        showMessage(QvSdkErrorUtil.getSdkResult(code))
    }

    override fun getStatusBarColor(): Int {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.colorPrimary
    }
}
