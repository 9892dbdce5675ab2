/*
 * A Retrofit interface for the alarm server. Each method posts a UserAuthReq as the request body
 * to a path relative to the client's base URL and returns an RxJava Observable of the parsed
 * answer. Most calls share AlarmCommonHandleResp, whose header result reports the outcome. Login,
 * the device switch state and the list query have their own response types. Nothing is sent until
 * the Observable is subscribed.
 */
package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The alarm server (service type 1): client session, push settings and the alarm message store. */
public interface AlarmApi {
    @POST("alarm/login")
    Observable<AlarmLoginResp> loginAlarm(@Body UserAuthReq req);

    @POST("alarm/logout")
    Observable<AlarmCommonHandleResp> alarmServerLogout(@Body UserAuthReq req);

    @POST("alarm/settings/query")
    Observable<AlarmCommonHandleResp> queryAlarmSettings(@Body UserAuthReq req);

    @POST("alarm/settings/set")
    Observable<AlarmCommonHandleResp> setAlarmPush(@Body UserAuthReq req);

    /**
     * Answers with the per-device and per-channel push switches, not the common response type.
     */
    @POST("alarm/device/state")
    Observable<DeviceAlarmQueryResp> alarmDeviceOpenState(@Body UserAuthReq req);

    @POST("alarm/list/query")
    Observable<AlarmListQueryResp> queryAlarmList(@Body UserAuthReq req);

    @POST("alarm/list/delete")
    Observable<AlarmCommonHandleResp> deleteAlarmList(@Body UserAuthReq req);

    @POST("alarm/list/read")
    Observable<AlarmCommonHandleResp> updateReadedAlarmList(@Body UserAuthReq req);

    @POST("alarm/record/state")
    Observable<AlarmCommonHandleResp> setRecordState(@Body UserAuthReq req);

    @POST("alarm/test")
    Observable<AlarmCommonHandleResp> sendTestMessage(@Body UserAuthReq req);

    @POST("alarm/config/query")
    Observable<AlarmCommonHandleResp> getAlarmPushResState(@Body UserAuthReq req);

    @POST("alarm/config/set")
    Observable<AlarmCommonHandleResp> setAlarmPushResState(@Body UserAuthReq req);
}
