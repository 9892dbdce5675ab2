/*
 * Retrofit declarations for the cloud-storage endpoints; each call returns an Observable that
 * emits one decoded response. Paths have no leading slash, so they resolve under the base URL's
 * path. Calls that change state POST a request object as the body, and lookups pass their
 * arguments as a map of query parameters.
 */
package com.taltalia.cloud.storage.api;

import com.taltalia.cloud.storage.bean.request.QvCBindInfoRequest;
import com.taltalia.cloud.storage.bean.request.QvCDeleteResRequest;
import com.taltalia.cloud.storage.bean.request.QvCDeviceEnableRequest;
import com.taltalia.cloud.storage.bean.request.QvCGetSupportBindDevicesRequest;
import com.taltalia.cloud.storage.bean.request.QvCUnbindInfoRequest;
import com.taltalia.cloud.storage.bean.respson.QvCAccountPackageInfo;
import com.taltalia.cloud.storage.bean.respson.QvCComResp;
import com.taltalia.cloud.storage.bean.respson.QvCFileInfo;
import com.taltalia.cloud.storage.bean.respson.QvCLineInfo;
import com.taltalia.cloud.storage.bean.respson.QvCSimpleResp;
import com.taltalia.cloud.storage.bean.respson.QvCSupportBindDevicesInfoResp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The cloud-storage service (service type 5), called with the account's OAuth token. */
public interface QvCloudApi {
    /**
     * The answer lists QvCSupportBindDevicesInfoResp entries, each with a device id and its
     * cloudStorage flag.
     */
    @POST("cloudstorage/device/support")
    Observable<QvCComResp<List<QvCSupportBindDevicesInfoResp>>> getSupportBindDevices(@Body QvCGetSupportBindDevicesRequest req);

    @POST("cloudstorage/device/bind")
    Observable<QvCSimpleResp> bindDevice(@Body QvCBindInfoRequest req);

    @POST("cloudstorage/device/unbind")
    Observable<QvCSimpleResp> unbindDevice(@Body QvCUnbindInfoRequest req);

    @POST("cloudstorage/device/enable")
    Observable<QvCSimpleResp> setDeviceCloudEnable(@Body QvCDeviceEnableRequest req);

    /**
     * Answers only a result code; no package data is decoded here.
     */
    @GET("cloudstorage/device/package")
    Observable<QvCSimpleResp> getDevicePackageInfo(@QueryMap Map<String, String> query);

    @GET("cloudstorage/package/account")
    Observable<QvCComResp<QvCAccountPackageInfo>> getAccountPackageInfo();

    /**
     * Both file lookups decode the same list of QvCFileInfo and differ only in path here.
     */
    @GET("cloudstorage/res/file")
    Observable<QvCComResp<List<QvCFileInfo>>> getFileRes(@QueryMap Map<String, String> query);

    @GET("cloudstorage/res/file-by-res")
    Observable<QvCComResp<List<QvCFileInfo>>> getFileResFromId(@QueryMap Map<String, String> query);

    @GET("cloudstorage/res/line")
    Observable<QvCComResp<List<QvCLineInfo>>> getLineRes(@QueryMap Map<String, String> query);

    /**
     * The share lookups mirror the res/file and res/line ones under the share path.
     */
    @GET("cloudstorage/share/file")
    Observable<QvCComResp<List<QvCFileInfo>>> getShareFileRes(@QueryMap Map<String, String> query);

    @GET("cloudstorage/share/line")
    Observable<QvCComResp<List<QvCLineInfo>>> getShareLineRes(@QueryMap Map<String, String> query);

    /**
     * Files are named by user resource ids in the body; the answer carries only a code.
     */
    @POST("cloudstorage/res/delete")
    Observable<QvCSimpleResp> deleteRes(@Body QvCDeleteResRequest req);
}
