package com.taltalia.eye.sdk.base.entity.param;

/** A new account as one cloud SDK takes it: the account (an email or a phone number) and its password. */
public class AccountRegisterParam {
    private final String account;
    private final String password;

    public AccountRegisterParam(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
