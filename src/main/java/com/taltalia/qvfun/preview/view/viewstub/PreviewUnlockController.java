/*
 * Controls an unlock panel in a ViewStub, passing it two click listeners, an unlock state, the
 * lock channel with its device, a direct-unlock flag and a full-screen flag. Each setter skips
 * unset input (null, or -9999 for ints), caches the value and forwards it if unLock exists.
 * initData replays all cached values. setVisibility(GONE) also clears the unlock keyboard, while
 * showUnlockKeyboard does anything only once the layout has been found.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.qvfun.preview.R;

public class PreviewUnlockController extends BaseViewStubController {

    UnlockLayout unLock;

    private UnlockLayout.OnItemClickListener unlockItemClickListener;
    private UnlockLayout.OnViewClickListener onViewClickListener;
    // -9999 marks a value that has not been set yet
    private int unlockState = -9999;
    private int lockChannel = -9999;
    private Device device;
    private Boolean fullScreen;
    private Boolean hDirectUnlockMode;

    public PreviewUnlockController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public View getClickView(int viewId) {
        if (viewId == R.id.ul_unlock) {
            return unLock;
        }
        return null;
    }

    @Override
    public void initData() {
        setUnlockItemClickListener(unlockItemClickListener);
        setUnlockState(unlockState);
        // Channel and device are cached together and only when both are present, so replay
        // forwards them as a pair or not at all.
        setLockNum(lockChannel, device);
        setHDirectUnlockMode(hDirectUnlockMode);
        setOnViewClickListener(onViewClickListener);
        setScreenMode(fullScreen);
    }

    @Override
    public void onInflate(View inflated) {
        unLock = inflated.findViewById(R.id.ul_unlock);
    }

    public void setHDirectUnlockMode(Boolean hDirectUnlockMode) {
        if (hDirectUnlockMode == null)
            return;
        this.hDirectUnlockMode = hDirectUnlockMode;
        if (unLock != null) {
            unLock.setHDirectUnlock(hDirectUnlockMode);
        }
    }

    public void setLockNum(int channel, Device device) {
        // Either missing input drops the whole call: a valid channel with a null device is not
        // remembered.
        if (channel == -9999 || device == null)
            return;
        this.lockChannel = channel;
        this.device = device;
        if (unLock != null) {
            unLock.setLockNum(channel, device);
        }
    }

    public void setOnViewClickListener(UnlockLayout.OnViewClickListener listener) {
        if (listener == null)
            return;
        this.onViewClickListener = listener;
        if (unLock != null) {
            unLock.setOnViewClickListener(listener);
        }
    }

    public void setScreenMode(Boolean fullScreen) {
        if (fullScreen == null)
            return;
        this.fullScreen = fullScreen;
        if (unLock != null) {
            unLock.setFullScreen(fullScreen);
        }
    }

    public void setUnlockItemClickListener(UnlockLayout.OnItemClickListener listener) {
        if (listener == null)
            return;
        this.unlockItemClickListener = listener;
        if (unLock != null) {
            unLock.setItemClickListener(listener);
        }
    }

    public void setUnlockState(int state) {
        if (state == -9999)
            return;
        unlockState = state;
        if (unLock != null) {
            unLock.showUnlockState(state);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The base visibility change runs first; then, for GONE only, the keyboard is cleared,
        // while INVISIBLE leaves it as it is.
        super.setVisibility(visibility);
        if (unLock != null && visibility == View.GONE) {
            unLock.clearShowUnlockKeyboard();
        }
    }

    /**
     * This is not cached, so a call made before inflation is lost rather than replayed in
     * initData.
     */
    public void showUnlockKeyboard() {
        if (unLock != null) {
            unLock.showUnlockKeyboard();
        }
    }
}
