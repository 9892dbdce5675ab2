package com.taltalia.qvnet.device;

import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

/** Questions asked of a device before the SDK knows how to talk to it. */
public class QvDeviceCtrlCoreHelper {
    private static final QvDeviceCtrlCoreHelper INSTANCE = new QvDeviceCtrlCoreHelper();

    public static QvDeviceCtrlCoreHelper getInstance() {
        return INSTANCE;
    }

    /** The device's ability bits, asked with the older request set. */
    public Observable<QvResult<String>> queryTransparentAbility(QvDevice device) {
        return Observable.create(emitter -> ((QvDeviceOldApi) QvDeviceOldApi.getInstance()).getTransparentAbility(device,
                result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                }));
    }

    /** 1 when the device's CGI is on HTTPS, 0 on HTTP, a negative code when it did not say. */
    public Observable<Integer> queryHttpsEnable(QvDevice device) {
        return Observable.create(emitter -> ((QvDeviceOldApi) QvDeviceOldApi.getInstance()).getHttpsEnable(device,
                result -> {
                    emitter.onNext(result.retSuccess() && result.getResult() != null ? result.getResult() : result.getCode());
                    emitter.onComplete();
                }));
    }
}
