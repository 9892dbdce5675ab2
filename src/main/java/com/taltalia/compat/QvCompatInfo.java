package com.taltalia.compat;

import com.taltalia.qvweb.Alarm.api.AlarmApi;

/** The alarm server's API with the account and push-token type a login sends. */
public class QvCompatInfo {
    private final AlarmApi alarmApi;
    private final int tokenType;
    private final String accountId;

    public QvCompatInfo(AlarmApi alarmApi, int tokenType, String accountId) {
        this.alarmApi = alarmApi;
        this.tokenType = tokenType;
        this.accountId = accountId;
    }

    public AlarmApi getAlarmApi() {
        return alarmApi;
    }

    public int getTokenType() {
        return tokenType;
    }

    public String getAccountId() {
        return accountId;
    }
}
