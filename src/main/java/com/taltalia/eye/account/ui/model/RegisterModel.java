/*
 * Routes registration requests to the SDK. Verification codes go through QvOpenSDK, chosen by the
 * kind of account, and the final email registration goes through SdkUserCoreHelper. Each method
 * only forwards the request and returns at once; results arrive later through the listener.
 */
package com.taltalia.eye.account.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * 注册Model
 */
public class RegisterModel extends BaseModel implements RegisterContract.Model {

    /**
     * 发送注册验证码，判断是发送邮箱，还是手机号的验证码
     */
    @Override
    public void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isMobilePhone,
                                                    String account,
                                                    SimpleLoadListener listener) {
        // true uses the phone-number code request and false the email one; the caller sets the
        // flag from the account format.
        if (isMobilePhone) {
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(account, listener);
        } else {
            QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(account, listener);
        }
    }

    /**
     * 发送邮箱验证码
     */
    @Override
    public void sendRegisterEmailVerifyCode(String account, SimpleLoadListener listener) {
        // Always uses the email request, whatever the account looks like.
        QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(account,listener);
    }

    /**
     * sdk 注册逻辑
     */
    @Override
    public void userRegisterByEmail(@NonNull UserCard userCard, LoadListener<String, String> listener) {
        SdkUserCoreHelper.getInstance().userRegisterByEmail(userCard, listener);
    }

}
