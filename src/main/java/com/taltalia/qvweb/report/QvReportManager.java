/*
 * Talks to a report service over Retrofit. It resolves the service address, builds and caches API
 * clients for it, asks whether a log report is requested for a client, and uploads a log file.
 * getLogUrl picks the address: in P2PV2 mode it comes from QvLocationManager's service type 7,
 * otherwise from the base URL passed to init. getApi and getFileApi then turn that address into a
 * JSON client or a file-transfer client, rebuilding only when the address changes. getReportStatus
 * stores the logDemandId from a successful response, and uploadFile sends that id with the file,
 * so a status query is expected before an upload. An app-info address is resolved the same way
 * through service type 3 with its own base URL.
 */
package com.taltalia.qvweb.report;

import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.report.api.QvReportApi;
import com.taltalia.qvweb.report.bean.GetReportStatus;
import com.taltalia.qvweb.report.bean.QvReportCommonResp;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QvReportManager {

    /**
     * Cached client for currentUrl; it is null after a failed build.
     */
    private QvReportApi api ;
    private QvReportApi apiFile ;
    private String currentUrl ;
    private String currentFileUrl ;
    private String baseUrl ;
    private String baseAppInfoUrl ;
    /**
     * Set by getReportStatus and sent with every upload. It keeps the value from the last
     * successful status response.
     */
    private String logDemandId ;

    private static class SingletonHolder {
        private static final QvReportManager instance = new QvReportManager();
    }

    private QvReportManager() {
    }

    public static QvReportManager getInstance() {
        return QvReportManager.SingletonHolder.instance;
    }

    /**
     * Each subscription resolves the URL again and rebuilds the client only if it differs from
     * currentUrl. If building throws, currentUrl is left unchanged, so the next call with the same
     * URL tries again. Meanwhile the stream fails with code -1 through EmitterUtils.
     */
    private Observable<QvReportApi> getApi(){
        return getLogUrl().flatMap((o)-> Observable.create((emitter) -> {
            if (!Objects.equals(currentUrl, o)){
                try {
                    api = RetrofitUtil.getJsonRetrofit(o).create(QvReportApi.class);
                    currentUrl = o ;
                }catch (Exception e){
                    LogUtil.e(e.toString());
                    api = null ;
                }

            }
            if (api==null)
                EmitterUtils.onError(emitter,-1);
            else {
                emitter.onNext(api);
                emitter.onComplete();
            }

        }));
    }

    /**
     * Uses the same caching as getApi but keeps its own client and URL fields, because uploads use
     * the file-transfer Retrofit setup.
     */
    private Observable<QvReportApi> getFileApi(){
        return getLogUrl().flatMap((o)-> Observable.create((emitter) -> {
            if (!Objects.equals(currentFileUrl, o)){
                try {
                    apiFile = RetrofitUtil.getFileTransRetrofit(o).create(QvReportApi.class);
                    currentFileUrl = o ;
                }catch (Exception e){
                    LogUtil.e(e.toString());
                    apiFile = null ;
                }

            }
            if (apiFile==null)
                EmitterUtils.onError(emitter,-1);
            else {
                emitter.onNext(apiFile);
                emitter.onComplete();
            }

        }));
    }

    private String clientId ;
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * A null baseUrl becomes an empty string because RxJava 2 does not allow emitting null through
     * Observable.just or onNext.
     */
    private Observable<String> getLogUrl(){
        if (baseUrl == null)
            baseUrl = "";

        if (SDKConfig.isP2PV2()) {
            // Asks for the current address of service type 7 and falls back to baseUrl when the
            // lookup fails. The result is cast to String before it is emitted.
            return Observable.create((io.reactivex.ObservableEmitter<String> e) -> QvLocationManager.getInstance()
                    .getCurrentService(7, result -> {
                        LogUtil.i("result: " + result.getCode());
                        if (result.retSuccess()) {
                            e.onNext((String) result.getResult());
                        } else {
                            e.onNext(baseUrl);
                        }
                        e.onComplete();
                    })).subscribeOn(Schedulers.io());
        } else {
            return Observable.just(baseUrl).subscribeOn(Schedulers.io());
        }
    }

    public void getReportStatus(LoadListener<Boolean> listener){
        // Falls back to the SDK-wide alarm client id and stores it in the field, so later calls
        // reuse it.
        if (TextUtils.isEmpty(clientId))
            clientId = SDKVariates.ALARM_CLIENT_ID;

        getApi().flatMap((api)-> api.getReportStatus(clientId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvReportCommonResp<GetReportStatus>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvReportCommonResp<GetReportStatus> getReportStatusQvReportCommonResp) {
                        // Only code 0 with a body counts as success. Otherwise the response code
                        // is passed on as the result, which is 0 when the body is missing.
                        if (getReportStatusQvReportCommonResp.getCode()==0 && getReportStatusQvReportCommonResp.getData()!=null){
                            logDemandId = getReportStatusQvReportCommonResp.getData().getLogDemandId();
                            // A missing status, or any value other than 1, is reported as false.
                            boolean status = getReportStatusQvReportCommonResp.getData().getStatus()!=null
                                    && getReportStatusQvReportCommonResp.getData().getStatus()==1;
                            listener.onResult(new QvResult<>(status));
                        }else {
                            int code = getReportStatusQvReportCommonResp.getCode();
                            listener.onResult(new QvResult<>(code));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(e.toString());
                        // Network, URL-resolution and client-building failures all collapse to -1.
                        listener.onResult(new QvResult<>(-1));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers service type 7 with the location manager so that getLogUrl can look it up in P2PV2
     * mode. Call this before any report request; otherwise the base URL is empty.
     */
    public void init(String url){
        baseUrl = url ;
        QvLocationManager.getInstance().addQueryServiceType(7, true);
    }

    public void initAppInfo(String baseAppInfoUrl) {
        this.baseAppInfoUrl = baseAppInfoUrl;
        QvLocationManager.getInstance().addQueryServiceType(3, true);
    }

    /**
     * Synchronous variant: it uses the location manager's cached address for type 3 if that is
     * non-empty, and otherwise the base from initAppInfo.
     */
    public String directGetAppInfoUrl() {
        if (SDKConfig.isP2PV2()) {
            String currentUrl = QvLocationManager.getInstance().getCurrentUrl(3);
            return TextUtils.isEmpty(currentUrl) ? baseAppInfoUrl : currentUrl;
        } else {
            return baseAppInfoUrl;
        }
    }

    /**
     * On success the location manager's own result is forwarded unchanged. On failure, or outside
     * P2PV2 mode, the listener gets baseAppInfoUrl.
     */
    public void getAppInfoUrl(LoadListener<String> loadListener) {
        if (SDKConfig.isP2PV2()) {
            QvLocationManager.getInstance().getCurrentService(3, result -> {
                LogUtil.i("result: " + result.getCode());
                if (result.retSuccess()) {
                    loadListener.onResult(result);
                } else {
                    loadListener.onResult(new QvResult<>(baseAppInfoUrl));
                }
            });
        } else {
            loadListener.onResult(new QvResult<>(baseAppInfoUrl));
        }
    }

    public void uploadFile(File file, SimpleLoadListener listener){
        getFileApi().flatMap((api)->{
            // Both the file and logDemandId are sent as multipart/form-data parts, with the file
            // under the form field "file" and carrying its own name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",file.getName(),requestFile);
            return api.uploadFile(RequestBody.create(MediaType.parse("multipart/form-data"),logDemandId),filePart);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvReportCommonResp<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvReportCommonResp<Object> objectQvReportCommonResp) {
                        // Reports the server's code as it is; transport errors become -1 below.
                        listener.onResult(objectQvReportCommonResp.getCode());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
