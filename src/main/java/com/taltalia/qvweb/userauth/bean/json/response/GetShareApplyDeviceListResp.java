package com.taltalia.qvweb.userauth.bean.json.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthResp;

import java.util.List;

/** The shares offered to this account that wait for an answer. */
public class GetShareApplyDeviceListResp extends UserAuthResp<GetShareApplyDeviceListResp.Content> {

    public static class Content {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        /** One offered share: the device, who offers it and the permission. */
        public static class DataBean {
            private String devId;
            private String account;
            private int permission;

            public String getDevId() { return devId; }
            public String getAccount() { return account; }
            public int getPermission() { return permission; }
        }
    }
}
