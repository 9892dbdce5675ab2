package com.taltalia.eye.publico.helper;

import com.taltalia.eye.push.entity.AlarmMessageInfo;

import java.util.ArrayList;
import java.util.List;

/** Calls that the user accepted from a push. */
public class AlarmHelper {

    private static final AlarmHelper instance = new AlarmHelper();
    private final List<AlarmMessageInfo> acceptRecords = new ArrayList<>();

    public static AlarmHelper getInstance() {
        return instance;
    }

    public void addAcceptRecord(AlarmMessageInfo info) {
        acceptRecords.add(info);
    }

    /** Alarm-input (2) and probe (5) events come from a sensor, not from a picture of a channel. */
    public boolean isAlarmInOrProbeEvent(int event) {
        return event == 2 || event == 5;
    }

    /** The name shown for an alarm event code. */
    public String getAlarmEventName(android.content.Context context, int event) {
        return context.getString(com.taltalia.core.R.string.alarm_event, event);
    }
}
