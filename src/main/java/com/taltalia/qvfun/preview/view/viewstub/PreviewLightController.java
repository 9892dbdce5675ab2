/*
 * Holds the image resource for one light icon inside a ViewStub, caching the id so it can be
 * applied whether or not the icon view has been looked up yet. initData pushes the cached id back
 * through the setter, and getClickView exposes only that icon by id.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;

public class PreviewLightController extends BaseViewStubController {

    private ImageView ivLight1;

    // -9999 marks a value that has not been set yet
    private int ivLight1ImageResource = -9999;
    private int ivLight2ImageResource = -9999;

    public PreviewLightController(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public View getClickView(int viewId) {
        if (viewId == R.id.iv_light_1) {
            return ivLight1;
        }
        return null;
    }

    @Override
    public void initData() {
        setIvLight1ImageResource(ivLight1ImageResource);
    }

    @Override
    public void onInflate(View inflated) {
        ivLight1 = inflated.findViewById(R.id.iv_light_1);
    }

    public void setIvLight1ImageResource(int imageId){
        // -9999 is the not-set marker, so replaying an untouched field in initData leaves the icon
        // unchanged; passing -9999 cannot clear it either.
        if (imageId == -9999)
            return;
        this.ivLight1ImageResource = imageId;
        if (ivLight1 != null) {
            ivLight1.setImageResource(imageId);
        }
    }
}
