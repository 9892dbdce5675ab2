/*
 * Shows account settings: the account name and nickname, or a visitor label with the password,
 * delete and divider views hidden in no-login mode. A debouncing click extension opens the
 * password and delete screens, a nickname dialog, or a logout confirmation. When logout returns 0,
 * the app re-enters visitor mode or routes to login and closes this screen. A changed nickname
 * updates the shared user, the label and posts a login change event.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.logD
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserSettingBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.SimpleLoadListener
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Route(path = "/account/userSetting")
class UserSettingActivity : TitlebarBaseActivity<AccountActivityUserSettingBinding, IPresenter>() {
    /**
     * Filled from the launch intent's param_logout_btn extra by the injection routine, and stays
     * false if the extra is missing; JvmField exposes it as a plain field for that assignment.
     */
    @JvmField
    @Autowired(name = "param_logout_btn")
    var paramLogoutBtn = false

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): AccountActivityUserSettingBinding =
        AccountActivityUserSettingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_account_security))
    }

    override fun processLogic() {
        binding.run {
            if (AppVariate.isNoLoginMode()) {
                configTvAccount.setText(R.string.key_visitor)
                tvAccountModifyUserPwd.visibility = View.GONE
                tvAccountDelete.visibility = View.GONE
                vCutLine.visibility = View.GONE
            } else {
                configTvAccount.text = AppVariate.user?.account
                configTvNickName.text = AppVariate.user?.nickName
            }
            // Both conditions must hold: a logged-in user opened without the flag sees no logout
            // button, and the flag alone does nothing in visitor mode.
            val showLogout = AppVariate.isLoginSuccess() && paramLogoutBtn
            binding.btConfigLogout.visibility = if (showLogout) View.VISIBLE else View.GONE
        }
    }

    override fun setListener() {
        binding.run {
            accountLlNickName.click { showModifyNickNameDialog() }
            tvAccountModifyUserPwd.click { startActivity(UserPwdModifyActivity::class.java) }
            tvAccountDelete.click { startActivity(PermanentDeleteAccountActivity::class.java) }

            btConfigLogout.click {
                UserHelper.getInstance()
                    .showConfirmLogoutDialog(this@UserSettingActivity, object : SimpleLoadListener{
                        override fun onResult(res: Int) {
                            // Returns early when isViewAttached is false, so no loading, result or
                            // navigation work runs.
                            if(!isViewAttached) return
                            hideLoading()
                            // Any nonzero result goes to showResult, and only 0 continues to the
                            // visitor or login path.
                            if(res != 0){
                                showResult(res)
                            } else{
                                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                                    UserHelper.getInstance().noLoginInit(false, NoLoginInitListener(this@UserSettingActivity))
                                } else {
                                    RouterCenter.navigationActivity(mContext, "/account/login")
                                    finish()
                                }
                            }
                        }
                    })
            }
        }
    }

    // Ignores repeated clicks within [time] ms, except on checkable views.
    private inline fun <T : View> T.click(time: Long = 800L, crossinline block: (T) -> Unit) {
        setOnClickListener {
            // The last accepted click time lives in the view's own tag, so each view is throttled
            // on its own; a missing tag counts as 0, so the first click always passes.
            val lastTime = (getTag(CommonR.id.common_record_time) as? Long) ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastTime
            // Example with time 800: clicks at 1000 and 1700 give an interval of 700, so the
            // second is dropped and 1000 stays stored; a click at 1900 gives 900 and runs.
            // Checkable views run on every click.
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
            } else {
                setTag(CommonR.id.common_record_time, currentTimeMillis)
                block(this)
            }
        }
    }

    fun showModifyNickNameDialog() {
        val myDialog = MyDialog2(mContext)
            .setMessage(R.string.account_modify_nick_name)
            .setEditHintText(R.string.account_nick_name)
        // Trimmed of spaces and control characters like the new input below, so the unchanged
        // check compares like with like.
        val oldNickName = binding.configTvNickName.text.toString().trim { it <= ' ' }
        myDialog
            .setEtMessage(oldNickName)
            .setLimitEmoji(true)
            .setEtInputMaxBytes(60)
            .setEtInputFilterRegex("[<>]")
            .setPositiveClickListener(R.string.general_confirm) {
                val nickName = myDialog.editText.trim { it <= ' ' }.toString()
                if (TextUtils.isEmpty(nickName)) {
                    showMessage(R.string.account_input_nick_name)
                    return@setPositiveClickListener
                }
                // An unchanged name shows the success message without calling the SDK.
                if (oldNickName == nickName) {
                    showMessage(R.string.account_modify_nick_name_success)
                } else {
                    showLoading()
                    // A callback value of 0 means success, and only then are the shared user, the
                    // label and the event updated.
                    QvOpenSDK.getInstance().accountModifyNickName(nickName) {
                        hideLoading()
                        if (it == 0) {
                            AppVariate.user?.nickName = nickName
                            binding.configTvNickName.text = nickName
                            EventBus.getDefault().post(MessageLoginChangeEvent())
                            showMessage(R.string.account_modify_nick_name_success)
                        } else {
                            showMessage(R.string.account_modify_nick_name_fail)
                        }
                    }
                }
                // The dialog closes as soon as the request is sent, before its callback runs; an
                // empty name returns earlier and leaves it open.
                myDialog.dismiss()
            }
            .setNegativeClickListener(R.string.cancel) { myDialog.dismiss() }
            .show()
    }
}
