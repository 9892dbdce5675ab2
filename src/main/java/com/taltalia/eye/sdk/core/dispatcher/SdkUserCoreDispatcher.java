/*
 * Forwards account-related SDK calls to a user core processor: building login and register
 * parameters from a UserCard and fetching error and success messages. Every method goes through
 * getProcessor, which resolves to the shared QvUserCoreProcessor instance.
 */
package com.taltalia.eye.sdk.core.dispatcher;

import androidx.annotation.NonNull;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.processor.IUserCoreProcessor;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.qv.processor.QvUserCoreProcessor;

public class SdkUserCoreDispatcher {
    private SdkUserCoreDispatcher() {

    }

    public static SdkUserCoreDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private IUserCoreProcessor getProcessor() {
        // The protocol comes from SdkBaseUtil's mapping for SDK mode 0, looked up again on every
        // call.
        return getProcessorByProtocol(SdkBaseUtil.getProtocolBySdkMode(0));
    }

    @NonNull
    private IUserCoreProcessor getProcessorByProtocol(int sdkProtocol) {
        return QvUserCoreProcessor.getInstance();
    }

    public AccountLoginParam getAccountLoginParam(UserCard param) {
        return getProcessor().getAccountLoginParam(param);
    }

    public AccountRegisterParam getAccountRegisterParam(UserCard param) {
        return getProcessor().getAccountRegisterParam(param);
    }

    /**
     * resp is forwarded as a plain Object, unchecked here.
     */
    public String getRespErrorMsg(Object resp) {
        return getProcessor().getRespErrorMsg(resp);
    }

    public String getRespRegisterSucceedMsg() {
        return getProcessor().getRespRegisterSucceedMsg();
    }

    public String getRespResetUserPwdByEmailSucceedMsg() {
        return getProcessor().getRespResetUserPwdByEmailSucceedMsg();
    }

    /**
     * Same holder pattern as the device dispatcher: one instance, created on the first getInstance
     * call.
     */
    private static class SingletonInstance {
        private static final SdkUserCoreDispatcher INSTANCE = new SdkUserCoreDispatcher();
    }
}
