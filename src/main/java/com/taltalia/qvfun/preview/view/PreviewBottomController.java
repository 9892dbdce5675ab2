/*
 * Fans one ViewStub's inflation out to several BaseViewStubControllers. Controllers are collected
 * with addController. When the stub inflates, the inflated view is brought to the front and every
 * collected controller is initialised against it. setClickListener forwards a listener to the
 * controllers collected so far.
 */
package com.taltalia.qvfun.preview.view;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PreviewBottomController {
    /**
     * 无效值
     */
    private static final int INT_INVALID = -9999;

    private List<BaseViewStubController> controllerList = new ArrayList<>();
    ConstraintLayout clBottomView;

    private ViewStub vsRoot;

    public void setClickListener(View.OnClickListener onClickListener) {
        for (BaseViewStubController item : controllerList) {
            item.setClickListener(onClickListener);
        }
    }

    /**
     * The listener fires when the stub inflates, so this and addController must run before
     * inflation for the controllers to be initialised.
     */
    public void setViewSub(ViewStub viewSub) {
        this.vsRoot = viewSub;
        vsRoot.setOnInflateListener((stub, inflated) -> {
            LogUtil.i("onInflate bottom view");
            // Draws the bottom view above its sibling views.
            inflated.bringToFront();
            clBottomView = inflated.findViewById(R.id.cl_bottom_view);
            for (BaseViewStubController item : controllerList) {
                // Order matters: onInflate looks up the child views, and initData then replays
                // cached settings onto them, which needs those views to exist.
                item.onInflate(inflated);
                item.setRootView(inflated);
                item.initData();
            }
        });
    }

    public void addController(BaseViewStubController... viewStubControllersController) {
        // A controller added after inflation misses the inflate callback and is never initialised
        // here.
        controllerList.addAll(Arrays.asList(viewStubControllersController));
    }
}
