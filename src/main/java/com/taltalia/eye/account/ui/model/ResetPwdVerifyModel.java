/*
 * Requests reset verification codes, then submits the new password together with the received
 * code, both through QvOpenSDK. sendVerifyCode uses the same 0/1 type numbering as
 * ResetPasswordModel.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class ResetPwdVerifyModel extends BaseModel implements ResetPwdVerifyContract.Model {
    /**
     * 邮箱/手机号 验证
     * @param registerType 0邮箱验证   1 手机验证
     * @param account 邮箱/手机号
     */
    @Override
    public void sendVerifyCode(int registerType, String account, SimpleLoadListener listener ) {
        switch (registerType) {
            case 0: {
                QvOpenSDK.getInstance().resetPasswordSendByEmailVerifyCode(account, listener);
                break;
            }
            case 1: {
                QvOpenSDK.getInstance().resetPasswordSendByPhoneNum(account, listener);
                break;
            }
            // For an unknown type there is no network call; -10004 goes straight to the listener.
            default: {//参数有误
                listener.onResult(-10004);
            }
        }
    }

    /**
     * 重置密码
     * @param account 邮箱/手机号
     * @param verifyCode 验证码
     * @param password 新密码
     */
    @Override
    public void resetPassword(String account, String verifyCode, String password, SimpleLoadListener listener) {
        // The SDK call takes password before verifyCode, the reverse of this method's parameter
        // order.
        QvOpenSDK.getInstance().resetPasswordSendByEmailVerify(account, password, verifyCode, listener);
    }
}
