package com.taltalia.publico.entity;

import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;

/** The accounts this account shares devices with, or gets devices shared from. */
public class QvFriendsInfo {
    private List<QvUser> userList = new ArrayList<>();

    public List<QvUser> getUserList() {
        return userList;
    }
}
