package com.taltalia.qvweb.userauth.api;

import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The account service (service type 0): one command per path, its fields as the JSON body, the
 * session token in a header. Every answer is {"header":{"result":code},"content":{…}}.
 */
public interface UserAuthApi {
    @POST("userauth/{cmd}")
    Observable<JsonObject> send(@Path("cmd") String cmd, @Header("X-Token") String token, @Body Map<String, Object> content);
}
