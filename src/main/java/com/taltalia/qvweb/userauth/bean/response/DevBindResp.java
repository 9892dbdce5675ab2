/*
 * Holds the content of a device-bind answer: the device's dynamic password and its expiry, a data
 * key, auth codes, and its type, model and channelNum. The class has only getters, and nothing in
 * it sets its fields.
 */
package com.taltalia.qvweb.userauth.bean.response;

/** A bound device's credentials and model. */
public class DevBindResp extends UserAuthResp<DevBindResp.Content> {

    public static class Content {
        private String dynamicPwd;
        private String pwdExpired;
        private String dataEncodeKey;
        private int isDefaultOutAuthcode;
        private String defaultOutAuthCode;
        private String authCode;
        private String type;
        private String model;
        private String channelNum;
        private String transparentBasedata;

        public String getDynamicPwd() { return dynamicPwd; }
        public String getPwdExpired() { return pwdExpired; }
        public String getDataEncodeKey() { return dataEncodeKey; }
        /**
         * Because this is an int, it reads 0 rather than null when unset; the getter's casing
         * differs from getDefaultOutAuthCode below.
         */
        public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
        public String getDefaultOutAuthCode() { return defaultOutAuthCode; }
        public String getAuthCode() { return authCode; }
        public String getType() { return type; }
        public String getModel() { return model; }
        public String getChannelNum() { return channelNum; }
        public String getTransparentBasedata() { return transparentBasedata; }
    }
}
