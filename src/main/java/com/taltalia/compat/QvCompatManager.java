package com.taltalia.compat;

import com.taltalia.qvweb.Alarm.api.AlarmApi;

import io.reactivex.Observable;

/**
 * The alarm side of the compatible (older) cloud: the client info of an alarm login, and the record
 * server that the alarm server names for that cloud's devices.
 */
public class QvCompatManager {
    private int alarmRecord;
    private String alarmServiceIp;
    private String alarmCustom;
    private int alarmType;
    private int alarmServicePort;

    public Observable<QvCompatInfo> getClientInfo(AlarmApi alarmApi, int tokenType, String accountId) {
        return Observable.just(new QvCompatInfo(alarmApi, tokenType, accountId));
    }

    public void setAlarmInfo(int record, String serviceIp, String custom, int type, int servicePort) {
        alarmRecord = record;
        alarmServiceIp = serviceIp;
        alarmCustom = custom;
        alarmType = type;
        alarmServicePort = servicePort;
    }

    public String getAlarmServiceIp() {
        return alarmServiceIp;
    }
}
