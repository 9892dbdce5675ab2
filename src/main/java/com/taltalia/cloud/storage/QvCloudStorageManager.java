/*
 * Wraps the cloud-storage HTTP endpoints as RxJava Observables behind one shared instance. Every
 * request method except getOrderUrl goes through getApi or getApiEx. These look up the current
 * service URL from QvLocationManager, fetch an access token, and build or reuse a Retrofit
 * interface for that URL. They put the token on OkHttpUtil before the request runs. sendCommand
 * and sendSimpleCommand turn response code 5 into one retry after the token is cleared, while most
 * other failures trigger a new service lookup.
 */
package com.taltalia.cloud.storage;

import android.text.TextUtils;

import com.taltalia.cloud.storage.api.QvCloudApi;
import com.taltalia.cloud.storage.api.QvCloudApiEx;
import com.taltalia.cloud.storage.bean.QvCSupportBindDevicesInfo;
import com.taltalia.cloud.storage.bean.request.QvCBindInfoRequest;
import com.taltalia.cloud.storage.bean.request.QvCDeleteResRequest;
import com.taltalia.cloud.storage.bean.request.QvCDeviceEnableRequest;
import com.taltalia.cloud.storage.bean.request.QvCGetOrderUrlRequest;
import com.taltalia.cloud.storage.bean.request.QvCGetSupportBindDevicesRequest;
import com.taltalia.cloud.storage.bean.request.QvCUnbindInfoRequest;
import com.taltalia.cloud.storage.bean.respson.QvCAccountPackageInfo;
import com.taltalia.cloud.storage.bean.respson.QvCComResp;
import com.taltalia.cloud.storage.bean.respson.QvCFileInfo;
import com.taltalia.cloud.storage.bean.respson.QvCLineInfo;
import com.taltalia.cloud.storage.bean.respson.QvCSimpleResp;
import com.taltalia.cloud.storage.bean.respson.QvCSupportBindDevicesInfoResp;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvNetUtil;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.publico.entity.QvRetBean;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.intercept.AcceptLanguageHeaderInterceptor;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class QvCloudStorageManager {
    /**
     * Tags the error raised for response code 5, so the retry predicates can tell it apart from
     * other failures.
     */
    private static final String ORDER_RETRY = "order_retry";
    /**
     * api pairs with currentUrl for service 5, and apiEx with currentUrlEx for service 8; when the
     * looked-up URL differs from the stored one, the interface is set to null and rebuilt.
     */
    private QvCloudApi api;
    private QvCloudApiEx apiEx;
    private String currentUrl;
    private String currentUrlEx;
    /**
     * Region ids whose order-page address getOrderUrl has already probed; a region is removed
     * again when its probe fails, so the next call probes it again.
     */
    private final Set<Integer> setOrdUrl = new HashSet<>();
    /**
     * Stored by setUser and read only when getOrderUrl builds the serverType 2 page.
     */
    private String account;

    private QvCloudStorageManager() {}

    /**
     * The URL is compared before the token is fetched, and api is built only after that, so an
     * interface built for an old URL is never reused. A Retrofit build failure ends the stream
     * with error -1 instead of emitting.
     */
    private Observable<QvCloudApi> getApi() {
        return QvLocationManager.getInstance().getCurrentService(5)
                .flatMap(url -> {
                    if (!Objects.equals(url, currentUrl)) {
                        currentUrl = url;
                        api = null;
                    }
                    return QvOAuthManager.getInstance().getAccessToken();
                })
                .flatMap(token -> Observable.create(emitter -> {
                    if (api == null) {
                        try {
                            api = RetrofitUtil.getTokenRetrofit(currentUrl).create(QvCloudApi.class);
                        } catch (Exception e) {
                            LogUtil.printStackTrace(e);
                            EmitterUtils.onError(emitter, -1);
                            return;
                        }
                    }

                    OkHttpUtil.setToken(token);
                    emitter.onNext(api);
                    emitter.onComplete();
                }));
    }

    /**
     * Same flow as getApi for service 8, with its own URL and interface cache; only getOrderUrlEx
     * uses it.
     */
    private Observable<QvCloudApiEx> getApiEx() {
        return QvLocationManager.getInstance().getCurrentService(8)
                .flatMap(url -> {
                    if (!Objects.equals(url, currentUrlEx)) {
                        currentUrlEx = url;
                        apiEx = null;
                    }
                    return QvOAuthManager.getInstance().getAccessToken();
                })
                .flatMap(token -> Observable.create(emitter -> {
                    if (apiEx == null) {
                        try {
                            apiEx = RetrofitUtil.getTokenRetrofit(currentUrlEx).create(QvCloudApiEx.class);
                        } catch (Exception e) {
                            LogUtil.printStackTrace(e);
                            EmitterUtils.onError(emitter, -1);
                            return;
                        }
                    }

                    OkHttpUtil.setToken(token);
                    emitter.onNext(apiEx);
                    emitter.onComplete();
                }));
    }

    /**
     * Strips the brackets from List.toString: [a, b] becomes "a, b" (comma and space), and an
     * empty list becomes "".
     */
    private String getListInfo(List<String> list){
        String str = list.toString();
        return str.substring(1, str.length()-1);
    }

    /**
     * Code 5 becomes an ORDER_RETRY error. retry(1, ...) resubscribes at most once, re-running
     * getApi from the URL lookup on, and only when checkRequestFail returns true. Other codes pass
     * through for the caller to check.
     */
    private <T extends QvCComResp<?>> Observable<T> sendCommand(CommandCallback<T> callback) {
        return getApi()
                .flatMap(callback::onSend)
                .flatMap(response -> {
                    if(response.getCode() == 5){
                        return Observable.error(new Throwable(ORDER_RETRY));
                    }
                    return Observable.just(response);
                })
                .retry(1, checkRequestFail());
    }

    /**
     * Like sendCommand, but emits only the code, so a nonzero server code other than 5 still
     * arrives through onNext, not as an error.
     */
    private Observable<Integer> sendSimpleCommand(SCommandCallback callback) {
        return getApi()
                .flatMap(callback::onSend)
                .flatMap(response -> {
                    if(response.getCode() == 5){
                        return Observable.error(new Throwable(ORDER_RETRY));
                    }
                    return Observable.just(response.getCode());
                })
                .retry(1, checkRequestFail());
    }

    /**
     * Builds the order page URL locally from the access token and the service 6 address, without a
     * cloud API call. The first call per region probes that address with isNetWorkAvailableOfGet.
     */
    public Observable<QvCComResp<String>> getOrderUrl(String userPkgId, int serverType){
        return QvOAuthManager.getInstance().getAccessToken().flatMap(token -> QvLocationManager.getInstance().getCurrentService(6)
                .map(serv -> new QvRetBean.Bean2<>(token, serv))
        ).flatMap(entity-> {
            int regionId = QvLocationManager.getInstance().getCurrentRegionId();
            if(setOrdUrl.contains(regionId))
                return Observable.just(entity);
            else {
                setOrdUrl.add(regionId);
                // A failed probe forgets the region and asks for service 6 to be looked up again,
                // but the URL is still built from the current entity.
                return QvNetUtil.isNetWorkAvailableOfGet(entity.getValue2()).map(netOk -> {
                    if(!netOk){
                        setOrdUrl.remove(regionId);

                        QvLocationManager.getInstance().researchCurrentService(6);
                    }

                    return entity;
                });
            }
        }).map(entity -> {
            QvCComResp<String> resp = new QvCComResp<>();
            String url;
            // serverType 0 gives the meal list with buyType=1, and any value other than 0 or 2
            // gives buyType=2. Type 2 gives the canOrder page, which carries userAccount instead
            // of merchantId and buyType.
            if(serverType != 2)
                url = entity.getValue2() + "cloudstorage/html/mealList.html" + "?token=" + entity.getValue1() +
                        "&merchantId=" + QvDeviceHelper.getInstance().getFirstOemId() +
                        "&serverType=1" + "&buyType=" + (serverType == 0 ? "1" : "2") +
                        "&lan=" + AcceptLanguageHeaderInterceptor.localeToBcp47Language() +
                        "&userPkgId=" + userPkgId;
            else
                url = entity.getValue2() + "cloudstorage/html/canOrder.html" + "?token=" + entity.getValue1() +
                        "&userPkgId=" + userPkgId +
                        "&lan=" + AcceptLanguageHeaderInterceptor.localeToBcp47Language() +
                        "&userAccount=" + account;
            // The code here is always 0; token or lookup failures reach the subscriber as stream
            // errors.
            resp.setCode(0);
            resp.setData(url);
            return resp;
        });
    }

    /**
     * A null or empty userPkgId is sent as null; any other value must parse as a long or the
     * stream fails. The retry rule mirrors checkRequestFail but looks up service 8 again.
     */
    public Observable<QvCComResp<String>> getOrderUrlEx(String userPkgId, int serverType, Integer category){
        return getApiEx().flatMap(api -> {
            QvCGetOrderUrlRequest req = new QvCGetOrderUrlRequest(
                    1,
                    serverType,
                    TextUtils.isEmpty(userPkgId) ? null : Long.parseLong(userPkgId),
                    AcceptLanguageHeaderInterceptor.localeToBcp47Language(),
                    category,
                    String.valueOf(SDKVariates.APP_ID)
            );

            return api.getOrderUrlEx(req);
        }).flatMap(response -> {
            if(response.getCode() == 5) {
                return Observable.error(new Throwable(ORDER_RETRY));
            }
            return Observable.just(response);
        }).retry(1, e-> {
            if(ORDER_RETRY.equals(e.getMessage())) {
                QvOAuthManager.getInstance().clearCurrentToken();
                LogUtil.i("access token inlaid, retry");
                return true;
            } else if(!String.valueOf(-10022).equals(e.getMessage())) {
                QvLocationManager.getInstance().researchCurrentService(8);
            }
            return false;
        });
    }

    /**
     * Each entry becomes a device id plus a flag that is true only when cloudStorage equals 1. The
     * list is empty, not null, when the code is nonzero or no data came back.
     */
    public Observable<QvCComResp<List<QvCSupportBindDevicesInfo>>> getSupportBindDevices(List<String> devCloudIds) {
        return sendCommand(api -> api.getSupportBindDevices(new QvCGetSupportBindDevicesRequest(devCloudIds)))
                .map(callback -> {
                    QvCComResp<List<QvCSupportBindDevicesInfo>> response = new QvCComResp<>();
                    response.setCode(callback.getCode());
                    List<QvCSupportBindDevicesInfo> infos = new ArrayList<>();
                    if ((response.getCode() == 0) && (callback.getData() != null)) {
                        List<QvCSupportBindDevicesInfoResp> tmpList = callback.getData();
                        for (QvCSupportBindDevicesInfoResp info : tmpList) {
                            infos.add(new QvCSupportBindDevicesInfo(info.getDevId(), info.getCloudStorage() == 1));
                        }
                    }
                    response.setData(infos);
                    return response;
                });
    }

    /**
     * The instance is created once, when getInstance first loads SingletonHolder.
     */
    public static QvCloudStorageManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvCloudStorageManager instance = new QvCloudStorageManager();
    }

    /**
     * Clears the cached access token and returns true only for ORDER_RETRY, which allows the
     * single retry. Any other error, unless its message is -10022, makes the location manager look
     * up service 5 again and is passed to the subscriber.
     */
    private Predicate<Throwable> checkRequestFail() {
        return e -> {
            if(ORDER_RETRY.equals(e.getMessage())) {
                QvOAuthManager.getInstance().clearCurrentToken();
                LogUtil.i("access token inlaid, retry");
                return true;
            } else if(!String.valueOf(-10022).equals(e.getMessage())) {
                QvLocationManager.getInstance().researchCurrentService(5);
            }
            return false;
        };
    }

    private Function<QvCSimpleResp, Integer> dealWithCommonResp() {
        return QvCSimpleResp::getCode;
    }

    public Observable<Integer> bindDevice(String devCloudId, List<String> userIdList) {
        return sendSimpleCommand(api -> api.bindDevice(new QvCBindInfoRequest(devCloudId, userIdList)));
    }

    /**
     * Only currentUrl is reset; the next getApi then sees a different URL and rebuilds api, unless
     * the lookup itself yields an empty string.
     */
    public void clear() {
        currentUrl = "";
    }

    public Observable<Integer> deleteFileRes(List<String> fileIds) {
        return sendSimpleCommand(api -> {
            QvCDeleteResRequest request = new QvCDeleteResRequest();
            request.setUserResIds(fileIds);
            return api.deleteRes(request);
        });
    }

    public Observable<QvCComResp<QvCAccountPackageInfo>> getAccountPackageInfo() {
        return sendCommand(QvCloudApi::getAccountPackageInfo);
    }

    /**
     * File ids are sent comma-joined under userResIds, and getFileResFormId sends them under
     * resIds; LinkedHashMap keeps the keys in insertion order.
     */
    public Observable<QvCComResp<List<QvCFileInfo>>> getFileRes(String devCloudId, List<String> fileIds) {
        return sendCommand(api -> {
            Map<String, String> deviceMap = new LinkedHashMap<>();
            deviceMap.put("userResIds", getListInfo(fileIds));
            deviceMap.put("devCloudId", devCloudId);
            return api.getFileRes(deviceMap);
        });
    }

    public Observable<QvCComResp<List<QvCFileInfo>>> getFileResFormId(String devCloudId, List<String> resIds) {
        return sendCommand(api -> {
            Map<String, String> deviceMap = new LinkedHashMap<>();
            deviceMap.put("resIds", getListInfo(resIds));
            deviceMap.put("devCloudId", devCloudId);
            return api.getFileResFromId(deviceMap);
        });
    }

    public Observable<QvCComResp<List<QvCLineInfo>>> getLineRes(String devCloudId, String dayTime, QvCFileFilter filter) {
        return sendCommand(api -> {
            Map<String, String> deviceMap = new LinkedHashMap<>();
            deviceMap.put("dayTime", dayTime);
            deviceMap.put("devCloudId", devCloudId);
            return api.getLineRes(deviceMap);
        });
    }

    public Observable<QvCComResp<List<QvCFileInfo>>> getShareFileRes(String devCloudId, List<String> fileIds) {
        return sendCommand(api -> {
            Map<String, String> deviceMap = new LinkedHashMap<>();
            deviceMap.put("userResIds", getListInfo(fileIds));
            deviceMap.put("devCloudId", devCloudId);
            return api.getShareFileRes(deviceMap);
        });
    }

    public Observable<QvCComResp<List<QvCLineInfo>>> getShareLineRes(String devCloudId, String dayTime, QvCFileFilter filter) {
        return sendCommand(api -> {
            Map<String, String> deviceMap = new LinkedHashMap<>();
            deviceMap.put("dayTime", dayTime);
            deviceMap.put("devCloudId", devCloudId);
            return api.getShareLineRes(deviceMap);
        });
    }

    /**
     * enable is sent as 1 or 0, and the result is the server's response code.
     */
    public Observable<Integer> setDeviceEnable(String account, String devCloudId, boolean enable) {
        return sendSimpleCommand(api -> api.setDeviceCloudEnable(new QvCDeviceEnableRequest(devCloudId, enable ? 1 : 0, account)));
    }

    public Observable<Integer> unbindDevice(String account, String devCloudId) {
        return sendSimpleCommand(api -> api.unbindDevice(new QvCUnbindInfoRequest(devCloudId, account)));
    }

    /**
     * Code 0 gives data true and 310101009 gives false, with only data set. Any other code is
     * copied into the response and data is left unset.
     */
    public Observable<QvCComResp<Boolean>> getDeviceBindStatus(String devCloudId) {
        return sendSimpleCommand(api ->{
            Map<String, String> deviceMap = new LinkedHashMap<>();
            deviceMap.put("devCloudId", devCloudId);
            return api.getDevicePackageInfo(deviceMap);
        }).map(callback -> {
            QvCComResp<Boolean> response = new QvCComResp<>();
            int code = callback;
            switch (code){
                case 0:
                    response.setData(true);
                    break;
                case 310101009:
                    response.setData(false);
                    break;
                default:
                    response.setCode(callback);
                    break;
            }
            return response;
        });
    }

    /**
     * The callbacks build the request for a ready API instance, and they run again when the chain
     * is retried.
     */
    private interface SCommandCallback {
        ObservableSource<QvCSimpleResp> onSend(QvCloudApi api);
    }

    private interface CommandCallback<T> {
        ObservableSource<T> onSend(QvCloudApi api);
    }

    /**
     * A null user is logged and ignored, so the previously stored account stays.
     */
    public void setUser(QvUser user) {
        if(user == null){
            LogUtil.e("use is null");
            return;
        }
        account = user.getAccount();
    }
}
