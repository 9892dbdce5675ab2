/*
 * Drives a ChannelListLayout inside a ViewStub. It caches the selection listener and the Device
 * until the stub inflates, then initData applies both and refreshes the grid.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.view.ChannelListLayout;

public class PreviewChannelController extends BaseViewStubController {
    ChannelListLayout cllChannel;

    private ChannelListLayout.CustomViewListener channelCustomViewListener;
    private Device device;

    public void cllUpdate() {
        if (cllChannel != null) {
            cllChannel.update();
        }
    }

    @Override
    public View getClickView(int id) {
        return null;
    }

    @Override
    public void initData() {
        setChannelCustomViewListener(channelCustomViewListener);
        // setChannelInfo refills the list without notifying the grid, so cllUpdate is called only
        // when that fill really happened.
        if (setCllChannelInfo(device)) {
            cllUpdate();
        }
    }

    public void setChannelCustomViewListener(ChannelListLayout.CustomViewListener viewListener) {
        // Null is ignored, so the cached listener can be replaced but never cleared here.
        if (viewListener == null) {
            return;
        }
        this.channelCustomViewListener = viewListener;
        if (cllChannel != null) {
            cllChannel.setCustomViewListener(viewListener);
        }
    }

    /**
     * Caches any non-null device, but returns true only when the view exists and the channel info
     * was applied. False means either no device or the view is not yet inflated.
     */
    public boolean setCllChannelInfo(Device mDevice) {
        if (mDevice == null) {
            return false;
        }
        this.device = mDevice;
        if (cllChannel != null) {
            cllChannel.setChannelInfo(mDevice);
            return true;
        }
        return false;
    }

    public PreviewChannelController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onInflate(View inflated) {
        cllChannel = inflated.findViewById(R.id.cll_channel);
    }
}
