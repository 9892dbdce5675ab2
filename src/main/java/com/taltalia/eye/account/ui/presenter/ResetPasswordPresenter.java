package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Starts a password reset: it shows the filled-in account, validates it and asks the model for a
 * verification code by email or phone. AppConfig flags decide whether phone accounts are allowed
 * and whether the user is logged out first. On success the view moves on with the account.
 */
public class ResetPasswordPresenter extends QvBasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View>
        implements ResetPasswordContract.Presenter {

    public ResetPasswordPresenter(ResetPasswordContract.Model m, ResetPasswordContract.View v) {
        super(m, v);

    }

    /**
     * 电子邮箱号的话需要对邮箱的前几位进行隐藏，这里显示前三位
     */
    private String disposeEmail(String email) {
        //前三位之后的设置成*
        String sub = email.substring(0, email.indexOf('@'));
        StringBuilder repalceSub = new StringBuilder();
        if (sub.length() > 3) {
            for (int i = 3; i < sub.length(); i++) {
                repalceSub.append('*');
            }
            String eeStr = email.substring(3, email.indexOf('@'));
            email = email.replaceAll(eeStr, repalceSub.toString());
        } else {
            for (int i = 0; i < sub.length(); i++) {
                repalceSub.append('*');
            }
            email = email.replaceAll(sub, repalceSub.toString());
        }
        return email;
    }

    /**
     * 设置账号信息Value
     */
    @Override
    public void initEmail(String email) {
        // Empty input shows nothing. Text without '@' is shown only when phone reset is supported.
        if (!TextUtils.isEmpty(email)) {
            // 支持邮箱或者支持手机号登录（手机号纯数字不用判断@，邮箱需要判断）
            if (AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE || email.contains("@")) {
                getV().showEmail(email);
            }
        }
    }

    @Override
    public void requestResetPassword(String email) {
        if (TextUtils.isEmpty(email)) {
            // The empty-input prompt mentions phone only when phone reset is supported.
            int tipStr = AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE ? R.string.input_email_phone : R.string.general_input_empty;
            getV().showMessage(tipStr);
            return;
        }

        if (!AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE && !email.contains("@")) {
            getV().showMessage(R.string.email_error);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }
        getV().showLoading();

        // The type is 0 (email) for an address containing '@' and 1 (phone) otherwise, matching
        // the model's switch.
        int type = 0;
        if (!email.contains("@"))
            type = 1;
        //先退出登录 ，再执行重置密码流程
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            int finalType = type;
            // The code is requested after logout whatever code1 is, so a failed logout does not
            // stop the reset.
            UserHelper.getInstance().logout(null, code1 -> {
                //退出登录之后，发送验证码
                getM().sendVerifyCode(finalType, email, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getV().showSendVerifyCodeSucceedView(email);
                    }
                }));
            });
        } else {//不支持退出登录流程，直接发送验证码
            // Without merge mode, the same request is made directly, with the same success
            // handling.
            getM().sendVerifyCode(type, email, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    getV().showSendVerifyCodeSucceedView(email);
                }
            }));
        }
    }
}
