package com.taltalia.qvweb.report.api;

import com.taltalia.qvweb.report.bean.GetReportStatus;
import com.taltalia.qvweb.report.bean.QvReportCommonResp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/** The log-report service (service type 7): does the maker want this client's logs, and the upload. */
public interface QvReportApi {
    @GET("report/status")
    Observable<QvReportCommonResp<GetReportStatus>> getReportStatus(@Query("clientId") String clientId);

    @Multipart
    @POST("report/upload")
    Observable<QvReportCommonResp<Object>> uploadFile(@Part("logDemandId") RequestBody logDemandId, @Part MultipartBody.Part file);
}
