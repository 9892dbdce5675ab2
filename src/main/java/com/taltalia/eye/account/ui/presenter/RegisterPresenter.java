/*
 * Validates registration input and, if it passes, asks the model to send a verification code. On
 * success it hands the account card to the view for the next step. The isMobilePhone field is set
 * during validation and read later by the asynchronous callbacks. AppConfig flags choose the path:
 * phone accounts are accepted only when phone registration is supported, and an optional logout
 * runs before the code request.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

/**
 * 用户注册
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> implements RegisterContract.Presenter {
    // 是否手机号
    private boolean isMobilePhone;
    // 判断字符串中是否有英文字母
    private String regex1 = ".*[a-zA-z].*";

    public RegisterPresenter(RegisterContract.Model m, RegisterContract.View v) {
        super(m, v);
    }

    @Override
    public void requestRegister(String password, String pwdAgain, String account) {
        // With phone registration on, an account starting with "+" needs at least 7 characters and
        // no letter, so "+86123" (6 characters) is rejected. An account containing "@" needs at
        // least 7 characters, and any other text passes this step. With phone registration off,
        // only accounts containing "@" pass.
        if (TextUtils.isEmpty(account)) {
            getV().showMessage(R.string.input_username);
            return;
        } else {
            if (AppConfig.IS_SUPPORT_PHONENUM_REGISTER) {
                if (account.startsWith("+")) {//区号+手机号  判断手机号包括区号，忽略其他类型登录
                    if (account.length() < 7 || account.matches(regex1)) {
                        getV().showMessage(R.string.sdk_invalid_phone);
                        return;
                    }
                } else if (account.contains("@")) {
                    if (account.length() < 7) {
                        getV().showMessage(R.string.key_ret_auth_invalid_email);
                        return;
                    }
                }
            } else {//不支持手机号注册，需要加上 @ 判断
                if (!account.contains("@")) {
                    getV().showMessage(R.string.email_error);
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(password)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            getV().showMessage(R.string.input_confirm_pass);
            return;
        }
        if (!password.equals(pwdAgain)) {
            getV().showMessage(R.string.different_password);
            return;
        }
        // The allowed length is 6 to 16 inclusive. Only after that check passes is isMobilePhone
        // updated: true for a "+" prefix, false for "@". For any other account it keeps its
        // previous value, which starts as false.
        if (password.length() < 6 || password.length() > 16) {
            getV().showMessage(R.string.account_register_password_6_16_character);
            return;
        } else {
            if (account.startsWith("+")) {
                isMobilePhone = true;
            } else if (account.contains("@")) {
                isMobilePhone = false;
            }
        }

        if (!InputCheckUtil.checkPassword(password)) {
            getV().showMessage(R.string.account_register_password_format_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();

        // 将用户信息封装成凭证UserCard
        final UserCard userCard = new UserCard(account, password);
        // The account is also stored as the email, so the card carries the same text under both
        // account and email.
        userCard.setEmail(account);

        // In merge mode the current session is logged out first, and the code is requested only if
        // logout returns 0. A failed logout's code goes through the same callback, so the view
        // hides loading and shows the error.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {//先退出登录
            UserHelper.getInstance().logout(null, code -> {
                if (code == 0) {//退出登录成功之后，发送注册验证码
                    getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, account, getSimpleLoadCallBack(userCard));
                } else {
                    getSimpleLoadCallBack(userCard).onResult(code);
                }
            });
        } else {//不支持退出登录，直接注册
            // Without merge mode, the email code request is used for every account, phone or not.
            registerAccount(account, userCard);
        }
    }

    /**
     * 发送注册验证码失败/成功 回调处理
     */
    private SimpleLoadListener getSimpleLoadCallBack(UserCard userCard) {
        // A new listener is built on each call. If the view was detached while the request ran, it
        // returns without touching the view. Otherwise it hides loading and either moves on with
        // the card and isMobilePhone, or shows the SDK error text for the code.
        return code -> {
            LogUtil.d("sendRegisterEmailVerifyCode ret = " + code);
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (code == 0) {
                // 注册验证码发送成功
                getV().showSendVerifyCodeSucceedView(userCard, isMobilePhone);
            } else {
                // 注册验证码发送失败
                String retStr = QvSdkErrorUtil.getSdkResult(code);
                getV().showMessage(retStr);
            }
        };
    }

    /**
     * 邮箱 账号注册
     */
    private void registerAccount(String account, final UserCard userCard) {
        // Handles the result the same way as getSimpleLoadCallBack, written inline: a detached
        // view is skipped, then loading is hidden before the success or error branch.
        getM().sendRegisterEmailVerifyCode(account, new SimpleLoadListener() {
            @Override
            public void onResult(int code) {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                if (code == 0) {
                    // 注册验证码发送成功
                    getV().showSendVerifyCodeSucceedView(userCard, isMobilePhone);
                } else {
                    // 注册验证码发送失败
                    String retStr = QvSdkErrorUtil.getSdkResult(code);
                    getV().showMessage(retStr);
                }
            }
        });
    }
}
