/*
 * Holds the content of a free-register answer: the new account plus the same ten device fields a
 * DevBindResp carries, from dynamic password to transparent base data, each read through a getter
 * with no setter.
 */
package com.taltalia.qvweb.userauth.bean.response;

/** The free account made for a first bind in no-login mode, with the bound device's data. */
public class UserFreeRegisterResp extends UserAuthResp<UserFreeRegisterResp.Content> {

    public static class Content {
        private String account;
        private String dynamicPwd;
        private String pwdExpired;
        private String dataEncodeKey;
        private int isDefaultOutAuthcode;
        private String defaultOutAuthCode;
        private String authCode;
        private String type;
        private String model;
        private String channelNum;
        /**
         * This name is all lower case here, unlike DevBindResp's transparentBasedata, so code that
         * moves values between the two answers must call getTransparentbasedata.
         */
        private String transparentbasedata;

        public String getAccount() { return account; }
        public String getDynamicPwd() { return dynamicPwd; }
        public String getPwdExpired() { return pwdExpired; }
        public String getDataEncodeKey() { return dataEncodeKey; }
        public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
        public String getDefaultOutAuthCode() { return defaultOutAuthCode; }
        public String getAuthCode() { return authCode; }
        public String getType() { return type; }
        public String getModel() { return model; }
        public String getChannelNum() { return channelNum; }
        public String getTransparentbasedata() { return transparentbasedata; }
    }
}
