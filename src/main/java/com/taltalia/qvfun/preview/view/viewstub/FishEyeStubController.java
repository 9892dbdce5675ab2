/*
 * Holds the settings for a FishEyeController that lives inside a lazily inflated ViewStub. Each
 * setter caches its value and applies it at once if the view exists. onInflate finds the view, and
 * initData replays the cached listener, status and margins. The int fields start at INT_INVALID
 * and playerType starts at null, so replaying a setting that was never set changes nothing.
 */
package com.taltalia.qvfun.preview.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.qvfun.preview.R;

public class FishEyeStubController extends BaseViewStubController {
    /**
     * Sentinel meaning an int setting has not been given; setters ignore it.
     */
    private static final int INT_INVALID = -9999;

    private FishEyeController controller;

    private EapilSingleFishPlayerType playerType;
    private int fixType = INT_INVALID;

    private int marginLeft = INT_INVALID;
    private int marginTop = INT_INVALID;
    private int marginRight = INT_INVALID;
    private int marginBottom = INT_INVALID;

    public FishEyeStubController(ViewStub viewStub) {
        super(viewStub);
    }

    private FishEyeController.OnTypeChangeListener onTypeChangeListener;

    @Override
    public View getClickView(int id) {
        return null;
    }

    /**
     * Returns null before inflation. The cast requires the controller's parent to be a
     * ConstraintLayout.
     */
    public ConstraintLayout.LayoutParams getLayoutParams() {
        if (controller != null) {
            return (ConstraintLayout.LayoutParams) controller.getLayoutParams();
        }
        return null;
    }

    public boolean isShowButton() {
        // False before inflation.
        return controller != null && controller.isShowButton();
    }

    @Override
    public void initData() {
        setOnTypeChangeListener(onTypeChangeListener);
        setStatus(playerType, fixType);
        setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }

    public void setMargins(int margins_left, int margins_top, int margins_right, int margins_bottom) {
        // All four margins must be given. If any one is INT_INVALID the whole call is ignored and
        // the earlier margins remain.
        if (margins_left == INT_INVALID ||
                margins_top == INT_INVALID ||
                margins_right == INT_INVALID ||
                margins_bottom == INT_INVALID) {
            return;
        }
        this.marginLeft = margins_left;
        this.marginTop = margins_top;
        this.marginRight = margins_right;
        this.marginBottom = margins_bottom;
        if (controller != null) {
            // Reuses the view's existing params so only the margins change.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) controller.getLayoutParams();
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            controller.setLayoutParams(params);
        }
    }

    public void setOnTypeChangeListener(FishEyeController.OnTypeChangeListener onTypeChangeListener) {
        // A null listener is ignored, so a listener cannot be cleared through this method.
        if (onTypeChangeListener == null) {
            return;
        }
        this.onTypeChangeListener = onTypeChangeListener;
        if (controller != null) {
            controller.setOnTypeChangeListener(onTypeChangeListener);
        }
    }

    public void setStatus(EapilSingleFishPlayerType playerType, int fixType) {
        // Needs both values; a missing player type or an INT_INVALID fix type ignores the call.
        if (playerType == null || fixType == INT_INVALID) {
            return;
        }
        this.playerType = playerType;
        this.fixType = fixType;
        if (controller != null) {
            controller.setStatus(playerType, fixType);
        }
    }

    @Override
    public void onInflate(View inflated) {
        controller = inflated.findViewById(R.id.fec_main);
    }
}
