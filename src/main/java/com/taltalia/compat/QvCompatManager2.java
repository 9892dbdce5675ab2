package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge to the older, compatible cloud, which no-login mode turns on. That cloud is not part of
 * this app's set-up, so it knows no LAN devices.
 */
public class QvCompatManager2 {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void noLoginEnable(boolean enable, SimpleLoadListener listener) {
        this.enable = enable;
        if (listener != null) listener.onResult(0);
    }

    public void getLanOnlineDeviceList(LoadListener<List<QvLanSearchInfo>> listener) {
        listener.onResult(new QvResult<>(new ArrayList<>()));
    }
}
