package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge to the older, compatible cloud, which no-login mode turns on. That cloud is not part of
 * this app's set-up, so it knows no LAN devices.
 */
public class QvCompatManager2 {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void noLoginEnable(boolean enable, SimpleLoadListener listener) {
        this.enable = enable;
        if (listener != null) listener.onResult(0);
    }

    public void getLanOnlineDeviceList(LoadListener<List<QvLanSearchInfo>> listener) {
        listener.onResult(new QvResult<>(new ArrayList<>()));
    }

    /** The push client an alarm login registers for the account. */
    public PushClientInfo getClientInfo(String accountId) {
        return new PushClientInfo(SDKVariates.ALARM_CLIENT_ID, SDKVariates.CID, SDKVariates.CLIENT_TYPE, SDKVariates.NOTIFY_LANGUAGE);
    }

    public static class PushClientInfo {
        private final String clientId;
        private final String token;
        private final int clientType;
        private final String language;

        PushClientInfo(String clientId, String token, int clientType, String language) {
            this.clientId = clientId;
            this.token = token;
            this.clientType = clientType;
            this.language = language;
        }

        public String getClientId() {
            return clientId;
        }

        public String getToken() {
            return token;
        }

        public int getClientType() {
            return clientType;
        }

        public String getLanguage() {
            return language;
        }
    }
}
