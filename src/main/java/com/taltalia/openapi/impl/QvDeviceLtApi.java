package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.QvTimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.taltalia.publico.entity.QvSetWifiRetInfo;

/** The device API in the "lt" dialect: LT-module devices. */
public class QvDeviceLtApi extends QvDeviceApi {
    private static final QvDeviceLtApi INSTANCE = new QvDeviceLtApi();

    public static QvDeviceLtApi getInstance() {
        return INSTANCE;
    }

    @Override
    protected String dialect() {
        return "lt";
    }

    /** Wi-Fi set-up of an LT module in AP mode: goes to the module once the phone is on its AP. */
    public void configWifiByApEx(String ssid, String pwd, String encType, String netCode, LoadListener<QvSetWifiRetInfo> listener) {
        configWifiByAp(ssid, pwd, encType, netCode, listener);
    }

    /** Sets the module's clock and zone to the phone's. */
    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        request(device, "timeSync", null, r -> listener.onResult(r.getCode()), QvTimeZone.getCurrentTimeZoneEx(),
                System.currentTimeMillis());
    }

    /**
     * Starts the module's upgrade and reports its progress once a second until 100, a failure, a
     * stop of observable, or 30 s from startTime without progress.
     */
    public void startLtUpgrade(QvDevice device, long startTime, QvObservable observable, QvProgressCallBack callBack) {
        observable.setDisposable(Observable.<Integer>create(emitter -> {
            int code = requestCode(device, "startUpgrade");
            long last = startTime;
            while (code == 0 && !observable.isStop()) {
                Thread.sleep(1000);
                int progress = requestCode(device, "getUpgradeProcess");
                if (progress < 0 || progress >= 100 || System.currentTimeMillis() - last > 30000) {
                    code = progress >= 100 ? 100 : (progress < 0 ? progress : -10011);
                    break;
                }
                if (progress > 0) {
                    last = System.currentTimeMillis();
                }
                emitter.onNext(progress);
            }
            emitter.onNext(code);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> {
            if (progress == 100) {
                callBack.onSuccess();
            } else if (progress < 0) {
                callBack.onFail(progress);
            } else if (progress > 0) {
                callBack.onProgress(progress);
            }
        }));
    }
}
