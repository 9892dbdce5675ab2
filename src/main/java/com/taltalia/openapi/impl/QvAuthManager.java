/*
 * Holds the logged-in QvUser and sends account service requests as UpChannelManager tasks. login
 * and authorizeTokenLogin go through startSession, which fills the user from the answer and stores
 * it; from then on sendData attaches its token to each request. sendData rejects tasks that need a
 * session when none is held, picks the service url by region, sends the request and reads the
 * header result code. An account-deleted answer clears the user. createTask turns a raw
 * code-and-json answer into typed QvResult callbacks.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.response.UserAuthResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The cloud session: the logged-in user with its token, and the transport that sends the account
 * service's requests (service type 0, region from QvLocationManager). Answers arrive on the main thread.
 */
public class QvAuthManager {
    /** Answer of the account service: redirect to the account's region (content holds it). */
    public static final int RESULT_REGION_REDIRECT = 100101000;
    /** Answer of the account service: the session's account no longer exists. */
    public static final int RESULT_ACCOUNT_DELETED = 100100007;
    /** A request that needs a session was asked without one. */
    public static final int ERROR_NOT_LOGIN = -10016;
    /**
     * The service type used both when asking QvLocationManager for the current region's url and
     * when asking for the user's region.
     */
    private static final int SERVICE_TYPE_ACCOUNT = 0;

    private final Gson gson = new Gson();
    private final UpChannelManager upChannel = new UpChannelManager();
    /**
     * Set only by startSession after a successful answer, and cleared by cleanQvUser or by an
     * account-deleted answer; sendData reads its token and ip region.
     */
    private QvUser qvUser;
    /**
     * Called on the main thread when a request that needed a login is answered with
     * RESULT_ACCOUNT_DELETED; it may be null.
     */
    private QvOpenSDK.OnCheckAccountDeletedListener onCheckAccountDeletedListener;
    private QvOpenSDK.OnDeviceInfoChangeListener onDeviceInfoChangeListener;

    private QvAuthManager() {
    }

    private static class SingletonHolder {
        private static final QvAuthManager instance = new QvAuthManager();
    }

    public static QvAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    /** Starts the down channel on the account service's address when that address is already known. */
    public void init() {
        String url = QvLocationManager.getInstance().getCurrentUrl(SERVICE_TYPE_ACCOUNT);
        // When no url is stored, nothing starts here. The isInit check keeps a down channel that
        // is already running from being switched again.
        if (!TextUtils.isEmpty(url) && !DownChannelManager.getInstance().isInit()) {
            DownChannelManager.getInstance().changeService(url, QvLocationManager.getInstance().getCurrentRegionId());
        }
    }

    /** The down channel is up again: a held session is resumed on it with its token. */
    public void initComplete() {
        // The session is renewed by token login and the result is only logged. A failure or a
        // redirect leaves qvUser as it was.
        if (isLogin()) {
            authorizeTokenLogin(qvUser, result -> LogUtil.i("session resumed: " + result.getCode()));
        }
    }

    public QvUser getQvUser() {
        return qvUser;
    }

    public void cleanQvUser() {
        qvUser = null;
    }

    /**
     * A null user and a user with an empty token both count as not logged in.
     */
    public boolean isLogin() {
        return qvUser != null && !TextUtils.isEmpty(qvUser.getToken());
    }

    public void setOnCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        onCheckAccountDeletedListener = listener;
    }

    public void setOnDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        onDeviceInfoChangeListener = listener;
    }

    public void login(QvUser user, LoadListener<QvUser> listener) {
        startSession(UserAuthRequestHelper.login(user), user, listener);
    }

    public void authorizeTokenLogin(QvUser user, LoadListener<QvUser> listener) {
        startSession(UserAuthRequestHelper.authorizeTokenLogin(user), user, listener);
    }

    /** A login answer holds the session: the account's id, token and profile. */
    private void startSession(UserAuthReq req, QvUser user, LoadListener<QvUser> listener) {
        UpChannelManager.Task task = createTask(req, LoginResp.class, listener, result -> {
            // A redirect also reaches this success callback (see createTask), so it is reported as
            // a bare code and no user is stored.
            if (result.getCode() == RESULT_REGION_REDIRECT) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            LoginResp.Content content = result.getResult().getContent();
            user.setId(content.id);
            user.setToken(content.token);
            user.setNickName(content.nickName);
            user.setIsGuest(content.isGuest);
            // The user becomes the session here, after its id and token are set, and the account
            // with the current region id is written to SpUtil.
            qvUser = user;
            SpUtil.getInstance().setAccountInfo(new QvAccountInfo(user.getAccount(), QvLocationManager.getInstance().getCurrentRegionId()));
            listener.onResult(new QvResult<>(user));
        });
        // A login must go out without a session, and on the current region's service rather than
        // the user's ip region.
        task.setNeedLogin(false);
        task.setNeedUseCurrentGroup(true);
        sendData(task);
    }

    public void getDeviceDynamicPwd(String uid, SimpleLoadListener listener) {
        sendData(UserAuthRequestHelper.getDeviceDynamicPwd(uid), listener);
    }

    public void sendData(UserAuthReq body, SimpleLoadListener listener) {
        // A session is required, and the user's ip region service is used when one is known; the
        // listener gets only the result code, and the json is dropped.
        sendData(false, true, body, listener);
    }

    /**
     * The register-code sends in QvOpenSDK use (true, false): no session is needed and the current
     * region is used.
     */
    public void sendData(boolean needUseCurrentGroup, boolean needLogin, UserAuthReq body, SimpleLoadListener listener) {
        UpChannelManager.Task task = new UpChannelManager.Task(body, (code, json) -> listener.onResult(code));
        task.setNeedLogin(needLogin);
        task.setNeedUseCurrentGroup(needUseCurrentGroup);
        sendData(task);
    }

    public <R, E> void sendData(UserAuthReq body, Class<R> cls, LoadListener<E> errListener, LoadListener<R> listener) {
        sendData(createTask(body, cls, errListener, listener));
    }

    public <R, E> void sendData(UserAuthReq body, boolean needUseCurrentGroup, Class<R> cls, LoadListener<E> errListener, LoadListener<R> listener) {
        UpChannelManager.Task task = createTask(body, cls, errListener, listener);
        task.setNeedUseCurrentGroup(needUseCurrentGroup);
        sendData(task);
    }

    /**
     * A task whose answer, on success or on a region redirect, is read into cls and handed to listener;
     * any other code goes to errListener.
     */
    public <R, E> UpChannelManager.Task createTask(UserAuthReq body, Class<R> cls, LoadListener<E> errListener, LoadListener<R> listener) {
        return new UpChannelManager.Task(body, (code, json) -> {
            // Example: code 0 with json is parsed into cls, while a not-logged-in task (-10016,
            // null json) or an HTTP 404 failure (-404) goes to errListener.
            if ((code == 0 || code == RESULT_REGION_REDIRECT) && json != null) {
                listener.onResult(new QvResult<>(code, gson.fromJson(json, cls)));
            } else {
                errListener.onResult(new QvResult<>(code));
            }
        });
    }

    public void sendData(UpChannelManager.Task task) {
        // This check runs before any lookup or sending, so such tasks fail at once with
        // ERROR_NOT_LOGIN and a null json.
        if (task.isNeedLogin() && !isLogin()) {
            task.getAnswer().onAnswer(ERROR_NOT_LOGIN, null);
            return;
        }
        // Requests sent without a session carry an empty token.
        String token = isLogin() ? qvUser.getToken() : "";
        QvLocationManager location = QvLocationManager.getInstance();
        Integer userRegion = qvUser == null ? null : qvUser.getIpRegionId();
        // The user's ip region is used only when the task allows it and the held user has one;
        // otherwise, including when nobody is logged in, the current region's service is used.
        Observable<String> url = task.isNeedUseCurrentGroup() || userRegion == null
                ? location.getCurrentService(SERVICE_TYPE_ACCOUNT)
                : location.queryTargetService(userRegion, SERVICE_TYPE_ACCOUNT);
        url.flatMap(baseUrl -> upChannel.send(baseUrl, token, task.getReq()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // The json is parsed as a bare UserAuthResp only to get the header result; the
                    // full json is passed on for the task's own parsing.
                    int code = gson.fromJson(json, UserAuthResp.class).getHeader().getResult();
                    // Deletion is acted on only for tasks that needed a login, so a login answered
                    // with this code changes no state.
                    if (code == RESULT_ACCOUNT_DELETED && task.isNeedLogin()) {
                        cleanQvUser();
                        if (onCheckAccountDeletedListener != null) onCheckAccountDeletedListener.onAccountDeleted();
                    }
                    task.getAnswer().onAnswer(code, json);
                }, e -> task.getAnswer().onAnswer(QvOpenComHelper.getQvErrorCode(e), null));
    }

    /** The answer to a login. */
    static class LoginResp extends UserAuthResp<LoginResp.Content> {
        /**
         * Gson fills these fields by name from the answer's content; startSession copies all four
         * into the QvUser.
         */
        static class Content {
            String id;
            String token;
            String nickName;
            int isGuest;
        }
    }
}
