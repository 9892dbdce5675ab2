package com.taltalia.eye.sdk.core.helper;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/** Account calls of the app that need no verify step: the account on success, the error text on failure. */
public class SdkUserCoreHelper {

    private static final SdkUserCoreHelper instance = new SdkUserCoreHelper();

    public static SdkUserCoreHelper getInstance() {
        return instance;
    }

    public void userRegisterByEmail(UserCard userCard, LoadListener<String, String> listener) {
        QvOpenSDK.getInstance().accountRegisterByEmail(userCard.getEmail(), userCard.getPassword(), "", answer(userCard.getEmail(), listener));
    }

    public void resetUserPwdByEmail(String email, LoadListener<String, String> listener) {
        QvOpenSDK.getInstance().resetPasswordSendByEmail(email, answer(email, listener));
    }

    private SimpleLoadListener answer(String account, LoadListener<String, String> listener) {
        return code -> {
            if (code == 0) {
                listener.onSuccess(account);
            } else {
                listener.onFail(QvSdkErrorUtil.getSdkResult(code));
            }
        };
    }
}
