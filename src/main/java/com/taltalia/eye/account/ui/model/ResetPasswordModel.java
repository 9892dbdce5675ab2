/*
 * Requests password-reset verification codes by email or phone, and forwards the email-based
 * password reset to SdkUserCoreHelper. Results come back later through the supplied listener.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class ResetPasswordModel extends BaseModel implements ResetPasswordContract.Model {
    /**
     * 邮箱/手机号 验证
     * @param registerType 0邮箱验证   1 手机验证
     * @param account 邮箱/手机号
     */
    @Override
    public void sendVerifyCode(int registerType, String account, SimpleLoadListener listener ) {
        // Type 0 means email and 1 means phone, matching how the presenter sets the type from
        // whether the account contains '@'.
        switch (registerType) {
            case 0: {
                QvOpenSDK.getInstance().resetPasswordSendByEmailVerifyCode(account, listener);
                break;
            }
            case 1: {
                QvOpenSDK.getInstance().resetPasswordSendByPhoneNum(account, listener);
                break;
            }
            // Any other type makes no SDK call and reports -10004 to the listener at once, on the
            // calling thread.
            default: {//参数有误
                listener.onResult(-10004);
            }
        }
    }

    /**
     * 根据邮箱重置密码
     */
    @Override
    public void resetPassword(String account, LoadListener<String, String> listener) {
        SdkUserCoreHelper.getInstance().resetUserPwdByEmail(account, listener);
    }
}
