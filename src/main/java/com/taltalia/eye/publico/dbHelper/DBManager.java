package com.taltalia.eye.publico.dbHelper;

import android.content.Context;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;

/**
 * Account side's slice of the local device store: only the login name its rows are kept under, which
 * LoginActivity sets. The first-commit DBManager (pending/, device layer) replaces this file when it
 * compiles; its members below keep their behaviour.
 */
public class DBManager {
    private static DBManager dbManager;
    private String loginName;

    public DBManager(Context context) {
        User user = AppVariate.getUser();
        if (AppVariate.isNoLoginMode()) {
            loginName = "visitor";
        } else {
            loginName = user == null || "".equals(user.getAccount()) ? "null" : user.getAccount();
        }
    }

    public static DBManager getInstance(Context context) {
        if (dbManager == null) {
            dbManager = new DBManager(context);
        }
        return dbManager;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
