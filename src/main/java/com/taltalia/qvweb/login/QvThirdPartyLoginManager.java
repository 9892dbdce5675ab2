/*
 * Fetches third-party login data through one shared instance. getAccount sends a GET request with
 * the supplied token. If the inner result code is 0, the response becomes a QvUser holding the
 * account and password; otherwise the code is passed to the listener. getLoginUrl asks the
 * location manager for the current service address and appends the OEM id, the client id and the
 * IP region as query parameters.
 */
package com.taltalia.qvweb.login;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.login.bean.GetAccountResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.OkHttpRequestUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

public class QvThirdPartyLoginManager implements IQvThirdPartyLogin {

    private QvThirdPartyLoginManager() {
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance lazily and thread-safely on
     * the first getInstance call.
     */
    private static class SingletonHolder {
        private static final QvThirdPartyLoginManager instance = new QvThirdPartyLoginManager();
    }

    public static IQvThirdPartyLogin getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public QvObservable getAccount(String token, LoadListener<QvUser> listener) {
        return OkHttpRequestUtil.get(token, null, null, GetAccountResp.class, result -> {
            // A transport or envelope failure reports only its code, so the listener never
            // receives a user in that case.
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            int resp = result.getResult().getResult();
            // Zero in the inner result means the lookup succeeded. Any other value is forwarded as
            // the error code of the QvResult.
            if (resp == 0) {
                QvUser user = new QvUser();
                user.setAccount(result.getResult().getAccount());
                user.setPwd(result.getResult().getPassword());
                listener.onResult(new QvResult<>(user));
            } else {
                listener.onResult(new QvResult<>(resp));
            }
        });
    }


    @Override
    public QvObservable getLoginUrl(String api, LoadListener<String> listener) {
        QvObservable observable = new QvObservable();
        QvLocationManager.getInstance().getCurrentService(10, result -> {
            // The caller may stop the returned observable before the lookup answers. The callback
            // then drops the result instead of notifying the listener.
            if (observable.isStop()) return;
            if (result.retSuccess()) {
                String currentService = result.getResult();
                String url = currentService + api;
                StringBuilder stringBuilder = new StringBuilder(url);
                // With service address S and api "/login", the result is
                // S/login?oem=...&client_id=...&rgn=..., built by plain concatenation.
                stringBuilder.append("?oem=").append(SDKVariates.OEM_ID).append("&client_id=").append(SDKVariates.ALARM_CLIENT_ID)
                        .append("&rgn=")
                        .append(QvLocationManager.getInstance().getCurrentIpRegionId());
                listener.onResult(new QvResult<>(stringBuilder.toString()));
            } else {
                listener.onResult(result);
            }
        });
        return observable;
    }

}
