/*
 * Adapts one QvAlarmMsgItem for the list, passing each getter straight through to the wrapped
 * item. Read state is derived from the item's msgState: any non-zero value counts as read, and
 * setRead writes 1.
 */
package com.taltalia.eye.alarm.entity;

import com.taltalia.publico.entity.QvAlarmMsgItem;

/** One alarm message as the list shows it. */
public class AlarmInfo {
    private final QvAlarmMsgItem item;

    public AlarmInfo(QvAlarmMsgItem item) {
        this.item = item;
    }

    public QvAlarmMsgItem getItem() {
        return item;
    }

    public String getId() {
        return item.getId();
    }

    public String getTime() {
        return item.getTime();
    }

    public int getEvent() {
        return item.getEvent();
    }

    public String getChName() {
        return item.getChName();
    }

    public String getDevId() {
        return item.getDevId();
    }

    public int getChNum() {
        return item.getChNum();
    }

    public boolean isRead() {
        return item.getMsgState() != 0;
    }

    /**
     * This changes the shared item in place, so getItem and every holder of the same item see it
     * as read; the server is not told here.
     */
    public void setRead() {
        item.setMsgState(1);
    }
}
