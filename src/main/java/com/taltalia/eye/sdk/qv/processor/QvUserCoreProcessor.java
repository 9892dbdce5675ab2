/*
 * Maps a user card to login and register parameters, and turns QV answers into texts for the
 * account screens. Both parameter builders pick the account the same way, and every error text
 * goes through QvSdkErrorUtil.
 */
package com.taltalia.eye.sdk.qv.processor;

import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.processor.IUserCoreProcessor;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvResult;

/** The QV cloud's side of the account calls: a card's account (or its email) and password; answers are QV result codes. */
public class QvUserCoreProcessor implements IUserCoreProcessor {
    private static final QvUserCoreProcessor INSTANCE = new QvUserCoreProcessor();

    public static QvUserCoreProcessor getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the account name when it is set, and the email otherwise; a null or empty account both
     * count as unset.
     */
    private static String account(UserCard card) {
        return TextUtils.isEmpty(card.getAccount()) ? card.getEmail() : card.getAccount();
    }

    @Override
    public AccountLoginParam getAccountLoginParam(UserCard card) {
        return new AccountLoginParam(account(card), card.getPassword());
    }

    @Override
    public AccountRegisterParam getAccountRegisterParam(UserCard card) {
        return new AccountRegisterParam(account(card), card.getPassword());
    }

    /** resp is a QV result code, or a QvResult carrying one. */
    @Override
    public String getRespErrorMsg(Object resp) {
        // A QvResult gives its code, and an Integer is the code itself. Anything else, null
        // included, counts as -1 and shows the error text with -1. For example, Integer 0 gives
        // the success text and a QvResult with code 5 gives the error text with 5.
        int code = resp instanceof QvResult ? ((QvResult<?>) resp).getCode() : resp instanceof Integer ? (Integer) resp : -1;
        return QvSdkErrorUtil.getSdkResult(code);
    }

    @Override
    public String getRespRegisterSucceedMsg() {
        // A fixed text from the app's resources, read through the app context.
        return SdkBaseUtil.getAppContext().getString(R.string.account_register_success);
    }

    @Override
    public String getRespResetUserPwdByEmailSucceedMsg() {
        return SdkBaseUtil.getAppContext().getString(R.string.account_reset_success);
    }
}
