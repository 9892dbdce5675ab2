/*
 * Retrofit declaration of the open-API call that fetches the package order page address, which
 * comes back as the data string of a QvCComResp.
 */
package com.taltalia.cloud.storage.api;

import com.taltalia.cloud.storage.bean.request.QvCGetOrderUrlRequest;
import com.taltalia.cloud.storage.bean.respson.QvCComResp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The open API's cloud-storage calls (service type 8). */
public interface QvCloudApiEx {
    @POST("openapi/cloudstorage/order-url")
    Observable<QvCComResp<String>> getOrderUrlEx(@Body QvCGetOrderUrlRequest req);
}
