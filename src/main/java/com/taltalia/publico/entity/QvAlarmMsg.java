/*
 * Holds a set of alarm messages together with counters: unreadCnt as an int, totalCnt and maxId as
 * strings kept exactly as given, and a list of QvAlarmMsgItem entries.
 */
package com.taltalia.publico.entity;

import java.util.ArrayList;
import java.util.List;

public class QvAlarmMsg {
    private int unreadCnt;
    private String totalCnt;
    private String maxId;
    private List<QvAlarmMsgItem> list;

    /**
     * Starts with an empty list, so getList returns non-null here; the four-argument constructor
     * and setList store whatever list is passed, including null.
     */
    public QvAlarmMsg() {
        list = new ArrayList<>();
    }


    public QvAlarmMsg(int unReadCount, String totalCount, String maxId, List<QvAlarmMsgItem> list) {
        this.unreadCnt = unReadCount;
        this.totalCnt = totalCount;
        this.maxId = maxId;
        this.list = list;
    }

    public List<QvAlarmMsgItem> getList() {
        return list;
    }

    public String getMaxId() {
        return maxId;
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public void setList(List<QvAlarmMsgItem> list) {
        this.list = list;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
