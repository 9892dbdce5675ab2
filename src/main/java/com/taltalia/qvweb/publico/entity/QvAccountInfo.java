/*
 * Mutable holder that pairs an account name with its region group id; the no-argument constructor
 * leaves account null and groupId 0 until the setters fill them.
 */
package com.taltalia.qvweb.publico.entity;

/** The region group an account belongs to. */
public class QvAccountInfo {
    private String account;
    private int groupId;

    public QvAccountInfo() {
    }

    public QvAccountInfo(String account, int groupId) {
        this.account = account;
        this.groupId = groupId;
    }

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
}
