package com.taltalia.core.start;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.eye.publico.util.SpUtil;

/** Where the launch screen reads the app-lock password. */
public class StartModel implements IModel {

    public String getAppPassword() {
        return SpUtil.getInstance().getAppPassword();
    }
}
