package com.taltalia.qvweb.userauth.bean.response;

/** A reset request's answer; a region redirect names the account's region. */
public class UserPswResetResp extends UserAuthResp<UserPswResetResp.Content> {

    public static class Content {
        private int redirectRegionId;

        public int getRedirectRegionId() { return redirectRegionId; }
    }
}
