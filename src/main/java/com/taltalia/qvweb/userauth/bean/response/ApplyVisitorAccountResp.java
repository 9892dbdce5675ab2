package com.taltalia.qvweb.userauth.bean.response;

/** The visitor account the cloud made. */
public class ApplyVisitorAccountResp extends UserAuthResp<ApplyVisitorAccountResp.Content> {

    public static class Content {
        private String account;

        public String getAccount() { return account; }
    }
}
