package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.request.AlarmReq;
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
    Observable<AlarmLoginResp> loginAlarm(@Body AlarmReq req);

    @POST("alarm/logout")
    Observable<AlarmCommonHandleResp> alarmServerLogout(@Body AlarmReq req);

    @POST("alarm/settings/query")
    Observable<AlarmCommonHandleResp> queryAlarmSettings(@Body AlarmReq req);

    @POST("alarm/settings/set")
    Observable<AlarmCommonHandleResp> setAlarmPush(@Body AlarmReq req);

    @POST("alarm/device/state")
    Observable<DeviceAlarmQueryResp> alarmDeviceOpenState(@Body AlarmReq req);

    @POST("alarm/list/query")
    Observable<AlarmListQueryResp> queryAlarmList(@Body AlarmReq req);

    @POST("alarm/list/delete")
    Observable<AlarmCommonHandleResp> deleteAlarmList(@Body AlarmReq req);

    @POST("alarm/list/read")
    Observable<AlarmCommonHandleResp> updateReadedAlarmList(@Body AlarmReq req);

    @POST("alarm/record/state")
    Observable<AlarmCommonHandleResp> setRecordState(@Body AlarmReq req);

    @POST("alarm/test")
    Observable<AlarmCommonHandleResp> sendTestMessage(@Body AlarmReq req);

    @POST("alarm/config/query")
    Observable<AlarmCommonHandleResp> getAlarmPushResState(@Body AlarmReq req);

    @POST("alarm/config/set")
    Observable<AlarmCommonHandleResp> setAlarmPushResState(@Body AlarmReq req);
}
