/*
 * Runs the login screen. It creates a LoginContract presenter, starts it with init, and takes
 * callbacks such as showUserName, showMaskPwd and showLoginSuc to fill the fields or to finish
 * with RESULT_OK. Button taps pass through a debounced click helper and then do one of three
 * things: log in directly, log out of merged visitor mode first and then log in, or enter or
 * upgrade a visitor account. The register and reset-password screens are started for a result, and
 * the credentials they return are put into the fields and submitted. The application id and
 * AppConfig flags decide the logo, the visibility of the app name and the visitor button.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding
import com.taltalia.eye.account.listener.PwdEditChangedListener
import com.taltalia.eye.account.ui.contract.LoginContract
import com.taltalia.eye.account.ui.model.LoginModel
import com.taltalia.eye.account.ui.presenter.LoginPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvweb.publico.utils.SpUtil
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 防止重复点击, time 毫秒内的重复点击被过滤 (Checkable 控件除外)
 */
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    // The last accepted click time is kept in the view's own tag under a shared id, so each view
    // has its own window without an extra field.
    setOnClickListener {
        val lastTime = getTag(CommonR.id.common_record_time) as? Long ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - lastTime
        // With time 800, suppose a click is accepted at 1000. A click at 1500 gives an interval of
        // 500 and is dropped, and the tag is not updated. A click at 1900 then gives 900 and runs.
        // Checkable views are never filtered.
        if (interval <= time && this !is Checkable) {
            logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
        } else {
            setTag(CommonR.id.common_record_time, currentTimeMillis)
            block(this)
        }
    }
}

/**
 * Registered under this route path so other modules can open the screen by path through the
 * routing library.
 */
@Route(path = "/account/login")
class LoginActivity : TitlebarBaseActivity<AccountActivityLoginBinding, LoginContract.Presenter>(), LoginContract.View {
    /**
     * Created on first access. Because lazy runs the apply block only once, the listener is
     * attached to the password input exactly one time.
     */
    private val pwdEditChangedListener: PwdEditChangedListener by lazy {
        PwdEditChangedListener(binding.etPassword.etInput).apply {
            binding.etPassword.etInput.addTextChangedListener(this)
        }
    }
    private val weak = WeakReference<Activity>(activity)

    override fun createPresenter() = LoginPresenter(LoginModel(), this)

    override fun getViewBinding() = AccountActivityLoginBinding.inflate(layoutInflater)

    override fun processLogic() {
        // Also called from onNewIntent, so a reused instance reloads its presenter state.
        p.init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentTitleBar(false)
        initWidget()
        binding.run {
            // Both inputs start disabled and are re-enabled by a runnable posted to the account
            // field, so they take no input until the message queue has run past this setup.
            etAccount.isEnabled = false
            etPassword.isEnabled = false
            etAccount.post {
                etAccount.isEnabled = true
                etPassword.isEnabled = true
            }
            InputCheckHelper.setAccountInputFilter(etAccount)
            InputCheckHelper.setEditTextDefaultInputFilter(etPassword.etInput, false, 16)
        }
    }

    override fun onResume() {
        super.onResume()
        // When no login has succeeded and visitor mode is merged into normal use, a no-login
        // session is set up on every resume, with an empty callback.
        if (!AppVariate.isLoginSuccess() && AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
            UserHelper.getInstance().noLoginInit(false) {}
        }
        // The version check runs on each resume, not only on creation.
        checkUpdate()
    }

    override fun showMaskPwd() {
        // Shows a fixed row of bullet characters instead of a real password, so the field's length
        // does not follow the saved password.
        binding.etPassword.setEditText("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")
    }

    override fun showPassword(password: String?) {
        binding.etPassword.setEditText(password)
    }

    override fun showUserName(name: String?) {
        binding.etAccount.setEditText(name)
    }

    override fun watchPwdEditChanged() {
        // Reading the lazy property is enough to create and register the listener. Repeated calls
        // add no second listener.
        pwdEditChangedListener
        logD("init pwd watch")
    }

    /**
     * 根据商户调整界面
     * 1.图标
     * 2.游客模式
     */
    private fun initWidget() {
        /**
         * 根据包名在页面布局上进行处理
         */
        var isTitbarVisible = true

        // Four branded application ids hide the app name. Two of them also resize the logo from
        // its pixel size. Any other id keeps the default logo and a visible name.
        val iconLogoRes = when (App.instances.applicationId) {
            "com.vguard.eyepro" -> {
                isTitbarVisible = false
                correctIvLogoSize(R.drawable.login_icon)
                R.drawable.login_icon
            }
            "com.vguardian.eyepro" -> {
                isTitbarVisible = false
                R.drawable.logo
            }

            "com.optik.eyepro" -> {
                isTitbarVisible = false
                correctIvLogoSize(R.drawable.login_icon)
                R.drawable.login_icon
            }
            "com.gweye.eyepro" -> {
                isTitbarVisible = false
                R.drawable.logo
            }

            else -> {
                R.drawable.logo
            }
        }
        binding.apply {
            accountIvLogo.setImageResource(iconLogoRes)
            // INVISIBLE rather than GONE keeps the name's space in the layout.
            accountTvAppName.visibility = if (isTitbarVisible) View.VISIBLE else View.INVISIBLE
            accountIvBottomLogo.visibility = if (App.instances.applicationId == "com.britoncctv.eyepro") View.VISIBLE else View.GONE
            // The visitor button shows only when visitor login is supported and not merged. In
            // merged mode the Next button handles leaving visitor mode.
            btVisitor.visibility = if (AppConfig.IS_SUPPORT_VISITOR_LOGIN && !AppConfig.IS_SUPPORT_MERGE_VISITORMODE) View.VISIBLE else View.GONE
        }
    }

    /**
     * logo图标可能不是用户期望大小, 需要进行修正
     */
    private fun correctIvLogoSize(imgSrc: Int, factor: Float = 1.5f) {
        val options = BitmapFactory.Options()
        val value = TypedValue()
        // Only the bounds are decoded, so no bitmap is allocated. Setting inScaled false, with the
        // resource's own density as the target, keeps outWidth and outHeight at the image's pixel
        // size.
        resources.openRawResource(imgSrc, value).use {
            options.inTargetDensity = value.density
            options.inScaled = false
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResourceStream(resources, value, it, null, options)
        }
        // For example, a 200x100 image with factor 1.5 gives a 300x150 view size.
        val imgHeight = (options.outHeight * factor).toInt()
        val imgWidth = (options.outWidth * factor).toInt()
        with (binding.accountIvLogo.layoutParams as ConstraintLayout.LayoutParams) {
            width = imgWidth
            height = imgHeight
            // Assigning the params back makes the view apply the new size.
            binding.accountIvLogo.layoutParams = this
        }
    }

    override fun showLoginSuc() {
        // RESULT_OK tells the caller that login completed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setListener() {
        binding.apply {
            setTopMoveView(tbMain)

            btNext.singleClick {
                // In merged visitor mode, the visitor session is logged out before signing in.
                // Otherwise the typed name is saved as the login name first.
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    logOutVisitorMode()
                } else {
                    DBManager.getInstance(this@LoginActivity).setLoginName(etAccount.inputText)
                    confirmLogin()
                }
            }
            btRegister.singleClick {
                // The result comes back to onActivityResult, which logs in with the returned
                // credentials.
                startActivityForResult(RegisterActivity::class.java, REQUEST_CODE_REGISTER)
            }
            btLossPassword.singleClick {
                jumpToResetPasswordView()
            }
            clBackground.setOnClickListener {
                hideSoftInput()
            }
            btVisitor.singleClick {
                // With upgrade support, the visitor gets a registered account. Otherwise the login
                // name is set to "visitor" and the presenter enters no-login mode.
                if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                    upgradeAccount()
                } else {
                    DBManager.getInstance(this@LoginActivity).setLoginName("visitor")
                    p.noLogin()
                }
            }
        }
    }

    internal fun jumpToResetPasswordView() {
        startActivityForResult(ResetPasswordActivity::class.java, REQUEST_CODE_RESET_PWD) {
            val account = binding.etAccount.inputText
            // Trimming removes every leading and trailing character at or below space, which
            // covers whitespace and control characters, before the value is passed as the email
            // extra.
            it.putExtra("email", account.trim { c -> c <= ' ' })
        }
    }

    private fun checkUpdate() {
        AppVersionManager.getInstance().checkNewVersion { hasNewVersion, mandatoryUpgrade, newestVersionUrl, desc ->
            DialogUtils.showUpdateDialog(weak.get(), hasNewVersion, newestVersionUrl, desc, mandatoryUpgrade)
        }
    }

    /**
     * 登陆
     */
    internal fun confirmLogin() {
        val account = binding.etAccount.inputText
        val pwd = binding.etPassword.inputText
        // Both fields are read without checks here. 0 is the code used for a normal login, while
        // upgradeAccount passes 2.
        p.requestLogin(account, pwd, 0)
    }

    /**
     * 退出游客, 重新登录
     */
    internal fun logOutVisitorMode() {
        val account = binding.etAccount.inputText
        val pwd = binding.etPassword.inputText
        // An empty field stops here with a message, so logout only runs once both fields are
        // filled.
        if (TextUtils.isEmpty(account)) {
            showMessage(R.string.input_email)
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            showMessage(R.string.input_pwd)
            return
        }
        UserHelper.getInstance().run {
            logout(null) {
                // Login goes ahead only when logout reports 0. Any other code leaves the user on
                // this screen.
                if (it == 0) {
                    // The account is read again inside the callback, so it reflects the field's
                    // value at that moment.
                    DBManager.getInstance(this@LoginActivity).setLoginName(binding.etAccount.inputText)
                    confirmLogin()
                }
            }
        }
    }

    internal fun upgradeAccount() {
        val visitorAccount = SpUtil.getInstance().noLoginUserName
        val visitorPwd = SpUtil.getInstance().noLoginPassword
        // A visitor with a saved password logs in again with the stored pair. Otherwise a new
        // account is registered first.
        if (visitorPwd.isNotEmpty()) {
            p.requestLogin(visitorAccount, visitorPwd, 2)
        } else {
            showLoading(true)
            // The first 8 characters of a random UUID become the password. Only its SHA-256 hash
            // goes to registration, while the plain value is stored and used to log in.
            val nonce = UUID.randomUUID().toString().subSequence(0, 8).toString()
            QvOpenSDK.getInstance().visitorRegisterAccount(
                QvEncrypt.sha256(nonce)) { result ->
                val tempAccount = (result.result as ApplyVisitorAccountResp).content.account
                // An empty account means no usable registration. Loading is hidden and nothing is
                // stored.
                if (tempAccount.isEmpty()) {
                    hideLoading()
                    return@visitorRegisterAccount
                }
                val tempPassword = nonce
                // Both values are saved before login, so a later tap takes the stored-password
                // branch.
                SpUtil.getInstance().noLoginUserName = (result.result as ApplyVisitorAccountResp).content.account
                SpUtil.getInstance().noLoginPassword = tempPassword
                p.requestLogin(SpUtil.getInstance().noLoginUserName, SpUtil.getInstance().noLoginPassword, 2)
            }
        }
    }

    private fun login(email: String, userPassword: String) {
        // The fields are filled first because confirmLogin reads its credentials from them.
        binding.etAccount.setEditText(email)
        binding.etPassword.setEditText(userPassword)
        confirmLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_REGISTER -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Registration returns the name under "email", while reset returns it
                        // under "account". A missing extra becomes an empty string, and null data
                        // skips login.
                        val email = data.getStringExtra("email") ?: ""
                        val userPassword = data.getStringExtra("userPassword") ?: ""
                        login(email, userPassword)
                    }
                }
            }
            REQUEST_CODE_RESET_PWD -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val email = data.getStringExtra("account") ?: ""
                        val userPassword = data.getStringExtra("userPassword") ?: ""
                        login(email, userPassword)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backToMain()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent to an existing instance reruns presenter setup, just as processLogic does.
        p.init()
    }

    companion object {
        /**
         * These codes tell the two child-screen results apart in onActivityResult.
         */
        private const val REQUEST_CODE_REGISTER = 1
        private const val REQUEST_CODE_RESET_PWD = 2
    }
}
