/*
 * Switches the SDK's login mode and passes login and logout results on to registered listeners
 * through one process-wide instance. setAuthMode stores the new mode and restarts the down channel
 * if it is already initialised. It then reports completion once, either from the core's init
 * callback or from a 15-second timeout, whichever stops the shared observable first. setLoginRet
 * and setLogoutRet notify the listeners in the order they were added.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class QvUserHelper {

    private QvObservable switchAuthModeObservable;

    /**
     * A listener added twice stays in the list twice and is notified twice.
     */
    private final List<QvUserLoginListener> userLoginListenerList = new ArrayList<>(1);

    private QvUserHelper() {

    }

    /**
     * The holder class is initialised only when getInstance first reads it, and that creates the
     * single instance.
     */
    private static class SingletonHolder {
        private static final QvUserHelper instance = new QvUserHelper();
    }

    public static QvUserHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void addUserLoginInterface(QvUserLoginListener listener) {
        userLoginListenerList.add(listener);
    }

    public void removeUserLoginInterface(QvUserLoginListener listener) {
        userLoginListenerList.remove(listener);
    }

    public void setAuthMode(int loginMode, @Nullable SimpleLoadListener listener) {
        LogUtil.i("setAuthMode: " + loginMode);
        // Stopping the previous switch's observable makes that call's init callback return without
        // reporting.
        if (switchAuthModeObservable != null) {
            switchAuthModeObservable.stop();
        }
        // An unchanged mode reports 0 at once and restarts nothing.
        if (SDKConfig.getLoginMode() == loginMode) {
            if (listener != null) {
                listener.onResult(0);
            }
            return;
        }
        SDKConfig.loginMode = loginMode;
        // The alarm cookie is cleared before the restart, and only when the channel was already
        // initialised.
        if (DownChannelManager.getInstance().isInit()) {
            CookieHelper.getInstance().clearAlarmCookie();
            DownChannelManager.getInstance().restart();
        }
        SDKVariates.getCompatManager2().noLoginEnable(SDKConfig.isNoLoginMode(), null);
        if (listener != null) {
            // Report the result after 15 s if the core does not finish initialising
            QvObservable observable = switchAuthModeObservable = RxJavaUtils.WaitEx(15, () -> {
                if (switchAuthModeObservable != null && !switchAuthModeObservable.isStop()) {
                    QvCore.getInstance().setInitListener(null);
                    switchAuthModeObservable.stop();
                    LogUtil.e("set auth mode time out");
                    listener.onResult(0);
                }
            });
            // Whichever of this callback and the timeout runs first stops the observable, so the
            // other one skips reporting; this path reports after a further 300 ms.
            QvCore.getInstance().setInitListener(() -> {
                if (observable.isStop()) {
                    return;
                }
                observable.stop();
                QvCore.getInstance().setInitListener(null);
                RxJavaUtils.Wait(300L, () -> listener.onResult(0));
            });
        }
    }

    public void setLoginRet(String account, QvResult<QvUser> ret) {
        // A null or failed result is ignored, so listeners only hear about successful logins.
        if (ret == null || !ret.retSuccess()) {
            return;
        }
        QvUser user = QvVariates.getUser();
        if (user == null) {
            LogUtil.e("user is null!");
            return;
        }
        // The region id and account are set on the shared user before any listener receives it.
        int regionId = QvLocationManager.getInstance().getCurrentRegionId();
        user.setIpRegionId(regionId);
        user.setAccount(account);
        for (QvUserLoginListener item : userLoginListenerList) {
            item.onLogin(user);
        }
    }

    public void setLogoutRet() {
        for (QvUserLoginListener item : userLoginListenerList) {
            item.onLogout();
        }
    }

    public interface QvUserLoginListener {
        void onLogin(QvUser user);

        void onLogout();
    }
}
