/*
 * Frame layout that measures each gesture from press to lift and, from the vertical distance,
 * starts a refresh or a load-more on the listener. Two flags track the running operations.
 * startRefresh and startLoadMore set them and will not start while one is running, and only
 * stopRefresh and stopLoadMore clear them. The optional top and bottom checks tell whether the
 * list is at its edge; with none set, a pull counts anywhere. Every touch is still passed on to
 * the children.
 */
package com.taltalia.eye.publico.widget.XRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;

/**
 * Wraps a list: a pull down at its top refreshes, a pull up at its bottom loads more (when enabled).
 * Each runs until the owner stops it.
 */
public class XRefreshView extends FrameLayout {
    /**
     * Measured in pixels, not dp. A lift 150 px below the press refreshes, while 100 px does
     * nothing.
     */
    private static final int PULL_DISTANCE = 120;

    public boolean mPullLoading;
    private boolean mPullRefreshing;
    private boolean pullLoadEnable;
    private long lastRefreshTime;
    private float downY;
    private SimpleXRefreshListener listener;
    private OnTopRefreshTime topRefreshTime;
    private OnBottomLoadMoreTime bottomLoadMoreTime;

    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onLoadMore() {
        }
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime topRefreshTime) {
        this.topRefreshTime = topRefreshTime;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
        this.bottomLoadMoreTime = bottomLoadMoreTime;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Refreshes as soon as the view is laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(() -> startRefresh(true));
        }
    }

    /** Shows the refresh running; with notify the listener is asked to refresh too. */
    public void startRefresh(boolean notify) {
        // A second refresh while one is running is ignored, so an auto refresh followed by a pull
        // calls onRefresh only once.
        if (mPullRefreshing) return;
        mPullRefreshing = true;
        if (notify && listener != null) listener.onRefresh();
    }

    public void startLoadMore() {
        // Load-more waits for a running refresh or a previous load-more to end, and it needs pull
        // load to be enabled.
        if (mPullLoading || mPullRefreshing || !pullLoadEnable) return;
        mPullLoading = true;
        if (listener != null) listener.onLoadMore();
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // The time is recorded only when a refresh was actually running, so a stray stop
            // leaves it unchanged.
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    public void stopLoadMore() {
        mPullLoading = false;
    }

    public void clearOffset() {
        scrollTo(0, 0);
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only the press and lift positions count, not the path between them. A drag that goes
            // down and comes back gives a small dy and starts nothing. A cancelled gesture reaches
            // neither branch.
            float dy = ev.getY() - downY;
            if (dy > PULL_DISTANCE && (topRefreshTime == null || topRefreshTime.isTop())) {
                startRefresh(true);
            } else if (dy < -PULL_DISTANCE && (bottomLoadMoreTime == null || bottomLoadMoreTime.isBottom())) {
                startLoadMore();
            }
        }
        // The gesture is still dispatched, so the list scrolls and taps work as usual.
        return super.dispatchTouchEvent(ev);
    }
}
