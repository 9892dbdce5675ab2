package com.taltalia.openapi2.email.config;

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp;
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The open API (service type 8): device settings that go through the cloud. */
public interface QvDeviceConfigApi {
    /** Has the cloud mail the way to recover a device's password. */
    @POST("openapi/device/retrieve-password")
    Observable<QvCommonOpenApiResp> configDeviceRetrievesPassword(@Body QvDeviceEmailPasswordRecoveryInfo info);
}
