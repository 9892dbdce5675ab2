package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.qing.mvpart.mvp.IView;
import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.eye.share.manager.DeviceShareManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The app's account state over the SDK: log in, visitor (no-login) mode and log out. Every change of
 * the signed-in user is posted as a MessageLoginChangeEvent.
 */
public class UserHelper {
    /** Login ways of the SDK: an account, and the visitor account stored by no-login mode. */
    public static final int LOGIN_WAY_ACCOUNT = 0;
    public static final int LOGIN_WAY_NO_LOGIN = 1;

    private static final UserHelper instance = new UserHelper();

    public static UserHelper getInstance() {
        return instance;
    }

    /**
     * An account login keeps the account and password for the next login form; a share link kept until a login is
     * accepted. The device list reads the account's devices when told of the login; while another section shows,
     * they are read into DeviceManager (the logout empties it) before the login is told, so that section knows them.
     */
    public void login(String account, String password, int loginWay, SimpleLoadListener listener) {
        SdkUserCoreHelper.getInstance().userLogin(new UserCard(account, password), loginWay, result -> {
            if (result.retSuccess()) {
                if (loginWay == LOGIN_WAY_ACCOUNT) {
                    AppInfo.getInstance().setLogin(account, password);
                }
                Runnable told = () -> {
                    setUser(result.getResult());
                    DeviceShareManager.getInstance().acceptShare();
                    listener.onResult(result.getCode());
                };
                if ("/deviceManage/deviceList".equals(AppVariate.getCurrentFragmentTag())) told.run();
                else SdkDeviceCoreHelper.getInstance().initDeviceList(false, devices -> told.run());
                return;
            }
            listener.onResult(result.getCode());
        });
    }

    /**
     * Switches the SDK to no-login mode. With login set and a visitor account stored (made by a first
     * device bind), that account logs in; otherwise the visitor goes on with local devices only.
     */
    public void noLoginInit(boolean login, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAuthMode(SDKConfig.LOGIN_MODE_NO_LOGIN, result -> {
            String name = SpUtil.getInstance().getNoLoginUserName();
            if (result != 0 || !login || TextUtils.isEmpty(name)) {
                if (result == 0) setUser(null);
                listener.onResult(result);
                return;
            }
            login(name, SpUtil.getInstance().getNoLoginPassword(), LOGIN_WAY_NO_LOGIN, listener);
        });
    }

    /**
     * Ends the session; the SDK goes back to account mode, forgets the account's devices (DeviceManager's list
     * too), and the login form keeps only the account.
     */
    public void logout(IView view, SimpleLoadListener listener) {
        if (view != null) view.showLoading();
        QvOpenSDK.getInstance().loginOut(result -> {
            if (result == 0) {
                QvOpenSDK.getInstance().setAuthMode(SDKConfig.LOGIN_MODE_ACCOUNT, null);
                AppInfo.getInstance().setLogin(AppInfo.getInstance().getAccount(), "");
                AppVariate.setUser(null);
                AppVariate.setNoLoginMode(false);
                QvCore.getInstance().clearInfo();
                DeviceManager.setDeviceList(new ArrayList<>());
                EventBus.getDefault().post(new MessageLoginChangeEvent());
            }
            listener.onResult(result);
        });
    }

    public void showConfirmLogoutDialog(Activity activity, SimpleLoadListener listener) {
        MyDialog2 dialog = new MyDialog2(activity).setMessage(R.string.account_logout_confirm);
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            dialog.dismiss();
            logout(activity instanceof IView ? (IView) activity : null, listener);
        }).setNegativeClickListener(R.string.cancel, dialog::dismiss).show();
    }

    /** The signed-in user from the SDK's, or the visitor without an account when there is none. */
    private void setUser(QvUser qvUser) {
        User user = new User();
        if (qvUser != null) {
            user.setId(qvUser.getId());
            user.setAccount(qvUser.getAccount());
            user.setNickName(qvUser.getNickName());
        }
        AppVariate.setUser(user);
        AppVariate.setNoLoginMode(qvUser == null || qvUser.getIsGuest() == 1 || SDKConfig.isNoLoginMode());
        EventBus.getDefault().post(new MessageLoginChangeEvent());
    }
}
