package com.taltalia.eye.publico.version;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.report.QvReportManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Asks the app-info service whether a newer version of this app exists. */
public class AppVersionManager {

    private static final AppVersionManager instance = new AppVersionManager();

    public static AppVersionManager getInstance() {
        return instance;
    }

    public interface OnCheckListener {
        void onResult(boolean hasNewVersion, boolean mandatoryUpgrade, String newestVersionUrl, String desc);
    }

    /**
     * Asks the app-info service at its known address (none known: no check). The listener hears on the
     * main thread, and only when the service answered.
     */
    public void checkNewVersion(OnCheckListener listener) {
        String url = QvReportManager.getInstance().directGetAppInfoUrl();
        if (TextUtils.isEmpty(url)) return;
        String appId = QvBaseApp.getInstance().getPackageName();
        RetrofitUtil.getJsonRetrofit(url).create(AppVersionApi.class).getNewestVersion(appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> listener.onResult(info.versionCode > currentVersionCode(), info.mandatory, info.url, info.desc),
                        LogUtil::printStackTrace);
    }

    private static int currentVersionCode() {
        try {
            return QvBaseApp.getInstance().getPackageManager().getPackageInfo(QvBaseApp.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
