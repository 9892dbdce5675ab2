package com.taltalia.eye.sdk.base.entity.param;

/** An account login as one cloud SDK takes it: the account and its password. */
public class AccountLoginParam {
    private final String account;
    private final String password;

    public AccountLoginParam(String account, String password) {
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
