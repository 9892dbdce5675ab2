/*
 * Runs a blocking OkHttp GET on the io scheduler, parses the body with Gson into the caller's
 * class, and hands a QvResult to the listener on the Android main thread. The returned
 * QvObservable holds the subscription's Disposable, so the caller can cancel delivery.
 */
package com.taltalia.qvweb.publico.utils;

import com.google.gson.Gson;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain GET requests whose JSON answer becomes a bean; the listener hears on the main thread, -1 on failure. */
public class OkHttpRequestUtil {
    /**
     * One shared client, with 15-second timeouts and the SDK cookie jar, serves every call.
     */
    private static final OkHttpClient client = OkHttpUtil.newBuilder(15).build();
    private static final Gson gson = new Gson();

    public static <T> QvObservable get(String url, Map<String, String> headers, Map<String, String> params,
                                       Class<T> cls, LoadListener<T> listener) {
        QvObservable observable = new QvObservable();
        observable.setDisposable(Observable.fromCallable(() -> {
                    HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                    // Query parameters are appended in the map's iteration order; a null map adds
                    // none.
                    if (params != null) params.forEach(urlBuilder::addQueryParameter);
                    Request.Builder request = new Request.Builder().url(urlBuilder.build());
                    if (headers != null) headers.forEach(request::header);
                    try (Response response = client.newCall(request.build()).execute()) {
                        // A non-2xx status or a missing body becomes an exception, so the error
                        // branch reports -1 and nothing is parsed.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IllegalStateException("http " + response.code());
                        }
                        // Try-with-resources closes the response after the body string is read. A
                        // body of "null" or an empty body makes fromJson return null, which
                        // fromCallable turns into an error, so that case also ends in the -1
                        // branch.
                        return gson.fromJson(response.body().string(), cls);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> listener.onResult(new QvResult<>(bean)), e -> {
                    LogUtil.printStackTrace(e);
                    listener.onResult(new QvResult<>(-1));
                }));
        return observable;
    }
}
