package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.qvweb.publico.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Account side's slice of the alarm-server client: only the logout that QvApi2.loginOUt calls. The
 * first-commit QvAlarmCore (pending/, device/alarm layer) replaces this file when it compiles.
 */
public class QvAlarmCore {
    public static volatile boolean isLogoutAlarm = true;

    private static class SingletonHolder {
        private static final QvAlarmCore instance = new QvAlarmCore();
    }

    public static QvAlarmCore getInstance() {
        return SingletonHolder.instance;
    }

    /** Ends the alarm-server session; with no stored alarm login there is nothing to end. */
    public Observable<Integer> alarmServerLogout() {
        return Observable.fromCallable(() -> {
            if (!TextUtils.isEmpty(SpUtil.getInstance().getCurrentAlarmLoginAccountId())) {
                SpUtil.getInstance().clearCurrentAlarmLoginInfo();
            }
            return 0;
        }).subscribeOn(Schedulers.io());
    }
}
