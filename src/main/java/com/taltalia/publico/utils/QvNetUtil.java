/*
 * Builds a cold Observable that performs one blocking HTTP request on the io scheduler each time
 * it is subscribed, and emits a single true or false.
 */
package com.taltalia.publico.utils;

import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Network checks against a service address. */
public class QvNetUtil {

    /** Whether a GET of the address gets any HTTP answer within 5 s. */
    public static Observable<Boolean> isNetWorkAvailableOfGet(String url) {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int code = connection.getResponseCode();
                connection.disconnect();
                // Any HTTP status, even 404 or 500, counts as reachable.
                return code > 0;
            } catch (Exception e) {
                if (connection != null) {
                    connection.disconnect();
                }
                // Bad URLs, unknown hosts and timeouts all end here, so subscribers get false
                // rather than an error.
                return false;
            }
        }).subscribeOn(Schedulers.io());
    }
}
