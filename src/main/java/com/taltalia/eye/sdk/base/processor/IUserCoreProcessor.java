package com.taltalia.eye.sdk.base.processor;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;

/** Turns the app's account data into one cloud SDK's parameters and its answers into app messages. */
public interface IUserCoreProcessor {
    AccountLoginParam getAccountLoginParam(UserCard userCard);

    AccountRegisterParam getAccountRegisterParam(UserCard userCard);

    String getRespErrorMsg(Object resp);

    String getRespRegisterSucceedMsg();

    String getRespResetUserPwdByEmailSucceedMsg();
}
