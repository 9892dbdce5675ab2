package com.taltalia.eye.sdk.qv.api;

import android.content.Context;

import com.taltalia.common.base.App;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.util.ArrayList;
import java.util.List;

/** The alarm events a channel supports, with the names shown for them. */
public class QvAlarmCoreApi {
    /** Event types 1..61 are the ones the app names. */
    private static final int LAST_EVENT = 61;
    private static final QvAlarmCoreApi INSTANCE = new QvAlarmCoreApi();

    public static QvAlarmCoreApi getInstance() {
        return INSTANCE;
    }

    public AlarmEvent createAlarmEvent(int eventType) {
        return new AlarmEvent(eventType, AlarmHelper.getInstance().getAlarmEventName(App.Companion.getInstances(), eventType));
    }

    /** No per-model table of an HS cloud channel's events is known here: every named event is offered. */
    public List<AlarmEvent> getHsSupportAlarmEventList(int subType) {
        return allEvents();
    }

    /** No per-model table of an IoT device's events is known here: every named event is offered. */
    public List<AlarmEvent> getIotSupportAlarmEventList(String uid) {
        return allEvents();
    }

    /** No table of an IoT device's (model 2) event types is known here: every named type. */
    public List<Integer> getIotSupportAlarmEventList2(Device device) {
        return allTypes();
    }

    /** No table of a door station's (model 1) event types is known here: every named type. */
    public List<Integer> getIotSupportAlarmEventListVdp(Device device) {
        return allTypes();
    }

    private static List<Integer> allTypes() {
        List<Integer> list = new ArrayList<>();
        for (int type = 1; type <= LAST_EVENT; type++) {
            list.add(type);
        }
        return list;
    }

    /** The events a camera reported, named; types the app does not name are left out. */
    public List<AlarmEvent> convertSupportServerAlarmEventList(Context context, List<QvAlarmEvent> events, boolean withAll) {
        List<AlarmEvent> list = new ArrayList<>();
        if (events == null) return list;
        for (QvAlarmEvent event : events) {
            if (event.getEventType() >= 1 && event.getEventType() <= LAST_EVENT) {
                list.add(new AlarmEvent(event.getEventType(), AlarmHelper.getInstance().getAlarmEventName(context, event.getEventType())));
            }
        }
        return list;
    }

    private List<AlarmEvent> allEvents() {
        List<AlarmEvent> list = new ArrayList<>();
        for (int type = 1; type <= LAST_EVENT; type++) {
            list.add(createAlarmEvent(type));
        }
        return list;
    }
}
