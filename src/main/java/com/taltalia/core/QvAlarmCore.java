/*
 * Keeps one session with an alarm push server and sends every alarm query and setting through it.
 * loginAlarm first logs out any other stored account. It then resolves an AlarmApi for
 * currentConnectUrl and sends the login. On success it stores the server details, persists the
 * account through SpUtil, sets isLogin and stamps savedTime. Most public calls start with
 * checkLogin, which logs in again when needed, then map a header result of 0 to success and any
 * other code to an error, with at most one retry chosen by a predicate. The startingLogin counter
 * lets alarmServerLogout wait for logins that are still in flight.
 */
package com.taltalia.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager2;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.AlarmRequestHelper;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;

public class QvAlarmCore {
    /**
     * Passed to every retry(...) call, so a failed operation is re-subscribed at most once: two
     * attempts in total.
     */
    private static final int ALARM_RETRY_COUNT = 1;
    /**
     * Number of logins in progress. loginAlarm raises it once per call and lowers it once when the
     * call finishes, and alarmServerLogout polls it before logging out.
     */
    private static final AtomicInteger startingLogin = new AtomicInteger(0);

    /**
     * Starts true, and while it stays true checkAlarmRetry refuses every retry, so those calls
     * fail on their first error.
     */
    public static volatile boolean isLogoutAlarm = true;
    /**
     * Wall-clock milliseconds of the last successful login; isInLimitedTime measures session age
     * from here.
     */
    public static long savedTime = 0;
    /**
     * Session lifetime in seconds as read by isInLimitedTime. At its default of 0 the limit is (0
     * - 10) * 1000 = -10000 ms, so every check counts as expired and every checkLogin logs in
     * again.
     */
    public static int maxAge;
    /**
     * Base URL of the alarm server. getAlarmApi fills it lazily, login persists it, and clear()
     * empties it so the next getAlarmApi asks QvLocationManager again.
     */
    private String currentConnectUrl;
    /**
     * True only after the server answers a login with result 0. It is reset at the start of each
     * loginAlarm, by the retry predicates and by clear().
     */
    private static volatile boolean isLogin;

    private QvAlarmCore() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * created lazily and only once without explicit locking.
     */
    private static class SingletonHolder {
        private static final QvAlarmCore instance = new QvAlarmCore();
    }

    public static QvAlarmCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Must be paired with stopLoginAlarm. An unbalanced increment would make every later
     * alarmServerLogout wait its full timeout and fail.
     */
    public static void startLoginAlarm() {
        LogUtil.i("startLoginAlarm:" + startingLogin.incrementAndGet());
    }

    public static void stopLoginAlarm() {
        LogUtil.i("stopLoginAlarm:" + startingLogin.decrementAndGet());
    }

    /**
     * Acts only on a non-empty cid that differs from the stored one, so handing in the same token
     * again does nothing. When an account id is known, it logs in again so the server sees the new
     * token. If a user is present, it also registers the token with the open API. Both calls run
     * without waiting, and their results are only logged.
     */
    public void initCid(@NonNull String cid) {
        if (!TextUtils.isEmpty(cid) && !cid.equals(SDKVariates.CID)) {
            SDKVariates.CID = cid;
            if (!TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
                // The login result is only logged here. Errors go to QvSimpleObserver's default
                // handling.
                loginAlarm().subscribe(new QvSimpleObserver<Integer>(){
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("init alarm ret " + integer);
                    }
                });

                QvUser qvUser = QvVariates.getUser();
                if (qvUser != null) {
                    // A single entry of type "fcm" that carries the new CID. APP_ID is turned into
                    // a string by concatenating it with "".
                    List<ServerTypeToken> qvTokenList = new ArrayList<>(1);
                    qvTokenList.add(new ServerTypeToken("fcm", SDKVariates.CID));
                    PushRegisterTokenReq registerTokenReq = new PushRegisterTokenReq(SDKVariates.APP_ID + "", SDKVariates.ALARM_CLIENT_ID, qvTokenList);
                    LogUtil.i("registerTokenReq to string:", registerTokenReq.toString());
                    QvOpenApiTdkSDK.INSTANCE.pushToken(registerTokenReq, integer -> LogUtil.i("push server onLogin pushToken result:", integer + ""));
                }
            }
        }
    }

    /**
     * Stores the values without checking them and derives the client id. For example, clientType
     * 2, APP_ID 7 and uuid "abc" give "002-7-abc". APP_ID is read here, so it must already be set
     * when this runs.
     */
    public void initParams(@NonNull String cid, int clientType, @NonNull String uuid, @NonNull String language) {
        SDKVariates.CID = cid;
        SDKVariates.CLIENT_TYPE = clientType;
        SDKVariates.UUID = uuid;
        SDKVariates.NOTIFY_LANGUAGE = language;
        SDKVariates.ALARM_CLIENT_ID = "00" + clientType + "-" + SDKVariates.APP_ID + "-" + uuid;

        LogUtil.i("client id = " + SDKVariates.ALARM_CLIENT_ID);
    }

    /**
     * alarm login
     */
    public Observable<Integer> loginAlarm() {
        // Cleared before anything else, so concurrent checkLogin calls treat the session as absent
        // until this login succeeds.
        isLogin = false;
        QvUser loginAccount = QvVariates.getUser();
        // With no user the account id is "0", the same fallback checkLogin compares against.
        String accountId = "0";
        if (loginAccount != null) {
            accountId = loginAccount.getId();
        }
        LogUtil.i("alarm login account id: " + accountId);

        // Read once when loginAlarm is called, not on subscription, and reused unchanged by the
        // retried attempt.
        QvCompatManager2.PushClientInfo pushClientInfo = SDKVariates.getCompatManager2().getClientInfo(accountId);

        // A one-element array serves as a mutable flag the lambdas can capture. It lives for this
        // loginAlarm call and keeps its value across the retry's re-subscription.
        final boolean[] isStartLoginAlarm = {false};
        String finalAccountId = accountId;
        // On a retry the counter is already raised, so the logout step is skipped there.
        return Observable.create(emitter -> Observable.defer(() -> isStartLoginAlarm[0] ? Observable.just(0)
                        : logoutLastAccount(finalAccountId)).subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // The counter is raised only after the logout step. alarmServerLogout waits
                    // while the counter is above zero, so this login never blocks its own logout
                    // of the previous account. The flag keeps the increment to one per call,
                    // matching the single decrement in the observer below.
                    if (!isStartLoginAlarm[0]) {
                        startLoginAlarm();
                        isStartLoginAlarm[0] = true;
                    }
                    // getAlarmApi fills currentConnectUrl if it is empty, and that URL is later
                    // persisted with the login info.
                    return getAlarmApi();
                })
                .flatMap(alarmApi -> SDKVariates.getCompatManager().getClientInfo(alarmApi, SDKVariates.PUSH_TOKEN_TYPE, finalAccountId))
                .flatMap(qvCompatInfo -> qvCompatInfo.getAlarmApi().loginAlarm(AlarmRequestHelper.getLoginReq(qvCompatInfo, pushClientInfo)))
                .flatMap(resp -> Observable.<Integer>create(emit -> {
                    // A response with no header is turned into error code -1 and goes to
                    // checkAlarmLoginRetry.
                    if (resp.getHeader() == null) {
                        EmitterUtils.onError(emit, -1);
                    } else if (resp.getHeader().getResult() == 0) { // success
                        // save alarm server info
                        if (resp.getContent() != null && resp.getContent().getHs() != null) {
                            AlarmLoginResp.Hs hs = resp.getContent().getHs();
                            // Server details are stored only when the response carries them. A
                            // success without them still completes the login.
                            SDKVariates.getCompatManager().setAlarmInfo(hs.getRecord(), hs.getServiceIp(),
                                    hs.getCustom(), hs.getType(), hs.getServicePort());
                        }

                        // save current login account
                        SpUtil.getInstance().setCurrentAlarmLoginInfo(currentConnectUrl, finalAccountId,
                                SDKVariates.ALARM_CLIENT_ID, QvLocationManager.getInstance().getCurrentRegionId());
                        // isLogin and savedTime are set together, which opens the maxAge window
                        // that checkLogin tests.
                        isLogin = true;
                        savedTime = System.currentTimeMillis();

                        emit.onNext(0);
                        emit.onComplete();
                    } else {
                        // Any non-zero result becomes an error carrying that code, which
                        // checkAlarmLoginRetry then inspects.
                        EmitterUtils.onError(emit, resp.getHeader().getResult());
                    }
                }))
                .subscribeOn(Schedulers.io())
                .retry(ALARM_RETRY_COUNT, checkAlarmLoginRetry())
                .subscribe(new Observer<Integer>() {
                    // The inner Disposable is neither kept nor tied to the outer emitter, so
                    // disposing the Observable returned by loginAlarm does not stop a login
                    // already running.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached once retries are refused or used up. The counter is lowered
                        // before the error is forwarded, so a waiting alarmServerLogout can move
                        // on.
                        stopLoginAlarm();
                        emitter.onError(e);
                    }

                    @Override
                    public void onNext(Integer data) {
                        // The outer Observable emits 0 once and completes, and the counter is
                        // released on this path as well.
                        stopLoginAlarm();
                        emitter.onNext(0);
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Logs out the stored account only when one exists and differs from the one about to log in.
     * For example, stored "12" and new "34" triggers a logout, while stored "34" or nothing stored
     * yields 0 at once.
     */
    private Observable<Integer> logoutLastAccount(String accountId) {
        String lastLoginAccountId = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if(!TextUtils.isEmpty(lastLoginAccountId) && !lastLoginAccountId.equals(accountId)){
            // Success and failure both emit 0, so a failed logout never stops the login that
            // follows.
            return Observable.create(emitter -> alarmServerLogout().subscribe(new QvSimpleObserver<Integer>(){
                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    emitter.onNext(0);
                    emitter.onComplete();
                }

                @Override
                public void onNext(@NonNull Integer integer) {
                    emitter.onNext(0);
                    emitter.onComplete();
                }
            }));
        }

        return Observable.just(0);
    }

    /**
     * queryHost is sent as 1 or 0. When the server leaves fields out, they are derived from
     * ifpush. For example, ifpush 1 with no detail gives Long.MAX_VALUE (63 one-bits) and
     * detailPlus "ALL", while ifpush 0 gives 0 and "NONE". isShare is also true exactly when
     * ifpush is non-zero.
     */
    private Observable<QvAlarmStatus> queryAlarmDetailSettings(String devId, boolean queryHost, Integer channelNum, int channelType) {
        return checkLogin().flatMap(api -> api
                .queryAlarmSettings(AlarmRequestHelper.getAlarmSettingsQueryReq(devId, queryHost ? 1 : 0, channelNum, channelType))
        ).flatMap(resp -> Observable.<QvAlarmStatus>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                QvAlarmStatus qvAlarmStatus;
                AlarmCommonHandleResp.Content content = resp.getContent();
                // The expanded form carries both the detailPlus string and the numeric detail. The
                // plain form below carries only the number.
                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                    String detailPlus = content.getDetailplus() != null ? content.getDetailplus() :
                            (content.getIfpush() != 0 ? "ALL" : "NONE");
                    long detail = content.getDetail() != null ? content.getDetail() :
                            (content.getIfpush() == 0 ? 0 : Long.MAX_VALUE);
                    boolean isShare = content.getIfpush() != 0;

                    qvAlarmStatus = new QvAlarmStatus(detailPlus, detail, queryHost, isShare);
                } else {
                    long detail = content.getDetail() != null ? content.getDetail() : (content.getIfpush() == 0 ? 0 : Long.MAX_VALUE);
                    boolean isShare = content.getIfpush() != 0;
                    qvAlarmStatus = new QvAlarmStatus(detail, queryHost, isShare);
                }
                // Logs the detail as bits, so each enabled alarm type shows as one digit.
                LogUtil.i("detail: " + Long.toBinaryString(qvAlarmStatus.getDetail()) + " detailPlus:" + content.getDetailplus());
                emit.onNext(qvAlarmStatus);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * channelNum, channelType and detail may be null, because the public overloads pass null for
     * the parts they do not set. A header result of 0 becomes the single value 0.
     */
    private Observable<Integer> setAlarmPush(String token, Integer channelNum, int queryHost, int isShare, Integer channelType, Long detail) {
        LogUtil.i("setAlarmPush: " + token + " " + queryHost + " " + isShare + " " + (null != detail ? detail : ""));
        return checkLogin().flatMap(api -> api
                .setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(token, channelNum, queryHost, isShare, channelType, detail))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Same as setAlarmPush, but sends the detailPlus string in place of the numeric detail. The
     * string argument selects the getAlarmSettingsReq overload.
     */
    private Observable<Integer> setAlarmPushEx(String token, Integer channelNum, int queryHost, int isShare, Integer channelType, String detailPlus) {
        LogUtil.i("setAlarmPush: " + token + " " + queryHost + " " + isShare + " " + (null != detailPlus ? detailPlus : ""));
        return checkLogin().flatMap(api -> api
                .setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(token, channelNum, queryHost, isShare, channelType, detailPlus))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * subToken comes before detail in this signature but is passed last to the request builder.
     */
    private Observable<Integer> setSubDeviceAlarmPush(String token, Integer channelNum, int queryHost, int isShare, Integer channelType, String subToken, Long detail) {
        LogUtil.i("setAlarmPush: " + token + " " + queryHost + " " + isShare + " " + (null != detail ? detail : ""));
        return checkLogin().flatMap(api -> api
                .setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(token, channelNum, queryHost, isShare, channelType, detail, subToken))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * String variant of setSubDeviceAlarmPush. detailPlus selects the builder overload that takes
     * a string.
     */
    private Observable<Integer> setSubDeviceAlarmPushEx(String token, Integer channelNum, int queryHost, int isShare, Integer channelType, String subToken, String detailPlus) {
        LogUtil.i("setAlarmPush: " + token + " " + queryHost + " " + isShare + " " + (null != detailPlus ? detailPlus : ""));
        return checkLogin().flatMap(api -> api
                .setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(token, channelNum, queryHost, isShare, channelType, detailPlus, subToken))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Maps the response exactly as queryAlarmDetailSettings does, but the request also names the
     * sub-device.
     */
    private Observable<QvAlarmStatus> querySubDeviceAlarmDetailSettings(String devId, boolean queryHost, Integer channelNum, int channelType, String subDevId) {
        return checkLogin().flatMap(api -> api
                .queryAlarmSettings(AlarmRequestHelper.getSubDeviceAlarmSettingsQueryReq(devId, queryHost ? 1 : 0, channelNum, channelType, subDevId))
        ).flatMap(resp -> Observable.<QvAlarmStatus>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                QvAlarmStatus qvAlarmStatus;
                AlarmCommonHandleResp.Content content = resp.getContent();
                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                    String detailPlus = content.getDetailplus() != null ? content.getDetailplus() :
                            (content.getIfpush() != 0 ? "ALL" : "NONE");
                    long detail = content.getDetail() != null ? content.getDetail() :
                            (content.getIfpush() == 0 ? 0 : Long.MAX_VALUE);
                    boolean isShare = content.getIfpush() != 0;

                    qvAlarmStatus = new QvAlarmStatus(detailPlus, detail, queryHost, isShare);
                } else {
                    long detail = content.getDetail() != null ? content.getDetail() : (content.getIfpush() == 0 ? 0 : Long.MAX_VALUE);
                    boolean isShare = content.getIfpush() != 0;
                    qvAlarmStatus = new QvAlarmStatus(detail, queryHost, isShare);
                }
                LogUtil.i("detail: " + Long.toBinaryString(qvAlarmStatus.getDetail()) + " detailPlus:" + content.getDetailplus());
                emit.onNext(qvAlarmStatus);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Uses channel type 0 with no channel and reduces the status to a flag: a detail of 5 or
     * Long.MAX_VALUE gives 1, and 0 gives 0.
     */
    @Deprecated
    public Observable<Integer> queryAlarmSettings(String token) {
        return queryAlarmDetailSettings(token, false, null, 0)
                .map(qvAlarmStatus -> qvAlarmStatus.getDetail() > 0 ? 1 : 0);
    }

    /**
     * The current query overloads always send channel type 1.
     */
    public Observable<QvAlarmStatus> queryAlarmSettings(String token, boolean queryHost) {
        return queryAlarmDetailSettings(token, queryHost, null, 1);
    }

    public Observable<QvAlarmStatus> queryAlarmSettings(String token, boolean queryHost, Integer channelNum) {
        return queryAlarmDetailSettings(token, queryHost, channelNum, 1);
    }

    public Observable<QvAlarmStatus> querySubDeviceAlarmSettings(String token, boolean queryHost, Integer channelNum, String subToken) {
        return querySubDeviceAlarmDetailSettings(token, queryHost, channelNum, 1, subToken);
    }

    /**
     * The caller's queryHost value is sent as is, with isShare 0 and no detail.
     */
    @Deprecated
    public Observable<Integer> setAlarmPush(String token, int queryHost) {
        return setAlarmPush(token, null, queryHost, 0, null, null);
    }

    /**
     * The status's enable flag is sent in the slot named queryHost and its share flag as isShare.
     * Channel and channel type stay null.
     */
    public Observable<Integer> setAlarmPush(String token, QvAlarmStatus qvAlarmStatus) {
        return setAlarmPush(token, null, qvAlarmStatus.isEnable() ? 1 : 0,
                qvAlarmStatus.getIfShare() ? 1 : 0, null, qvAlarmStatus.getDetail());
    }

    public Observable<Integer> setAlarmPush(String token, Integer channelNum, Integer channelType, QvAlarmStatus qvAlarmStatus) {
        return setAlarmPush(token, channelNum, qvAlarmStatus.isEnable() ? 1 : 0,
                qvAlarmStatus.getIfShare() ? 1 : 0, channelType, qvAlarmStatus.getDetail());
    }

    /**
     * Sends getDetailPlus() in place of the numeric detail, which needs the expanded status form.
     */
    public Observable<Integer> setAlarmPushEx(String token, Integer channelNum, Integer channelType, QvAlarmStatus qvAlarmStatus) {
        return setAlarmPushEx(token, channelNum, qvAlarmStatus.isEnable() ? 1 : 0,
                qvAlarmStatus.getIfShare() ? 1 : 0, channelType, qvAlarmStatus.getDetailPlus());
    }

    public Observable<Integer> setSubDeviceAlarmPush(String token, Integer channelNum, Integer channelType, String subToken, QvAlarmStatus qvAlarmStatus) {
        return setSubDeviceAlarmPush(token, channelNum, qvAlarmStatus.isEnable() ? 1 : 0,
                qvAlarmStatus.getIfShare() ? 1 : 0, channelType, subToken, qvAlarmStatus.getDetail());
    }

    public Observable<Integer> setSubDeviceAlarmPushEx(String token, Integer channelNum, Integer channelType, String subToken, QvAlarmStatus qvAlarmStatus) {
        return setSubDeviceAlarmPushEx(token, channelNum, qvAlarmStatus.isEnable() ? 1 : 0,
                qvAlarmStatus.getIfShare() ? 1 : 0, channelType, subToken, qvAlarmStatus.getDetailPlus());
    }

    /**
     * Read only when loginAlarm asks the compat manager for client info, so the change applies
     * from the next login.
     */
    public void setUserFcmPush(boolean isPush) {
        SDKVariates.PUSH_TOKEN_TYPE = isPush ? 1 : 0;
    }

    /**
     * Logs in first when there is no login, the session is close to expiry, or it is another
     * account's (one opened while nobody was logged in is account "0"'s). The login result is
     * discarded and only the API instance is passed on.
     */
    private Observable<AlarmApi> checkLogin() {
        return Observable.just(0)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    QvUser user = QvVariates.getUser();
                    // isInLimitedTime runs only while isLogin is true, and it clears the alarm
                    // cookie when the session has expired. For example, a stored account "12" with
                    // current user "34" forces a new login.
                    if (!isLogin || !isInLimitedTime()
                            || !SpUtil.getInstance().getCurrentAlarmLoginAccountId().equals(user != null ? user.getId() : "0")) {
                        // The login's value is dropped. getAlarmApi then uses the URL that the
                        // login just resolved.
                        return loginAlarm()
                                .flatMap(ret -> getAlarmApi());
                    }

                    return getAlarmApi();
                });
    }

    /**
     * A stored region of 0 or more wins, and the target service for it is queried with type 1 even
     * when an address is also stored. The stored address is used only without a region. With
     * neither, the Observable fails.
     */
    private Observable<String> getLoginAccountUrl() {
        int lastRegionId = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        String lastUrl = SpUtil.getInstance().getCurrentAlarmLoginAddress();
        if (lastRegionId >= 0) {
            return QvLocationManager.getInstance().queryTargetService(lastRegionId, 1);
        }

        if (!TextUtils.isEmpty(lastUrl)) {
            return Observable.just(lastUrl);
        }

        return Observable.error(new Throwable("not find account alarm info!"));
    }

    /**
     * Polls once a second while logins are in progress, for at most 30 polls (about 30 s), then
     * fails with code 1019. For example, a login that finishes after 3 s means three sleeps before
     * the logout proceeds. This runs on the io scheduler because it blocks.
     */
    public Observable<Integer> alarmServerLogout() {
        return Observable.create(emitter -> {
            int count = 0;
            while(startingLogin.get() > 0) {
                if(count < 30) {
                    SystemClock.sleep(1000);
                    count++;
                    LogUtil.i("wait starting login:" + count + " current:" + startingLogin.get());
                } else {
                    LogUtil.i("wait starting login  timeout");
                    EmitterUtils.onError(emitter, 1019);
                    return;
                }
            }

            emitter.onNext(0);
            emitter.onComplete();
        })
        .flatMap(integer -> alarmServerLogout1())
        .subscribeOn(Schedulers.io());
    }

    /**
     * With no stored account it succeeds with 0 and makes no request. Otherwise it sends the
     * stored client id and account id to the stored server. On success it wipes both the stored
     * login info and the in-memory session.
     */
    private Observable<Integer> alarmServerLogout1() {
        String pushAccountId = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if(TextUtils.isEmpty(pushAccountId)) {
            return Observable.just(0)
                    .subscribeOn(Schedulers.io());
        }

        // The region is read before the request, so the failure branch marks the region that was
        // actually used.
        int region = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        LogUtil.i("start logout account: " + pushAccountId);
        return getLoginAccountUrl()
                .subscribeOn(Schedulers.io())
                .flatMap(url -> {
                    // Builds the API from the stored login's URL, not currentConnectUrl, so the
                    // logout reaches the server the old account logged into.
                    AlarmApi alarmApi = RetrofitUtil.getDirectAlarmApi(url);
                    if(alarmApi != null) {
                        return alarmApi.alarmServerLogout(
                                AlarmRequestHelper.alarmServerLogoutReq(SpUtil.getInstance().getCurrentAlarmLoginClient(), pushAccountId)
                        );
                    }

                    return Observable.error(new Throwable("alarm api is null!"));
                })
                .flatMap(resp -> Observable.<Integer>create(emit -> {
                    if (resp.getHeader().getResult() == 0) {
                        // Both the persisted and the in-memory state are cleared, so the next
                        // checkLogin sees no login and logs in again.
                        SpUtil.getInstance().clearCurrentAlarmLoginInfo();
                        clear();
                        emit.onNext(0);
                        emit.onComplete();
                    } else {
                        // A failed logout marks the cached service for this region as failed, so
                        // later lookups can resolve it again.
                        if(region >= 0) {
                            QvLocationManager.getInstance().setCacheFail(region, 1);
                        }
                        EmitterUtils.onError(emit, resp.getHeader().getResult());
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmLogoutRetry());
    }

    /**
     * Emits a two-element list, start then end. This call has no retry, unlike the alarm list
     * queries.
     */
    public Observable<List<String>> getAlarmPushTime() {
        return checkLogin().flatMap(api -> api
                .getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config"))
        ).flatMap(resp -> Observable.<List<String>>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                List<String> alarmPushTime = new ArrayList<>(2);
                String startTime = resp.getContent().getPushTime().getStart();
                String endTime = resp.getContent().getPushTime().getEnd();

                // The full-day window "00:00:00"–"23:59:59" is returned untouched. If either end
                // differs, both times get a fixed date prefix so the QvDateUtil helpers can parse
                // a full date-time and reformat it as HH:mm:ss.
                if (!startTime.equals("00:00:00") || !endTime.equals("23:59:59")) {
                    String startStr = "2000-11-11 " + resp.getContent().getPushTime().getStart();
                    String endStr = "2000-11-11 " + resp.getContent().getPushTime().getEnd();
                    Long startLong = QvDateUtil.getStringToUtcDate(startStr);
                    Long endLong = QvDateUtil.getStringToUtcDate(endStr);

                    startTime = QvDateUtil.dateToStr(startLong, "HH:mm:ss");
                    endTime = QvDateUtil.dateToStr(endLong, "HH:mm:ss");
                }

                alarmPushTime.add(startTime);
                alarmPushTime.add(endTime);
                emit.onNext(alarmPushTime);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        }));
    }

    /**
     * Sends the given strings as they are, without the conversion getAlarmPushTime applies, and
     * has no retry.
     */
    public Observable<Integer> setAlarmPushTime(String startTime, String endTime) {
        return checkLogin().flatMap(api -> api
                .setAlarmPushResState(AlarmRequestHelper.setPushTime(startTime, endTime))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        }));
    }

    /**
     * Uses the same "client-query-config" request as getAlarmPushTime. The push state is true only
     * when pushResStatus is exactly 1, and null counts as false.
     */
    public Observable<QvAlarmPushStateInfo> getAlarmPushResState() {
        return checkLogin().flatMap(api -> api
                .getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config"))
        ).flatMap(resp -> Observable.<QvAlarmPushStateInfo>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                QvAlarmPushStateInfo qvAlarmPushStateInfo = new QvAlarmPushStateInfo(resp.getContent().getPushResStatus() != null &&
                        resp.getContent().getPushResStatus() == 1, resp.getContent().getSound());
                emit.onNext(qvAlarmPushStateInfo);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        }));
    }

    public Observable<Integer> setAlarmPushResState(QvAlarmPushStateInfo qvAlarmPushStateInfo) {
        return checkLogin().flatMap(api -> api
                .setAlarmPushResState(AlarmRequestHelper.setPushResState(qvAlarmPushStateInfo))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        }));
    }

    /**
     * Single-value convenience form. Each argument becomes a one-element list, so a null argument
     * becomes a list holding null.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String devId, int beginNum, int requestNum, String chNum,
                                                 String event, String startTime, String endTime,
                                                 Integer msgState, String source) {
        List<String> chNumList = new ArrayList<>(1);
        chNumList.add(chNum);
        List<String> eventList = new ArrayList<>(1);
        eventList.add(event);
        ArrayList<String> sourceList = new ArrayList<>(1);
        sourceList.add(source);
        return queryAlarmInfo(devId, beginNum, requestNum, chNumList, eventList, startTime, endTime, msgState, sourceList);
    }

    /**
     * Sources are passed as null, so the request leaves out any source filter the builder
     * supports.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String devId, int beginNum, int requestNum, String chNum,
                                                 String event, String startTime, String endTime,
                                                 Integer msgState) {
        List<String> chNumList = new ArrayList<>(1);
        chNumList.add(chNum);
        List<String> eventList = new ArrayList<>(1);
        eventList.add(event);
        return queryAlarmInfo(devId, beginNum, requestNum, chNumList, eventList, startTime, endTime, msgState, null);
    }

    /**
     * A date string d becomes the range "d 00:00:00" to "d 23:59:59". A null or empty date leaves
     * both bounds as empty strings.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String devId, int beginNum, int requestNum, String chNum,
                                                 String event, String date, Integer msgState) {
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(date)) {
            startTime = date.concat(" 00:00:00");
            endTime = date.concat(" 23:59:59");
        }

        return queryAlarmInfo(devId, beginNum, requestNum, chNum, event, startTime, endTime, msgState);
    }

    /**
     * Copies each returned item field by field into a QvAlarmMsgItem. An empty server list gives
     * an empty list, and the page counters are taken from the response content. This response type
     * reports its result through getRespHeader, not getHeader.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String devId, int beginNum, int requestNum, List<String> chNums,
                                                 List<String> events, String startTime, String endTime,
                                                 Integer msgState, List<String> sources) {
        return checkLogin().flatMap(api -> api
                .queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(devId, beginNum, requestNum, chNums, events, startTime, endTime, msgState, sources))
        ).flatMap(resp -> Observable.<QvAlarmMsg>create(emit -> {
            if (resp.getRespHeader().getResult() == 0) {
                QvAlarmMsg qvAlarmMsg = new QvAlarmMsg();

                List<AlarmListQueryResp.AlarmItem> alarmItemList = resp.getContent().getRecord().getAlarmList();
                List<QvAlarmMsgItem> list = new ArrayList<>();
                for (AlarmListQueryResp.AlarmItem alarmItem : alarmItemList) {
                    QvAlarmMsgItem item = new QvAlarmMsgItem();
                    item.setId(alarmItem.getId());
                    item.setAlarmId(alarmItem.getAlarmid());
                    item.setDevId(alarmItem.getDevid());
                    item.setChNum(alarmItem.getChno());
                    item.setChName(alarmItem.getChname());
                    item.setEvent(alarmItem.getEvent());
                    item.setTime(alarmItem.getTime());
                    item.setAlarmState(alarmItem.getAlarmstate());
                    item.setAlarmInfo(alarmItem.getAlarminfo());
                    item.setMsgState(alarmItem.getMsgstate());
                    item.setMsgSaveType(alarmItem.getMsgsavetype());
                    // The sensor fields are filled only when the item carries a sensor, and
                    // otherwise stay at the item's defaults.
                    if (alarmItem.getSensor() != null) {
                        item.setSensorChannel(alarmItem.getSensor().getChannel());
                        item.setSensorId(alarmItem.getSensor().getId());
                        item.setSensorName(alarmItem.getSensor().getName());
                    }
                    item.setSource(alarmItem.getSource());
                    item.setSourceName(alarmItem.getSourceName());
                    item.setResUrl(alarmItem.getResUrl());
                    item.setSubResUrl(alarmItem.getSubResUrl());

                    list.add(item);
                }

                qvAlarmMsg.setList(list);
                qvAlarmMsg.setMaxId(resp.getContent().getMaxid());
                qvAlarmMsg.setUnreadCnt(resp.getContent().getUnreadcnt());
                qvAlarmMsg.setTotalCnt(resp.getContent().getTotoalcnt());

                emit.onNext(qvAlarmMsg);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getRespHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    public Observable<QvAlarmMsg> queryAlarmInfo(String devId, int beginNum, int requestNum, String chNum,
                                                 String event, String startTime, String endTime) {
        List<String> chNumList = new ArrayList<>(1);
        chNumList.add(chNum);
        List<String> eventList = new ArrayList<>(1);
        eventList.add(event);
        return queryAlarmInfo(devId, beginNum, requestNum, chNumList, eventList, startTime, endTime);
    }

    /**
     * Uses the request builder overload with no message state or source filter. The mapping
     * matches the fuller overload.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String devId, int beginNum, int requestNum, List<String> chNums,
                                                 List<String> events, String startTime, String endTime) {
        return checkLogin().flatMap(api -> api
                .queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(devId, beginNum, requestNum, chNums, events, startTime, endTime))
        ).flatMap(resp -> Observable.<QvAlarmMsg>create(emit -> {
            if (resp.getRespHeader().getResult() == 0) {
                QvAlarmMsg qvAlarmMsg = new QvAlarmMsg();

                List<AlarmListQueryResp.AlarmItem> alarmItemList = resp.getContent().getRecord().getAlarmList();
                List<QvAlarmMsgItem> list = new ArrayList<>();
                for (AlarmListQueryResp.AlarmItem alarmItem : alarmItemList) {
                    QvAlarmMsgItem item = new QvAlarmMsgItem();
                    item.setId(alarmItem.getId());
                    item.setAlarmId(alarmItem.getAlarmid());
                    item.setDevId(alarmItem.getDevid());
                    item.setChNum(alarmItem.getChno());
                    item.setChName(alarmItem.getChname());
                    item.setEvent(alarmItem.getEvent());
                    item.setTime(alarmItem.getTime());
                    item.setAlarmState(alarmItem.getAlarmstate());
                    item.setAlarmInfo(alarmItem.getAlarminfo());
                    item.setMsgState(alarmItem.getMsgstate());
                    item.setMsgSaveType(alarmItem.getMsgsavetype());
                    if (alarmItem.getSensor() != null) {
                        item.setSensorChannel(alarmItem.getSensor().getChannel());
                        item.setSensorId(alarmItem.getSensor().getId());
                        item.setSensorName(alarmItem.getSensor().getName());
                    }
                    item.setSource(alarmItem.getSource());
                    item.setSourceName(alarmItem.getSourceName());
                    item.setResUrl(alarmItem.getResUrl());
                    item.setSubResUrl(alarmItem.getSubResUrl());
                    list.add(item);
                }

                qvAlarmMsg.setList(list);
                qvAlarmMsg.setMaxId(resp.getContent().getMaxid());
                qvAlarmMsg.setUnreadCnt(resp.getContent().getUnreadcnt());
                qvAlarmMsg.setTotalCnt(resp.getContent().getTotoalcnt());

                emit.onNext(qvAlarmMsg);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getRespHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Same day expansion as the other date overload, routed to the query without message state.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String devId, int beginNum, int requestNum, String chNum,
                                                 String event, String date) {
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(date)) {
            startTime = date.concat(" 00:00:00");
            endTime = date.concat(" 23:59:59");
        }

        return queryAlarmInfo(devId, beginNum, requestNum, chNum, event, startTime, endTime);
    }

    /**
     * This call has no retry. A header result of 0 is the only result that reaches the config, so
     * its stored code is always 0.
     */
    public Observable<QvAlarmQueryDeviceConfig> getAlarmQueryResp(AlarmQueryDeviceContent request) {
        return checkLogin().flatMap(api -> api
                .alarmDeviceOpenState(AlarmRequestHelper.getQueryAlarmInfo(request))
        ).flatMap(resp -> Observable.<QvAlarmQueryDeviceConfig>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                List<DeviceAlarmQueryResp.AlarmDevice> list = resp.getContent().getDevice();
                QvAlarmQueryDeviceConfig qvAlarmQueryDeviceConfig = new QvAlarmQueryDeviceConfig(resp.getHeader().getResult(), list);
                emit.onNext(qvAlarmQueryDeviceConfig);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        }));
    }

    /**
     * Uses the same alarmDeviceOpenState endpoint as getAlarmQueryResp. Only the request builder
     * differs.
     */
    public Observable<Integer> setAlarmStatusResp(AlarmQueryDeviceContent request) {
        return checkLogin().flatMap(api -> api
                .alarmDeviceOpenState(AlarmRequestHelper.setAlarmOpenStatus(request))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);
                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        }));
    }

    /**
     * Deletes by device and time range. deleteAlarmList below deletes by alarm ids through the
     * same endpoint.
     */
    public Observable<Integer> delAlarmList(String devId, String startTime, String endTime) {
        return checkLogin().flatMap(api -> api
                .deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(devId, startTime, endTime))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);

                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    public Observable<Integer> deleteAlarmList(List<String> alarmIds) {
        return checkLogin().flatMap(api -> api
                .deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(alarmIds))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);

                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Marks the given alarm ids as read. The result is reduced to 0 on success.
     */
    public Observable<Integer> updateAlarmListReaded(List<String> alarmIds) {
        return checkLogin().flatMap(api -> api
                .updateReadedAlarmList(AlarmRequestHelper.getUpdateAlarmListReadedReq(alarmIds))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);

                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sends num together with the record list, as AlarmRequestHelper builds them, and emits 0 on
     * success.
     */
    public Observable<Integer> alarmSetRecordState(int num, List<AlarmSetRecordStateReqContent.Record> records) {
        return checkLogin().flatMap(api -> api
                .setRecordState(AlarmRequestHelper.setRecordState(num, records))
        ).flatMap(resp -> Observable.<Integer>create(emit -> {
            if (resp.getHeader().getResult() == 0) {
                emit.onNext(0);

                emit.onComplete();
            } else {
                EmitterUtils.onError(emit, resp.getHeader().getResult());
            }
        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Skips checkLogin and builds the test API from currentConnectUrl as it stands. That URL stays
     * empty until getAlarmApi or a login has filled it.
     */
    public Observable<Integer> alarmSendTestMessage(String title, String body, int alarmType, int msgType) {
        return RetrofitUtil.getAlarmTestApi(currentConnectUrl)
                .flatMap(alarmApi -> alarmApi
                        .sendTestMessage(AlarmRequestHelper.sendTestMessage(title, body, alarmType, msgType))
                )
                .flatMap(resp -> Observable.<Integer>create(emitter -> {
                    if(resp.getHeader().getResult() == 0) {
                        emitter.onNext(0);

                        emitter.onComplete();
                    }else {
                        EmitterUtils.onError(emitter, resp.getHeader().getResult());
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * clear login status
     */
    public void clear() {
        // Resets only in-memory state. The persisted login info is kept, and alarmServerLogout1
        // clears it separately.
        currentConnectUrl = "";
        isLogin = false;
        RetrofitUtil.alarmTestApi = null;
    }

    /**
     * The session counts as expired 10 s early. For example, maxAge 3600 gives a limit of
     * 3,590,000 ms. Expiry also clears the alarm cookie.
     */
    private static boolean isInLimitedTime() {
        long now = System.currentTimeMillis();
        if (now - savedTime > (maxAge - 10) * 1000L) {
            LogUtil.i("alarm time out: " + (now - savedTime) + " maxAge:" + maxAge);
            CookieHelper.getInstance().clearAlarmCookie();
            return false;
        }

        return true;
    }

    /**
     * The code comes from the HTTP status or from a numeric error message, and is 0 otherwise. A
     * 404 clears the cookie and keeps the current server. Any other code asks QvLocationManager to
     * search again, but clear() is not called, so currentConnectUrl is unchanged for the retry.
     * Both paths sleep 2 s on the calling thread and allow the retry. The predicate returns false
     * only if that sleep throws.
     */
    private Predicate<Throwable> checkAlarmLoginRetry() {
        return throwable -> {
            int code = 0;
            try {
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception e) {
                // no numeric error code
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            if (code == 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                }
            } else {
                isLogin = false;
                QvLocationManager.getInstance().researchCurrentService(1);
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                }
            }

            return false;
        };
    }

    /**
     * A 404 clears the cookie and retries after 2 s. Any other code also calls clear(), so the
     * next API lookup re-resolves the URL, and it searches the service again and retries after 1
     * s.
     */
    private Predicate<Throwable> checkAlarmLogoutRetry() {
        return throwable -> {
            int code = 0;
            try {
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception e) {
                // no numeric error code
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            if (code == 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                }
            } else {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(1);
                try {
                    Thread.sleep(1000);
                    return true;
                } catch (Exception e) {
                }
            }

            return false;
        };
    }

    /**
     * Refused outright while isLogoutAlarm is true. Otherwise it matches checkAlarmLogoutRetry. A
     * retry re-subscribes the whole chain, including checkLogin, and since isLogin is now false a
     * fresh login runs before the request is repeated.
     */
    private Predicate<Throwable> checkAlarmRetry() {
        return throwable -> {
            if(isLogoutAlarm) {
                LogUtil.i("checkAlarmRetry filter,is logout alarm");
                return false;
            }
            int code = 0;
            try {
                if (throwable instanceof HttpException) {
                    code = ((HttpException) throwable).response().code();
                } else {
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception e) {
                // no numeric error code
            }
            LogUtil.i("alarm retry check: " + throwable.toString() + "; code = " + code);
            if (code == 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception e) {
                }
            } else {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(1);
                try {
                    Thread.sleep(1000);
                    return true;
                } catch (Exception e) {
                }
            }

            return false;
        };
    }

    /**
     * The URL is resolved once and kept until clear() empties it. Later calls reuse it even if the
     * current service changes.
     */
    public Observable<AlarmApi> getAlarmApi() {
        if (TextUtils.isEmpty(currentConnectUrl)) {
            currentConnectUrl = QvLocationManager.getInstance().getCurrentUrl(1);
        }

        return RetrofitUtil.getAlarmApi(currentConnectUrl);
    }

}
