/*
 * Retrofit interface whose two methods both post form fields to oauth/token and return a
 * GetTokenResp. They differ only in the fields the caller puts in the map, which select the grant.
 */
package com.taltalia.qvweb.oauth.api;

import com.taltalia.qvweb.oauth.bean.response.GetTokenResp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The OAuth service (service type 4): password and refresh-token grants. */
public interface OAuthApi {
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<GetTokenResp> getToken(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("oauth/token")
    Observable<GetTokenResp> refreshToken(@FieldMap Map<String, String> fields);
}
