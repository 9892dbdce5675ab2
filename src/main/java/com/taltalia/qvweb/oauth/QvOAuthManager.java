/*
 * Supplies OAuth access tokens for the logged-in user and caches them per user id in
 * QvOAuthSpUtil. startGetAccessToken resolves the service address of type 4 and then takes one of
 * three paths: reuse a cached access token with more than five minutes left, exchange a refresh
 * token with more than five minutes left, or request new tokens with the account and password.
 * Both network paths store the new pair through dealWithTokenResp. The public getAccessToken
 * overloads wrap this flow with one retry that first clears the cached tokens. init must run
 * before the no-argument getAccessToken, because only the login listener it registers sets the
 * user field.
 */
package com.taltalia.qvweb.oauth;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.oauth.api.OAuthApi;
import com.taltalia.qvweb.oauth.bean.QvTokenTimeInfo;
import com.taltalia.qvweb.oauth.bean.response.GetTokenResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;

@SuppressWarnings("ALL")
public class QvOAuthManager {
    /**
     * Internal markers emitted by the decision step of startGetAccessToken. Any other string that
     * reaches the switch is treated as a ready access token.
     */
    private static final String ORDER_REFRESH_TOKEN = "order_refresh_token";
    private static final String ORDER_GET_TOKEN = "order_get_token";
    private final Gson gson = new Gson();
    /**
     * Built lazily for currentUrl and reset to null in startGetAccessToken when the address
     * changes, so the next getApi call rebuilds it.
     */
    private OAuthApi oAuthApi;
    private String currentUrl;
    /**
     * Guards init so the service-type registration and the login listener are added only once.
     * unInit does not reset it.
     */
    private boolean isInit;
    private QvUser user;

    private QvOAuthManager() {
    }

    private Observable<OAuthApi> getApi() {
        // Without a resolved address this fails at once with code -10016, the same code used for
        // missing user data.
        if (TextUtils.isEmpty(currentUrl)) return Observable.error(new Throwable(String.valueOf(-10016)));
        return Observable.<OAuthApi>create(emitter -> {
            // A failure while building the Retrofit instance is logged and turned into error code
            // -1 rather than thrown.
            if (oAuthApi == null) {
                try {
                    oAuthApi = RetrofitUtil.getJsonRetrofit(currentUrl).create(OAuthApi.class);
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
            if (oAuthApi != null) {
                emitter.onNext(oAuthApi);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, -1);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static class SingletonHolder {
        private static final QvOAuthManager instance = new QvOAuthManager();
    }

    public static QvOAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    public void clearCurrentToken() {
        // Does nothing when no login has been seen since init, or after logout.
        if (user == null) {
            return;
        }
        clearToken(user.getId());
    }

    public void clearToken(String userId) {
        LogUtil.i("clearToken: " + userId);
        QvOAuthSpUtil.getInstance().clearAccountInfo(userId);
    }

    public Observable<String> getAccessToken() {
        // Relies on the user captured by the login listener in init; without that user the
        // observable errors with -10016.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            LogUtil.e("user info is null");
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }
        return getAccessToken(user.getId(), user.getAccount(), user.getPwd());
    }

    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        // Registers service type 4, which startGetAccessToken and the retry path later query.
        QvLocationManager.getInstance().addQueryServiceType(4, true);
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {
                QvOAuthManager.this.user = user;
            }

            @Override
            public void onLogout() {
                // Logout only drops the in-memory user. Stored tokens stay until clearToken runs.
                unInit();
            }
        });
    }

    public void unInit() {
        user = null;
        LogUtil.i("unInit");
    }

    // 读取 JWT 载荷中的过期时间（毫秒）
    private long getTimeout(String accessToken) {
        // Takes the second dot-separated segment, decodes it as URL-safe Base64 JSON and scales
        // exp from seconds, so exp 1000 gives 1000000. A null token or any parse failure yields 0,
        // which callers treat as long expired.
        try {
            if (accessToken != null) {
                String payload = new String(Base64.decode(accessToken.split("\\.")[1], Base64.URL_SAFE));
                QvTokenTimeInfo info = gson.fromJson(payload, QvTokenTimeInfo.class);
                return info.getExp() * 1000L;
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return 0;
    }

    public Observable<String> getAccessToken(String userId, String account, String pwd) {
        return startGetAccessToken(userId, account, pwd)
                .subscribeOn(Schedulers.io())
                .retry(1, throwable -> {
                    // An empty cache means the failure came from a password grant, so the same
                    // request is not repeated.
                    if (TextUtils.isEmpty(QvOAuthSpUtil.getInstance().getAuthAccessToken(userId))) {
                        if (throwable instanceof HttpException) {
                            if (((HttpException) throwable).code() == 403) {
                                // 403 鉴权问题
                                return false;
                            }
                        }
                        // 其他错误，重新查询服务地址
                        QvLocationManager.getInstance().researchCurrentService(4);
                        return false;
                    }
                    // token 不为空，先清除，再重试
                    clearToken(userId);
                    LogUtil.i("clear cache, retry");
                    return true;
                });
    }

    /**
     * Builds the password-grant form in insertion order. client_flag is "2" in no-login mode and
     * "1" otherwise.
     */
    private Observable<GetTokenResp> getToken(String account, String pwd) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("grant_type", "password");
        map.put("client_id", SDKVariates.ALARM_CLIENT_ID);
        map.put("client_type", String.valueOf(SDKVariates.CLIENT_TYPE));
        map.put("oemid", SDKVariates.OEM_ID);
        map.put("appid", String.valueOf(SDKVariates.APP_ID));
        map.put("usr", account);
        map.put("pwd", pwd);
        map.put("region_id", String.valueOf(QvLocationManager.getInstance().getCurrentRegionId()));
        map.put("client_flag", SDKConfig.isNoLoginMode() ? "2" : "1");
        return getApi().flatMap(oAuthApi -> oAuthApi.getToken(map));
    }

    private Observable<GetTokenResp> refreshToken(String refreshToken) {
        Map<String, String> map = new LinkedHashMap<>();
        // The refresh grant sends only the grant type and the stored refresh token.
        map.put("grant_type", "refresh_token");
        map.put("refresh_token", refreshToken);

        return getApi().flatMap(oAuthApi -> oAuthApi.refreshToken(map));
    }

    private Observable<String> startGetAccessToken(String userId, String account, String pwd) {
        return QvLocationManager.getInstance().getCurrentService(4)
                .flatMap(currentUrl ->
                        Observable.<String>create(emitter -> {
                            // A changed service address discards the cached API object, so getApi
                            // rebuilds it against the new base URL.
                            if (!Objects.equals(this.currentUrl, currentUrl)) {
                                this.currentUrl = currentUrl;
                                oAuthApi = null;
                            }

                            // A missing address, user id or account fails with -10016 before any
                            // cache or network access.
                            if (TextUtils.isEmpty(this.currentUrl) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(account)) {
                                EmitterUtils.onError(emitter, -10016);
                                return;
                            }

                            String accessToken = QvOAuthSpUtil.getInstance().getAuthAccessToken(userId);
                            if (!TextUtils.isEmpty(accessToken)) {
                                long accessTimeout = getTimeout(accessToken) - System.currentTimeMillis();
                                // Five-minute margin: a token expiring in four minutes is not
                                // reused and the refresh token is checked next. An unparseable
                                // token has timeout 0, so the remaining time is hugely negative.
                                if (accessTimeout > 5 * 60 * 1000) {
                                    LogUtil.i("use cache token");
                                    emitter.onNext(accessToken);
                                    emitter.onComplete();
                                    return;
                                }
                                // Refresh is considered only when a cached access token exists.
                                // With no cached access token the flow goes straight to a password
                                // grant.
                                String refreshToken = QvOAuthSpUtil.getInstance().getAuthRefreshToken(userId);
                                long refreshTimeout = getTimeout(refreshToken) - System.currentTimeMillis();
                                if (refreshTimeout > 5 * 60 * 1000) {
                                    emitter.onNext(ORDER_REFRESH_TOKEN);
                                    emitter.onComplete();
                                    return;
                                }
                            }
                            emitter.onNext(ORDER_GET_TOKEN);
                            emitter.onComplete();
                        })
                        .flatMap(param -> {
                            switch (param) {
                                case ORDER_GET_TOKEN:
                                    return getToken(account, pwd).map(dealWithTokenResp(userId, account, pwd));
                                case ORDER_REFRESH_TOKEN:
                                    // The refresh token is read again from storage here rather
                                    // than carried over from the decision step.
                                    return refreshToken(QvOAuthSpUtil.getInstance().getAuthRefreshToken(userId)).map(dealWithTokenResp(userId, account, pwd));
                                default:
                                    return Observable.just(param);
                            }
                        })
                );
    }

    private Function<GetTokenResp, String> dealWithTokenResp(String userId, String account, String pwd) {
        // Stores both new tokens under the user id and emits the access token. The log line shows
        // each expiry and its remaining milliseconds.
        return resp -> {
            String access_token = resp.getAccess_token();
            String refresh_token = resp.getRefresh_token();
            long now = System.currentTimeMillis();
            long accessTimeout = getTimeout(access_token);
            long refreshTimeout = getTimeout(refresh_token);
            LogUtil.i("current: " + now + " ,access: " + accessTimeout + " ,time: " + (accessTimeout - now) + " ,refresh: " + refreshTimeout + " ,time: " + (refreshTimeout - now));
            QvOAuthSpUtil.getInstance().setAccountInfo(userId, account, pwd, access_token, refresh_token);
            return access_token;
        };
    }
}
