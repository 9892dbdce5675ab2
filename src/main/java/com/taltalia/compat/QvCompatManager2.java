package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge to the older, compatible cloud. It is off unless no-login mode turns it on; while on it
 * reports the LAN devices that cloud knows, which are none until it finds some.
 */
public class QvCompatManager2 {
    private boolean enable;
    private final List<QvLanSearchInfo> lanOnlineDevices = new ArrayList<>();

    public boolean isEnable() {
        return enable;
    }

    public void noLoginEnable(boolean enable, SimpleLoadListener listener) {
        this.enable = enable;
        if (listener != null) listener.onResult(0);
    }

    public void getLanOnlineDeviceList(LoadListener<List<QvLanSearchInfo>> listener) {
        listener.onResult(new QvResult<>(new ArrayList<>(enable ? lanOnlineDevices : new ArrayList<>())));
    }
}
