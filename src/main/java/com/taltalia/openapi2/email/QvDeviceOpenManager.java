/*
 * Asks a backend service to run a device password-recovery request over HTTP with Retrofit, and
 * reports the outcome as an Observable. A lazily created singleton hands out one manager.
 * sendDeviceVerifiInfo resolves the current service URL, posts the request, then turns the
 * response code into either a single 0 or an error.
 */
package com.taltalia.openapi2.email;

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp;
import com.taltalia.openapi2.email.config.QvDeviceConfigApi;
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QvDeviceOpenManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static QvDeviceOpenManager instance=null;
    public static QvDeviceOpenManager getInstance() {
        if (instance == null) {
            synchronized (QvDeviceOpenManager.class) {
                if(instance==null) instance=new QvDeviceOpenManager();
            }
        }
        return instance;
    }

    public Observable<Integer> sendDeviceVerifiInfo(QvDeviceEmailPasswordRecoveryInfo info){
        return QvLocationManager.getInstance().getCurrentService(8)
                .flatMap(currentUrl->{
                    return RetrofitUtil.getJsonRetrofit(currentUrl)
                            .create(QvDeviceConfigApi.class)
                            .configDeviceRetrievesPassword(info);
                })
                .flatMap((QvCommonOpenApiResp resp)->{
                    return Observable.<Integer>create(emitter->{
                        // A null response counts as success. Any nonzero code, e.g. 3, goes to the
                        // emitter as an error carrying that code, and no value is emitted.
                        if (resp != null && resp.getCode() != 0) {
                            EmitterUtils.onError(emitter, resp.getCode());
                            return;
                        }
                        emitter.onNext(0);
                        emitter.onComplete();
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
