package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/** The register verify step: the account is made with the code sent to it. */
public class RegisterVerifyModel extends BaseModel implements RegisterVerifyContract.Model {

    /** operator (the current user's guest flag) is not part of the cloud's register request. */
    @Override
    public void userRegisterByPhoneNum(UserCard userCard, String verifyCode, int operator, SimpleLoadListener listener) {
        SdkUserCoreHelper.getInstance().userRegister(userCard, true, verifyCode, listener);
    }

    @Override
    public void userRegisterByEmail(UserCard userCard, String verifyCode, int operator, SimpleLoadListener listener) {
        SdkUserCoreHelper.getInstance().userRegister(userCard, false, verifyCode, listener);
    }

    @Override
    public void sendVerifyCode(boolean isMobilePhone, String account, SimpleLoadListener listener) {
        if (isMobilePhone) {
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(account, listener);
        } else {
            QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(account, listener);
        }
    }
}
