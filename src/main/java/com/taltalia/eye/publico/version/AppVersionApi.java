package com.taltalia.eye.publico.version;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The app-info service (service type 3): the newest version of an app. */
public interface AppVersionApi {
    @GET("appinfo/version")
    Observable<AppVersionInfo> getNewestVersion(@Query("appId") String appId);

    /** The newest version; mandatory when older ones may no longer be used. */
    class AppVersionInfo {
        int versionCode;
        boolean mandatory;
        String url;
        String desc;
    }
}
