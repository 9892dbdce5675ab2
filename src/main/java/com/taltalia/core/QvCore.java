package com.taltalia.core;

import com.taltalia.qvweb.userauth.DownChannelManager;

/**
 * Account side's slice of the SDK core: only the init listener that QvUserHelper waits on. The
 * first-commit QvCore (pending/, device layer) replaces this file when it compiles; the member
 * below keeps its behaviour.
 */
public class QvCore {
    private InitListener initListener;

    public interface InitListener {
        void onComplete();
    }

    private static class SingletonHolder {
        private static final QvCore instance = new QvCore();
    }

    public static QvCore getInstance() {
        return SingletonHolder.instance;
    }

    /** Fires at once when the down channel has already finished initialising. */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
        if (initListener != null && DownChannelManager.getInstance().isInit()) {
            initListener.onComplete();
        }
    }
}
