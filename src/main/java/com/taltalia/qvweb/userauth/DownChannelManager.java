package com.taltalia.qvweb.userauth;

import com.taltalia.publico.utils.LogUtil;

/**
 * The channel on which the account service (service type 0) of the connected region pushes to the
 * app. It follows the region's address: a new address restarts it there, a cleared one stops it.
 */
public class DownChannelManager {
    private String serviceUrl = "";
    private int regionId;
    private boolean init;
    private boolean running;
    private DownChannelInitListener initListener;

    public interface DownChannelInitListener {
        void onInit();
    }

    private DownChannelManager() {
    }

    private static class SingletonHolder {
        private static final DownChannelManager instance = new DownChannelManager();
    }

    public static DownChannelManager getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isInit() {
        return init;
    }

    public boolean isRunning() {
        return running;
    }

    public void changeService(String url, int regionId) {
        LogUtil.i("down channel service: " + url + " region: " + regionId);
        this.serviceUrl = url;
        this.regionId = regionId;
        init = true;
        restart();
        if (initListener != null) {
            initListener.onInit();
        }
    }

    /** Hears each time the channel is set up on a service address. */
    public void setDownChannelInitListener(DownChannelInitListener listener) {
        initListener = listener;
    }

    /** Stops the channel and forgets its address; the next changeService sets it up again. */
    public void release() {
        stop();
        clearService();
        init = false;
    }

    public void clearService() {
        serviceUrl = "";
    }

    public void restart() {
        running = !serviceUrl.isEmpty();
    }

    public void stop() {
        running = false;
    }
}
