/*
 * Implements the login Model by delegating. The saved account and password come from the AppInfo
 * singleton. Visitor setup and login go to the UserHelper singleton, which reports through the
 * given SimpleLoadListener.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.publico.common.SimpleLoadListener;

/** Login: the account last used on this phone, an account login, or visitor mode. */
public class LoginModel extends BaseModel implements LoginContract.Model {

    @Override
    public String getUserName() {
        return AppInfo.getInstance().getAccount();
    }

    @Override
    public String getPwd() {
        return AppInfo.getInstance().getPassword();
    }

    @Override
    public void noLoginInit(SimpleLoadListener listener) {
        UserHelper.getInstance().noLoginInit(true, listener);
    }

    @Override
    public void login(String userName, String pwd, Integer loginType, SimpleLoadListener listener) {
        // A null loginType, which the boxed Integer parameter allows, falls back to
        // UserHelper.LOGIN_WAY_ACCOUNT.
        UserHelper.getInstance().login(userName, pwd, loginType == null ? UserHelper.LOGIN_WAY_ACCOUNT : loginType, listener);
    }
}
