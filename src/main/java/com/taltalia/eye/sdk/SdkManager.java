package com.taltalia.eye.sdk;

import android.content.Context;

import com.taltalia.core.QvCore;
import com.taltalia.eye.sdk.base.processor.BaseSdkProcessor;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvlib.QvLibCore;
import com.taltalia.qvweb.publico.utils.SpUtil;

/**
 * Starts the device SDK once per process; every screen asks for it in onCreate. The P2P server is
 * the saved "addr:port" setting (SpUtil local url) that QvCore.initParams keeps; the app's id is
 * its OEM id, and the media folders are those of BaseSdkProcessor.
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();
    private boolean initState;

    public static SdkManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (initState) {
            return;
        }
        initState = true;
        QvAuthManager.getInstance().init();
        com.taltalia.qvweb.oauth.QvOAuthManager.getInstance().init();
        Context context = SdkBaseUtil.getAppContext();
        String server = SpUtil.getInstance().getLocalUrl();
        int colon = server.lastIndexOf(':');
        String addr = colon < 0 ? server : server.substring(0, colon);
        int port = colon < 0 ? 0 : Integer.parseInt(server.substring(colon + 1));
        BaseSdkProcessor folders = new BaseSdkProcessor() {
        };
        QvCore.getInstance().initParams(context, addr, port, QvLibCore.getInstance().getAppId(), SDKVariates.APP_ID,
                folders.getAlbumPath(), folders.getVideoPath(), folders.getThumbnailPath());
        QvCore.getInstance().start();
    }

    public boolean isInitState() {
        return initState;
    }
}
