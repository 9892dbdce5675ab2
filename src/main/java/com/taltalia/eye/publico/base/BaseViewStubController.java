/*
 * Controller for a lazily inflated ViewStub. Callers can set click ids, a tag and a bring-to-front
 * request before the stub is inflated. On inflation, the listener set in setViewStub runs
 * onInflate, setRootView and initData, in that order. setRootView binds the queued click ids
 * through getClickView and applies any pending bring-to-front. Clicks on bound views reach this
 * object and are forwarded to the listener from setClickListener.
 */
package com.taltalia.eye.publico.base;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.qvlib.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseViewStubController implements View.OnClickListener {

    public static final int INT_INVALID = -9999;

    private ViewStub viewStub;
    /**
     * Remembered so that a request made before inflation still takes effect in setRootView.
     */
    private boolean needBringToFront;
    private View.OnClickListener clickListener;

    /**
     * Click ids added while rootView is null. The set is emptied once they are bound.
     */
    private Set<Integer> clickSet = new HashSet<>();
    private Object tag;
    protected View rootView;


    public BaseViewStubController(ViewStub viewStub) {
        setViewStub(viewStub);
    }


    /**
     * setViewStub must be called later. Until then the visibility methods only log.
     */
    public BaseViewStubController() {

    }

    public void setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            LogUtil.i("onInflate: " + this.getClass().getSimpleName());
            // onInflate runs before setRootView, so views set up there are available when
            // getClickView is called for queued ids.
            onInflate(inflated);
            setRootView(inflated);
            initData();
        });
    }

    public abstract void onInflate(View inflated);

    public abstract View getClickView(int clickId);

    public abstract void initData();

    public void setVisibility(int visibility) {
        if (viewStub != null) {
            // On a ViewStub that is not yet inflated, VISIBLE or INVISIBLE inflates it and so
            // fires the inflate listener.
            viewStub.setVisibility(visibility);
        } else {
            LogUtil.e("view stub is null!");
        }
    }

    public int getVisibility() {
        if (viewStub != null) {
            return viewStub.getVisibility();
        } else {
            LogUtil.e("view stub is null!");
            // Without a stub the view is reported as GONE.
            return View.GONE;
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void bringToFront() {
        this.needBringToFront = true;
        if (rootView != null) {
            rootView.bringToFront();
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setRootView(final View inflated) {
        this.rootView = inflated;
        if (clickSet.size() > 0) {
            for (int clickId : clickSet) {
                final View targetView = getClickView(clickId);
                // Ids for which getClickView returns null are skipped. Because the set is then
                // cleared, they are never bound.
                if (targetView != null) {
                    targetView.setOnClickListener(BaseViewStubController.this);
                }
            }
            clickSet.clear();
        }
        if(needBringToFront){
            rootView.bringToFront();
        }
    }

    public void addClickId(final int... clickIds) {
        for (int clickId : clickIds) {
            if (rootView != null) {
                final View targetView = getClickView(clickId);
                if (targetView != null) {
                    targetView.setOnClickListener(this);
                }
            } else {
                // Kept until setRootView runs. Adding the same id twice keeps a single entry.
                clickSet.add(clickId);
            }
        }
    }
}
