/*
 * Declares the Retrofit call that posts a push-token registration as a JSON body and emits the
 * server's common handle response as an Observable.
 */
package com.taltalia.qvweb.openapitdk.api;

import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The open API's push-token registration (service type 8). */
public interface OpenApiTdkApi {
    @POST("openapi/push/token")
    Observable<AlarmCommonHandleResp> pushToken(@Body PushRegisterTokenReq req);
}
