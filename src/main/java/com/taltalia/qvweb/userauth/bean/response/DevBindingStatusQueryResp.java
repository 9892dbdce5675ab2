/*
 * Holds the content of a binding-status answer: the device's current binding count against its
 * limit, its owner and binding account, a status code and three optional flags, all read through
 * getters.
 */
package com.taltalia.qvweb.userauth.bean.response;

/** A device's binding state: owner, binding count and limits. */
public class DevBindingStatusQueryResp extends UserAuthResp<DevBindingStatusQueryResp.Content> {

    public static class Content {
        private int current;
        private int limits;
        private String ownerId;
        private String bindingAccount;
        private String transparentBaseData;
        private int status;
        /**
         * These three are Integer rather than int, so each getter can return null; unboxing one
         * into an int without a null check throws NullPointerException.
         */
        private Integer isResetCodeUsed;
        private Integer isRegistered;
        private Integer isSupportWeakBind;

        public int getCurrent() { return current; }
        public int getLimits() { return limits; }
        public String getOwnerId() { return ownerId; }
        public String getBindingAccount() { return bindingAccount; }
        public String getTransparentBaseData() { return transparentBaseData; }
        public int getStatus() { return status; }
        public Integer getIsResetCodeUsed() { return isResetCodeUsed; }
        public Integer getIsRegistered() { return isRegistered; }
        public Integer getIsSupportWeakBind() { return isSupportWeakBind; }
    }
}
