package com.taltalia.eye.sdk.core.helper;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.core.dispatcher.SdkUserCoreDispatcher;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Account calls of the app: the cloud SDK's parameters and messages come from SdkUserCoreDispatcher's
 * processor, as the device calls go through SdkDeviceCoreDispatcher.
 */
public class SdkUserCoreHelper {

    private static final SdkUserCoreHelper instance = new SdkUserCoreHelper();

    public static SdkUserCoreHelper getInstance() {
        return instance;
    }

    private SdkUserCoreDispatcher getDispatcher() {
        return SdkUserCoreDispatcher.getInstance();
    }

    public void userLogin(UserCard userCard, int loginWay, com.taltalia.publico.common.LoadListener<QvUser> listener) {
        AccountLoginParam param = getDispatcher().getAccountLoginParam(userCard);
        QvOpenSDK.getInstance().userLogin(param.getAccount(), param.getPassword(), loginWay, listener);
    }

    /** With the code sent to the phone number or the email, or without one (an email account activated by mail). */
    public void userRegister(UserCard userCard, boolean isPhone, String verifyCode, SimpleLoadListener listener) {
        AccountRegisterParam param = getDispatcher().getAccountRegisterParam(userCard);
        if (isPhone) {
            QvOpenSDK.getInstance().accountRegisterByPhoneNum(param.getAccount(), param.getPassword(), verifyCode, listener);
        } else {
            QvOpenSDK.getInstance().accountRegisterByEmail(param.getAccount(), param.getPassword(), verifyCode, listener);
        }
    }

    public void userRegisterByEmail(UserCard userCard, LoadListener<String, String> listener) {
        userRegister(userCard, false, "", answer(getDispatcher().getRespRegisterSucceedMsg(), listener));
    }

    public void resetUserPwdByEmail(String email, LoadListener<String, String> listener) {
        QvOpenSDK.getInstance().resetPasswordSendByEmail(email, answer(getDispatcher().getRespResetUserPwdByEmailSucceedMsg(), listener));
    }

    /** The processor's message: its success text, or the text of the failure's code. */
    private SimpleLoadListener answer(String succeedMsg, LoadListener<String, String> listener) {
        return code -> {
            if (code == 0) {
                listener.onSuccess(succeedMsg);
            } else {
                listener.onFail(getDispatcher().getRespErrorMsg(code));
            }
        };
    }
}
