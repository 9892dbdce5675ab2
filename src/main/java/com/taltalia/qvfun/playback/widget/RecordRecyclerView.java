package com.taltalia.qvfun.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** The list of a day's recordings; a scroll that the user starts should move the time shaft along. */
public class RecordRecyclerView extends RecyclerView {
    private OnNeedRefreshListener needRefresh;

    /** Hears whether the list's scroll should move the time shaft. */
    public interface OnNeedRefreshListener {
        void onNeedRefresh(boolean needRefresh);
    }

    public RecordRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsNeedRefreshTimerShaft(OnNeedRefreshListener listener) {
        needRefresh = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needRefresh != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            needRefresh.onNeedRefresh(true);
        }
        return super.onTouchEvent(event);
    }
}
