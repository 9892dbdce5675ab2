package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The CGI requests of HS/VSU devices that decide which CGI protocol a device speaks. */
public interface DeviceApi {
    @POST("cgi-bin/system/ability")
    Observable<SystemAbilityInfoResp> getSystemAbilityInfo(@Body RequestBody body);

    @POST("cgi-bin/system/newAbility")
    Observable<SystemNewAbilityInfoResp> getNewSystemAbilityInfo(@Body RequestBody body);
}
