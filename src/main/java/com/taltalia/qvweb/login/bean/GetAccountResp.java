package com.taltalia.qvweb.login.bean;

/** The account a third-party sign-in token stands for; result 0 when the token was good. */
public class GetAccountResp {
    private int result;
    private String account;
    private String password;

    public int getResult() { return result; }
    public String getAccount() { return account; }
    public String getPassword() { return password; }
}
