package com.taltalia.eye.publico.entity;

/** The signed-in account. */
public class User {

    private String id;
    private String account = "";
    private String nickName;

    public User() {
    }

    /** A user a device is shared with. */
    public User(com.taltalia.qvweb.publico.entity.QvUser qvUser, Device device) {
        this.id = qvUser.getId();
        this.account = qvUser.getAccount();
        this.nickName = qvUser.getNickName();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
