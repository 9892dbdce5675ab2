package com.taltalia.qvweb.userauth.bean.json.request;

/** The answer to offered shares: accept or refuse, per device. */
public class IsAcceptShareRepContent {
    private int accept;

    public int getAccept() { return accept; }
    public void setAccept(int accept) { this.accept = accept; }

    public static class ItemsBean {
        private String devId;

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }
    }
}
