package com.taltalia.qvweb.publico.utils;



import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit clients for the cloud's JSON services: one for plain calls, one with long timeouts for file transfer. */
public class RetrofitUtil {

    private static final OkHttpClient jsonClient = OkHttpUtil.newBuilder(15).build();
    private static final OkHttpClient fileClient = OkHttpUtil.newBuilder(120).build();

    public static Retrofit getJsonRetrofit(String baseUrl) {
        return build(baseUrl, jsonClient);
    }

    public static Retrofit getFileTransRetrofit(String baseUrl) {
        return build(baseUrl, fileClient);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The CGI API of a device, at its resolved address and CGI port, over its CGI scheme. */
    public static io.reactivex.Observable<com.taltalia.qvweb.device.api.DeviceApi> getDeviceApi(
            com.taltalia.publico.entity.QvDevice device) {
        return io.reactivex.Observable.fromCallable(() -> getJsonRetrofit((device.getCgiScheme() == 1 ? "https://" : "http://")
                + device.getIp() + ":" + device.getCgiPort()).create(com.taltalia.qvweb.device.api.DeviceApi.class));
    }

    /** The alarm server's API at the last login's address, kept for test messages until QvAlarmCore.clear(). */
    public static com.taltalia.qvweb.Alarm.api.AlarmApi alarmTestApi;

    public static io.reactivex.Observable<com.taltalia.qvweb.Alarm.api.AlarmApi> getAlarmApi(String url) {
        return io.reactivex.Observable.fromCallable(() -> getDirectAlarmApi(url));
    }

    /** The alarm server's API at the given address, or null when there is no address. */
    public static com.taltalia.qvweb.Alarm.api.AlarmApi getDirectAlarmApi(String url) {
        if (url == null || url.isEmpty()) return null;
        return getJsonRetrofit(url).create(com.taltalia.qvweb.Alarm.api.AlarmApi.class);
    }

    public static io.reactivex.Observable<com.taltalia.qvweb.Alarm.api.AlarmApi> getAlarmTestApi(String url) {
        return io.reactivex.Observable.fromCallable(() -> {
            if (alarmTestApi == null) alarmTestApi = getDirectAlarmApi(url);
            return alarmTestApi;
        });
    }

    private static final OkHttpClient tokenClient = OkHttpUtil.newTokenBuilder(15).build();

    /** A client that sends the OAuth access token set in OkHttpUtil. */
    public static Retrofit getTokenRetrofit(String baseUrl) {
        return build(baseUrl, tokenClient);
    }
}
