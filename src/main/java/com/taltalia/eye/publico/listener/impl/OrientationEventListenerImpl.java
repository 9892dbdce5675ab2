package com.taltalia.eye.publico.listener.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns a screen between portrait and landscape: on request, and, with auto rotation on and no filter set,
 * as the phone turns.
 */
public class OrientationEventListenerImpl extends OrientationEventListener {
    private final Activity activity;
    private boolean portrait = true;
    private boolean autoRotate;
    private boolean filter;

    public OrientationEventListenerImpl(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setAutoRotateEnable(boolean enable) {
        autoRotate = enable;
    }

    /** While set, the phone's turning is ignored. */
    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!autoRotate || filter || orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        boolean upright = orientation < 45 || orientation >= 315 || (orientation >= 135 && orientation < 225);
        if (upright != portrait) {
            setPortrait(upright);
        }
    }
}
