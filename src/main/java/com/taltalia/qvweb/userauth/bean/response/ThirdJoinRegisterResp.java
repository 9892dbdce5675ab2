package com.taltalia.qvweb.userauth.bean.response;

/** The account a third-party sign-in joined. */
public class ThirdJoinRegisterResp extends UserAuthResp<ThirdJoinRegisterResp.Content> {

    public static class Content {
        private String accountId;

        public String getAccountId() { return accountId; }
    }
}
